/*
 * Holds a location response for one order: run mileage and run time figures, the server's
 * updateTime and dataType, and a list of GSStr points. Each point pairs a time value with a
 * longitude-latitude string.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GetOrderLocationResult {

	@Expose
	private int orderRunMile;
	@Expose
	private int orderRunTime;
	/**
	 * updateTime and dataType share their names with the optional fields of
	 * GetOrderLocationRequest, and their types autobox into them, so they can be passed into a
	 * later request.
	 */
	@Expose
	private long updateTime;
	@Expose
	private int dataType;
	/**
	 * Read from the key "gsStrs", the field name itself, since no SerializedName is given; null
	 * when the key is absent.
	 */
	@Expose
	private List<GSStr> gsStrs;

	public int getDataType() {
		return dataType;
	}

	public List<GSStr> getGsStrs() {
		return gsStrs;
	}

	public int getOrderRunMile() {
		return orderRunMile;
	}

	public int getOrderRunTime() {
		return orderRunTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setGsStrs(List<GSStr> gsStrs) {
		this.gsStrs = gsStrs;
	}

	public void setOrderRunMile(int orderRunMile) {
		this.orderRunMile = orderRunMile;
	}

	public void setOrderRunTime(int orderRunTime) {
		this.orderRunTime = orderRunTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Prints the fields in a different order from their declaration; gsStrs is printed through
	 * each GSStr's own toString.
	 */
	@Override
	public String toString() {
		return "GetOrderLocationResult [orderRunMile=" + orderRunMile
				+ ", orderRunTime=" + orderRunTime + ", gsStrs=" + gsStrs
				+ ", updateTime=" + updateTime + ", dataType=" + dataType + "]";
	}

	/**
	 * One point of the list. lonLat is kept as a raw string, and this class does not parse it into
	 * numbers; gstime is 0 when its key is absent.
	 */
	public static class GSStr {
		@Expose
		private long gstime;
		@Expose
		private String lonLat;

		public long getGstime() {
			return gstime;
		}

		public String getLonLat() {
			return lonLat;
		}

		public void setGstime(long gstime) {
			this.gstime = gstime;
		}

		public void setLonLat(String lonLat) {
			this.lonLat = lonLat;
		}

		@Override
		public String toString() {
			return "GSStr [lonLat=" + lonLat + ", gstime=" + gstime + "]";
		}
	}
}
