package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of addOrUpdateConcact: the id of the saved contact.
 */
public class AddOrUpdateContactResult {

	@Expose
	@SerializedName("contactsId")
	private int contactId;

	public int getContactId() {
		return contactId;
	}

	public void setContactId(int contactId) {
		this.contactId = contactId;
	}
}
