/*
 * Holds a company's invoicing details as ten string fields that Gson reads from or writes to JSON,
 * with plain getters and setters and no checks, so any field may be null when its key is absent
 * from the JSON.
 */
package com.lordatec.flycar.customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceCompanyAddress {

	/**
	 * Fields without a SerializedName use their Java name as the JSON key, so renaming account,
	 * bankLicen or the tax fields changes the wire format.
	 */
	@Expose
	private String account;

	/**
	 * Stored as address in Java but mapped to the JSON key companyAddress, as name and phone below
	 * map to companyName and companyPhoneNum; renaming these fields leaves the wire names alone,
	 * while editing the annotations breaks the mapping.
	 */
	@Expose
	@SerializedName("companyAddress")
	private String address;

	@Expose
	private String bankLicen;

	@Expose
	private String bankName;

	@Expose
	private String buslicenDup;

	@Expose
	@SerializedName("companyName")
	private String name;

	@Expose
	@SerializedName("companyPhoneNum")
	private String phone;

	@Expose
	private String taxQualCert;

	@Expose
	private String taxRegCert;

	@Expose
	private String taxRegNum;

	public String getAccount() {
		return account;
	}

	public String getAddress() {
		return address;
	}

	public String getBankLicen() {
		return bankLicen;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBuslicenDup() {
		return buslicenDup;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getTaxQualCert() {
		return taxQualCert;
	}

	public String getTaxRegCert() {
		return taxRegCert;
	}

	public String getTaxRegNum() {
		return taxRegNum;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBankLicen(String bankLicen) {
		this.bankLicen = bankLicen;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBuslicenDup(String buslicenDup) {
		this.buslicenDup = buslicenDup;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setTaxQualCert(String taxQualCert) {
		this.taxQualCert = taxQualCert;
	}

	public void setTaxRegCert(String taxRegCert) {
		this.taxRegCert = taxRegCert;
	}

	public void setTaxRegNum(String taxRegNum) {
		this.taxRegNum = taxRegNum;
	}

}
