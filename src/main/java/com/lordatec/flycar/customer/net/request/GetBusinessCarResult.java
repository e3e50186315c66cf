/*
 * Receives the business car reply: a result code and the list of cars.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.BusinessCar;

import java.util.List;

public class GetBusinessCarResult {

	/**
	 * Gson uses the implicit no-arg constructor, so this stays 0 if the reply omits it.
	 */
	@Expose
	private int bodyRs = 0;
	/**
	 * Read from the JSON key cars; null if that key is absent.
	 */
	@Expose
	@SerializedName("cars")
	private List<BusinessCar> businessCarList;

	public int getBodyRs() {

		return bodyRs;
	}

	public List<BusinessCar> getBusinessCarList() {

		return businessCarList;
	}

	public void setBodyRs(int bodyRs) {

		this.bodyRs = bodyRs;
	}

	public void setBusinessCarList(List<BusinessCar> businessCarList) {

		this.businessCarList = businessCarList;
	}
}
