package com.lordatec.flycar.customer.resource.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityServiceInfo {
	/**
	 * Held as long here, while the other city models read the same "cityId" key into an int.
	 */
	@Expose
	@SerializedName("cityId")
	private long cityCode;

	/**
	 * Read from "serviceType". Stays null when the key is absent.
	 */
	@Expose
	@SerializedName("serviceType")
	private List<ServiceType> serviceTypeList;

	/**
	 * @return the cityCode
	 */
	public long getCityCode() {
		return cityCode;
	}

	/**
	 * @return the serviceTypeList
	 */
	public List<ServiceType> getServiceTypeList() {
		return serviceTypeList;
	}

	/**
	 * @param cityCode
	 *            the cityCode to set
	 */
	public void setCityCode(long cityCode) {
		this.cityCode = cityCode;
	}

	/**
	 * @param serviceTypeList
	 *            the serviceTypeList to set
	 */
	public void setServiceTypeList(List<ServiceType> serviceTypeList) {
		this.serviceTypeList = serviceTypeList;
	}
}
