/*
 * A mutable postal recipient. Each field is marked @Expose, so Gson still includes it when
 * configured to skip fields without that annotation.
 */
package com.lordatec.flycar.customer.model;

import com.google.gson.annotations.Expose;

/**
 * The person an invoice is posted to.
 */
public class InvoicePersonAddress {

	@Expose
	private String name;
	@Expose
	private String phone;
	@Expose
	private String address;
	@Expose
	private String zipCode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
