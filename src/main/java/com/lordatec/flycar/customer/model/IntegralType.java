package com.lordatec.flycar.customer.model;

import com.google.gson.annotations.Expose;

/**
 * A way of earning points (id) and the points it gives (value), synced with the resources.
 */
public class IntegralType {

	@Expose
	private int id;
	@Expose
	private int value;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
