/*
 * Gathers the inputs for a car-type prepayment price query: start time, business type, an airCode
 * string, start and end coordinates, business, service type and city. It is passed as the JSON
 * entity of GetCarTypePaymentRequest. Points are flattened into four doubles when they are set.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.model.RTGeoPoint;

public class GetCarTypePaymentParam {
	/**
	 * Boxed so it can stay null until set; getStartTime unboxes it and throws NullPointerException
	 * if setStartTime was never called.
	 */
	@Expose
	private Long startTime;
	/**
	 * Defaults to 1 unless setBusiType changes it.
	 */
	@Expose
	private int busiType = 1;
	@Expose
	private String airCode;
	@Expose
	private double slat;
	@Expose
	private double slon;
	@Expose
	private double elat;
	@Expose
	private double elon;
	@Expose
	private Long businessId;
	@Expose
	private Integer serviceTypeId;
	@Expose
	private int cityId;

	public String getAirCode() {
		return airCode;
	}

	public int getBusiType() {
		return busiType;
	}

	public Long getBusinessId() {
		return businessId;
	}

	public int getCityId() {
		return cityId;
	}
	

	public Integer getServiceTypeId() {
		return serviceTypeId;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setAirCode(String airCode) {
		this.airCode = airCode;
	}
	

	public void setBusiType(int busiType) {
		this.busiType = busiType;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	/**
	 * Copies latitude and longitude at call time and does not keep the point, so later changes to
	 * it are not seen. A null point throws NullPointerException; setStartPoint behaves the same
	 * way.
	 */
	public void setEntPoint(RTGeoPoint entPoint) {
		elat = entPoint.getLatitude();
		elon = entPoint.getLongitude();
	}

	public void setServiceTypeId(Integer serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}

	public void setStartPoint(RTGeoPoint startPoint) {
		slat = startPoint.getLatitude();
		slon = startPoint.getLongitude();
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

}
