/*
 * Reply to the address request: Gson fills the single exposed addressId, which stays 0 if the JSON
 * lacks it.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

public class ModifyAddressInfoResult {

	@Expose
	private long addressId;

	public long getAddressId() {
		return addressId;
	}

	public void setAddressId(long addressId) {
		this.addressId = addressId;
	}
}
