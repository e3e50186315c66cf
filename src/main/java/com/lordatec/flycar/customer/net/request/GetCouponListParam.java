/*
 * Holds the filters and paging for a coupon list query and is passed as the JSON entity of
 * GetCouponListRequest. Boxed fields can stay null, which Gson leaves out by default, while the
 * int fields always carry a value.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

public class GetCouponListParam {

	/**
	 * A value for couponStatus, which itself starts at 0 unless set.
	 */
	public static final int COUPON_STATUS_RECEIVED = 2;

	@Expose
	private Integer busiType;
	@Expose
	private Integer carTypeId;
	/**
	 * Defaults to 3 unless setApplyUser changes it.
	 */
	@Expose
	private int applyUser = 3;
	@Expose
	private Integer serviceTypeId;
	@Expose
	private int couponStatus;
	@Expose
	private Integer pageNum;
	@Expose
	private Integer pageSize;

	public int getApplyUser() {

		return applyUser;
	}

	/**
	 * Unboxes busiType, so it throws NullPointerException when setBusiType was never called.
	 */
	public int getBusiType() {

		return busiType;
	}

	public Integer getCarTypeId() {

		return carTypeId;
	}

	public int getCouponStatus() {

		return couponStatus;
	}

	public Integer getPageNum() {

		return pageNum;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public Integer getServiceTypeId() {

		return serviceTypeId;
	}

	public void setApplyUser(int applyUser) {

		this.applyUser = applyUser;
	}

	public void setBusiType(int busiType) {

		this.busiType = busiType;
	}

	public void setCarTypeId(Integer carTypeId) {

		this.carTypeId = carTypeId;
	}

	public void setCouponStatus(int couponStatus) {

		this.couponStatus = couponStatus;
	}

	public void setPageNum(Integer pageNum) {

		this.pageNum = pageNum;
	}

	public void setPageSize(Integer pageSize) {

		this.pageSize = pageSize;
	}

	public void setServiceTypeId(Integer serviceTypeId) {

		this.serviceTypeId = serviceTypeId;
	}

}
