/*
 * Carries the editable member profile values that ModifyMemberInfoRequest returns as its JSON
 * entity. Every field is a boxed type, so one the caller never sets stays null instead of taking a
 * primitive default of 0.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

public class ModifyMemberInfoParam {

	@Expose
	private Long birthday;

	@Expose
	private Integer cityId;

	@Expose
	private String memberName;

	@Expose
	private Integer provinceId;

	@Expose
	private Integer sex;

	public Long getBirthday() {
		return birthday;
	}

	public Integer getCityId() {
		return cityId;
	}

	public String getMemberName() {
		return memberName;
	}

	public Integer getProvinceId() {
		return provinceId;
	}

	public Integer getSex() {
		return sex;
	}

	public void setBirthday(Long birthday) {
		this.birthday = birthday;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

}
