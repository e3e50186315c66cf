/*
 * Carries a member's profile and account figures as Gson maps them from JSON: contact data, bank
 * details, region ids, balances and quotas, points, savings totals, current and next level, and a
 * list of linked accounts. It is a plain holder: getters return and setters store values
 * unchanged, with no validation. It is not Parcelable itself, though its two level fields are.
 */
package com.lordatec.flycar.customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MemberInfo {

	@Expose
	private double availableAmount;

	@Expose
	private String bankCode;

	@Expose
	private String bankName;

	/**
	 * Boxed Long rather than long, so a missing or null JSON value stays null instead of becoming
	 * 0; callers must check for null before unboxing or they get a NullPointerException.
	 */
	@Expose
	private Long birthday;

	/**
	 * Read from the memberAccounts key; null when the key is absent, otherwise an ArrayList
	 * holding the JSON array's BusinessInfo elements in order.
	 */
	@Expose
	@SerializedName("memberAccounts")
	private ArrayList<BusinessInfo> businessInfoList;

	/**
	 * cityId and provinceId are Integer for the same reason as birthday: null means not supplied,
	 * whereas the primitive fields read as 0 in that case.
	 */
	@Expose
	private Integer cityId;

	/**
	 * The JSON key is spelled creditAcount, so this annotation must keep that exact spelling for
	 * the value to be read.
	 */
	@Expose
	@SerializedName(value = "creditAcount")
	private String creditAccount;

	@Expose
	private double freezingQuota;

	@Expose
	private long integral;

	@Expose
	private double invoiceQuota;

	/**
	 * level and nextLevel are separate MemberLevel objects parsed from nested JSON; either may be
	 * null if the JSON omits it.
	 */
	@Expose
	private MemberLevel level;

	@Expose
	@SerializedName("memberName")
	private String name;

	@Expose
	private MemberLevel nextLevel;

	@Expose
	@SerializedName("memberPhone")
	private String phone;

	@Expose
	private Integer provinceId;

	@Expose
	private String recomCode;

	@Expose
	private double scoreCoefficient;

	@Expose
	private int sex;


	@Expose
	private double totalPreferentialPrice;

	@Expose
	private long totalReduceCo2;

	@Expose
	private long totalReduceHaze;


	public double getAvailableAmount() {
		return availableAmount;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public Long getBirthday() {
		return birthday;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it are seen by this object and
	 * by toString.
	 */
	public ArrayList<BusinessInfo> getBusinessInfoList() {
		return businessInfoList;
	}

	public Integer getCityId() {
		return cityId;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public double getFreezingQuota() {
		return freezingQuota;
	}

	public long getIntegral() {
		return integral;
	}

	public double getInvoiceQuota() {
		return invoiceQuota;
	}

	public MemberLevel getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public MemberLevel getNextLevel() {
		return nextLevel;
	}

	public String getPhone() {
		return phone;
	}

	public Integer getProvinceId() {
		return provinceId;
	}

	public String getRecomCode() {
		return recomCode;
	}

	public double getScoreCoefficient() {
		return scoreCoefficient;
	}

	public int getSex() {
		return sex;
	}

	public double getTotalPreferentialPrice() {
		return totalPreferentialPrice;
	}

	public long getTotalReduceCo2() {
		return totalReduceCo2;
	}

	public long getTotalReduceHaze() {
		return totalReduceHaze;
	}

	public void setAvailableAmount(double availableAmount) {
		this.availableAmount = availableAmount;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBirthday(Long birthday) {
		this.birthday = birthday;
	}

	public void setBusinessInfoList(ArrayList<BusinessInfo> businessInfoList) {
		this.businessInfoList = businessInfoList;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public void setFreezingQuota(double freezingQuota) {
		this.freezingQuota = freezingQuota;
	}

	public void setIntegral(long integral) {
		this.integral = integral;
	}

	public void setInvoiceQuota(double invoiceQuota) {
		this.invoiceQuota = invoiceQuota;
	}

	public void setLevel(MemberLevel level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNextLevel(MemberLevel nextLevel) {
		this.nextLevel = nextLevel;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public void setRecomCode(String recomCode) {
		this.recomCode = recomCode;
	}

	public void setScoreCoefficient(double scoreCoefficient) {
		this.scoreCoefficient = scoreCoefficient;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setTotalPreferentialPrice(double totalPreferentialPrice) {
		this.totalPreferentialPrice = totalPreferentialPrice;
	}

	public void setTotalReduceCo2(long totalReduceCo2) {
		this.totalReduceCo2 = totalReduceCo2;
	}

	public void setTotalReduceHaze(long totalReduceHaze) {
		this.totalReduceHaze = totalReduceHaze;
	}

	@Override
	public String toString() {
		// Lists all 21 fields, nesting MemberLevel.toString for the two levels and the ArrayList's
		// element-by-element output for businessInfoList; null references print as the text null.
		return "MemberInfo [phone=" + phone + ", name=" + name + ", sex=" + sex + ", bankCode=" + bankCode + ", bankName=" + bankName
				+ ", birthday=" + birthday + ", provinceId=" + provinceId + ", cityId=" + cityId + ", creditAccount=" + creditAccount
				+ ", availableAmount=" + availableAmount + ", businessInfoList=" + businessInfoList + ", freezingQuota=" + freezingQuota
				+ ", integral=" + integral + ", invoiceQuota=" + invoiceQuota + ", recomCode=" + recomCode + ", totalReduceCo2="
				+ totalReduceCo2 + ", totalReduceHaze=" + totalReduceHaze + ", level=" + level + ", nextLevel=" + nextLevel
				+ ", totalPreferentialPrice=" + totalPreferentialPrice + ", scoreCoefficient=" + scoreCoefficient + "]";
	}

}
