/*
 * Collects the order changes that UpdateOrderRequest returns as its JSON entity. orderId picks the
 * order. The other fields cover the applicant, contact person and hobbies, passenger count, urgent
 * contact, remark and a replacement reason. Boxed fields and strings stay null until set.
 * saveContact starts at 2, applyPersonRole at 1 and orderId at 0, so those three always hold a
 * number.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

/**
 * 订单修改Param
 */
public class UpdateOrderParam {
	/**
	 * The setter stores the caller's array itself rather than a copy, so later changes to that
	 * array show up here.
	 */
	@Expose
	private int[] contactsHobbies;
	/**
	 * Boxed so an unset sex stays null instead of 0.
	 */
	@Expose
	private Integer contactsSex;
	/**
	 * Primitive, so it is 0 until setOrderId is called; callers must set it to name the order.
	 */
	@Expose
	private long orderId;
	@Expose
	private String applyPersonName;
	@Expose
	private String applyPersonPhone;
	@Expose
	private String otherHobby;
	/**
	 * Boxed, so it stays null if no passenger count is set.
	 */
	@Expose
	private Integer passengerNum;
	@Expose
	private String remark;
	@Expose
	private String replaceReason;
	@Expose
	private String urgentName;
	@Expose
	private String urgentTel;
	@Expose
	private String contactsName;
	@Expose
	private String contactsPhone;
	/**
	 * Starts at 2 and changes only through setSaveContact.
	 */
	@Expose
	private int saveContact = 2;
	/**
	 * Accessors for applyPersonRole, which is declared after them and starts at 1.
	 */
	public int getApplyPersonRole() {
		return applyPersonRole;
	}

	public void setApplyPersonRole(int applyPersonRole) {
		this.applyPersonRole = applyPersonRole;
	}

	@Expose
	private int applyPersonRole = 1;

	public String getApplyPersonName() {
		return applyPersonName;
	}

	public String getApplyPersonPhone() {
		return applyPersonPhone;
	}

	public int[] getContactsHobbies() {
		return contactsHobbies;
	}

	public String getContactsName() {
		return contactsName;
	}

	public String getContactsPhone() {
		return contactsPhone;
	}

	public Integer getContactsSex() {
		return contactsSex;
	}

	public long getOrderId() {
		return orderId;
	}

	public String getOtherHobby() {
		return otherHobby;
	}

	public Integer getPassengerNum() {
		return passengerNum;
	}

	public String getRemark() {
		return remark;
	}

	public String getReplaceReason() {
		return replaceReason;
	}

	public int getSaveContact() {
		return saveContact;
	}

	public String getUrgentName() {
		return urgentName;
	}

	public String getUrgentTel() {
		return urgentTel;
	}

	public void setApplyPersonName(String applyPersonName) {
		this.applyPersonName = applyPersonName;
	}

	public void setApplyPersonPhone(String applyPersonPhone) {
		this.applyPersonPhone = applyPersonPhone;
	}

	public void setContactsHobbies(int[] contactsHobbies) {
		this.contactsHobbies = contactsHobbies;
	}

	public void setContactsName(String contactsName) {
		this.contactsName = contactsName;
	}

	public void setContactsPhone(String contactsPhone) {
		this.contactsPhone = contactsPhone;
	}

	public void setContactsSex(Integer contactsSex) {
		this.contactsSex = contactsSex;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setOtherHobby(String otherHobby) {
		this.otherHobby = otherHobby;
	}

	public void setPassengerNum(Integer passengerNum) {
		this.passengerNum = passengerNum;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setReplaceReason(String replaceReason) {
		this.replaceReason = replaceReason;
	}

	public void setSaveContact(int saveContact) {
		this.saveContact = saveContact;
	}

	public void setUrgentName(String urgentName) {
		this.urgentName = urgentName;
	}

	public void setUrgentTel(String urgentTel) {
		this.urgentTel = urgentTel;
	}
}
