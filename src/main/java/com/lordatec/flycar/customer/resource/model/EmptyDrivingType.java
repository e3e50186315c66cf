package com.lordatec.flycar.customer.resource.model;

import com.google.gson.annotations.Expose;

/**
 * Both fields are read under their own names and kept as raw strings, so renaming either one
 * changes its JSON key.
 */
public class EmptyDrivingType {
	@Expose
	private String centerGs;

	@Expose
	private String geoPoints;

	/**
	 * @return the centerGs
	 */
	public String getCenterGs() {
		return centerGs;
	}

	/**
	 * @return the geoPoints
	 */
	public String getGeoPoints() {
		return geoPoints;
	}

	/**
	 * @param centerGs
	 *            the centerGs to set
	 */
	public void setCenterGs(String centerGs) {
		this.centerGs = centerGs;
	}

	/**
	 * @param geoPoints
	 *            the geoPoints to set
	 */
	public void setGeoPoints(String geoPoints) {
		this.geoPoints = geoPoints;
	}

	@Override
	public String toString() {
		return "EmptyDrivingType [centerGs=" + centerGs + ", geoPoints="
				+ geoPoints + "]";
	}
}
