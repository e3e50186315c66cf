/*
 * Receives the address list reply: the addresses and a total record count.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.AddressInfo;

import java.util.List;

public class GetAddressInfoResult {

	/**
	 * The JSON array arrives under the key datas. If the reply lacks it, the list stays null, so
	 * callers must check before iterating.
	 */
	@Expose
	@SerializedName("datas")
	private List<AddressInfo> addressInfoList;
	@Expose
	private int totalRecords;

	public List<AddressInfo> getAddressInfoList() {

		return addressInfoList;
	}

	public int getTotalRecords() {

		return totalRecords;
	}

	public void setAddressInfoList(List<AddressInfo> addressInfoList) {

		this.addressInfoList = addressInfoList;
	}

	public void setTotalRecords(int totalRecords) {

		this.totalRecords = totalRecords;
	}

}
