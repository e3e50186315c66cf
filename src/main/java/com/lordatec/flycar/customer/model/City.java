/*
 * A mutable holder filled through its setters. Only code, name and zone can be read back from this
 * class.
 */
package com.lordatec.flycar.customer.model;

/**
 * A city of res/xml/area.xml; parentId is the code of its province.
 */
public class City {

	private String code;

	private String name;

	private String zone;

	private String parentId;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getZone() {
		return zone;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}
}
