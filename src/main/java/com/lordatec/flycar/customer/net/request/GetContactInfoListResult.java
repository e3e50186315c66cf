/*
 * Receives the contact list reply: the contacts and a total record count.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.ContactInfo;

import java.util.List;

public class GetContactInfoListResult {

	/**
	 * Read from the JSON key cntacts, spelled exactly so; a reply using any other key leaves the
	 * list null.
	 */
	@Expose
	@SerializedName("cntacts")
	private List<ContactInfo> contactInfoList;
	@Expose
	private int totalRecords;

	public List<ContactInfo> getContactInfoList() {

		return contactInfoList;
	}

	public int getTotalRecords() {

		return totalRecords;
	}

	public void setContactInfoList(List<ContactInfo> contactInfoList) {

		this.contactInfoList = contactInfoList;
	}

	public void setTotalRecords(int totalRecords) {

		this.totalRecords = totalRecords;
	}

	/**
	 * Prints totalRecords, then the list through its own toString, so the output grows with the
	 * number of contacts.
	 */
	@Override
	public String toString() {

		return "GetContactInfoListResult{" +
				"totalRecords=" + totalRecords +
				", contactInfoList=" + contactInfoList +
				'}';
	}
}
