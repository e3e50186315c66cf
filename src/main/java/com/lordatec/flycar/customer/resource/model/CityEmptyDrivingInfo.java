package com.lordatec.flycar.customer.resource.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityEmptyDrivingInfo {
	@Expose
	private int cityId;

	/**
	 * Read from "emptyGs". Stays null when the key is absent.
	 */
	@Expose
	@SerializedName("emptyGs")
	private EmptyDrivingType emptyDrivingType;

	/**
	 * @return the cityId
	 */
	public int getCityId() {
		return cityId;
	}

	/**
	 * @return the emptyDrivingType
	 */
	public EmptyDrivingType getEmptyDrivingType() {
		return emptyDrivingType;
	}

	/**
	 * @param cityId
	 *            the cityId to set
	 */
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	/**
	 * @param emptyDrivingType
	 *            the emptyDrivingType to set
	 */
	public void setEmptyDrivingType(EmptyDrivingType emptyDrivingType) {
		this.emptyDrivingType = emptyDrivingType;
	}
}
