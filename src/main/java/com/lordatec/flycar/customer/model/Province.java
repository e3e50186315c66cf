/*
 * Holds a province's code, name and index together with its city list, all filled through the
 * setters.
 */
package com.lordatec.flycar.customer.model;

import java.util.List;

/**
 * A province of res/xml/area.xml with its cities.
 */
public class Province {

	private String code;

	private String name;

	private String index;

	/**
	 * The list is stored and returned as the same reference, so changes made through getCityList
	 * show up here.
	 */
	private List<City> cityList;

	public List<City> getCityList() {
		return cityList;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public void setCityList(List<City> cityList) {
		this.cityList = cityList;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = name;
	}
}
