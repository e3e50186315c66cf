/*
 * Collects the fields for creating a special order: business, city, service and car type, number
 * of cars, planned time and length, remark and phone. It is handed to CreateSpecialOrderRequest,
 * which returns it as the JSON entity. It is a plain bean of getters and setters with no checks on
 * any value.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

public class CreateSpecialOrderParam {

	/**
	 * String fields left unset stay null, and Gson drops null fields from its JSON by default.
	 */
	@Expose
	private String businessId; // businessId : 商家唯一标识
	@Expose
	private int cityId; // cityId : 城市编号
	@Expose
	private int serviceType; // serviceType : 服务类型
	@Expose
	private int carTypeId; // carTypeId : 车型要求
	@Expose
	private int carNum; // carNum : 车辆数量
	/**
	 * A primitive long, so a time that was never set is still sent as 0 rather than left out.
	 */
	@Expose
	private long planTime; // planTime : 用车时间
	@Expose
	private int plantTimeLength; // planTimeLength : 用车时长
	@Expose
	private String remark; // remark : 特殊要求
	@Expose
	private String memberPhone; // memberPhone : memberPhone 手机号

	public String getBusinessId() {

		return businessId;
	}

	public int getCarNum() {

		return carNum;
	}

	public int getCarTypeId() {

		return carTypeId;
	}

	public int getCityId() {

		return cityId;
	}

	public String getMemberPhone() {

		return memberPhone;
	}

	public long getPlanTime() {

		return planTime;
	}

	public int getPlantTimeLength() {

		return plantTimeLength;
	}

	public String getRemark() {

		return remark;
	}

	public int getServiceType() {

		return serviceType;
	}

	public void setBusinessId(String businessId) {

		this.businessId = businessId;
	}

	public void setCarNum(int carNum) {

		this.carNum = carNum;
	}

	public void setCarTypeId(int carTypeId) {

		this.carTypeId = carTypeId;
	}

	public void setCityId(int cityId) {

		this.cityId = cityId;
	}

	public void setMemberPhone(String memberPhone) {

		this.memberPhone = memberPhone;
	}

	public void setPlanTime(long planTime) {

		this.planTime = planTime;
	}

	public void setPlantTimeLength(int plantTimeLength) {

		this.plantTimeLength = plantTimeLength;
	}

	public void setRemark(String remark) {

		this.remark = remark;
	}

	public void setServiceType(int serviceType) {

		this.serviceType = serviceType;
	}

}
