/*
 * Pairs a city id, read from "cityId", with the list of car types offered there, read from
 * "carType".
 */
package com.lordatec.flycar.customer.resource.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityCarInfo {
	@Expose
	@SerializedName("cityId")
	private int cityCode;

	/**
	 * Each element is a CarTypeRes; the list is null when the JSON has no "carType" key.
	 */
	@Expose
	@SerializedName("carType")
	private List<CarTypeRes> carTypeList;

	public List<CarTypeRes> getCarTypeList() {
		return carTypeList;
	}

	public int getCityCode() {
		return cityCode;
	}

	public void setCarTypeList(List<CarTypeRes> carTypeList) {
		this.carTypeList = carTypeList;
	}

	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}
}
