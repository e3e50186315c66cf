/*
 * Describes one invoice request as Gson maps it from JSON: amount, content id, creation time,
 * status, title, type, and nested company or person address objects. Several Java names differ
 * from their JSON keys, so the SerializedName values, not the field names, decide the wire format.
 */
package com.lordatec.flycar.customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceInfo {

	/**
	 * Kept as a double under the key applyInvoiceQuota; a missing key leaves it at 0.0.
	 */
	@Expose
	@SerializedName("applyInvoiceQuota")
	private double amount;

	@Expose
	@SerializedName("invoiceContentId")
	private int contentId;

	@Expose
	private long createTime;

	/**
	 * Gson parses the nested JSON object recursively into this type; an absent key leaves the
	 * field null.
	 */
	@Expose
	@SerializedName("companyAddress")
	private InvoiceCompanyAddress invoiceCompanyAddress;

	@Expose
	@SerializedName("personAddress")
	private InvoicePersonAddress invoicePersonAddress;

	@Expose
	@SerializedName("invoiceStatus")
	private int status;

	@Expose
	@SerializedName("invoiceTitle")
	private String title;

	@Expose
	@SerializedName("invoiceType")
	private int type;

	public double getAmount() {
		return amount;
	}

	public int getContentId() {
		return contentId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public InvoicePersonAddress getInvoicePersonAddress() {
		return invoicePersonAddress;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setInvoicePersonAddress(InvoicePersonAddress invoicePersonAddress) {
		this.invoicePersonAddress = invoicePersonAddress;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

}
