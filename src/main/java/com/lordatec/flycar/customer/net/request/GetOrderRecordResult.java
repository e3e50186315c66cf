/*
 * Holds the order-record response: a list of order id and serve start time pairs under the JSON
 * key "orderIds", plus an updateTime value.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOrderRecordResult {

	/**
	 * Each item carries only an id and a start time, both longs that default to 0 when their keys
	 * are absent.
	 */
	public static class OderIdItem {
		@Expose
		private long orderId;
		@Expose
		private long serveStartTime;

		public long getOrderId() {
			return orderId;
		}

		public long getServeStartTime() {
			return serveStartTime;
		}

		public void setOrderId(long orderId) {
			this.orderId = orderId;
		}

		public void setServeStartTime(long serveStartTime) {
			this.serveStartTime = serveStartTime;
		}
	}

	/**
	 * The Java field name differs from the JSON key, so only the SerializedName links them;
	 * changing that annotation would leave the list null after parsing.
	 */
	@Expose
	@SerializedName("orderIds")
	private List<OderIdItem> oderIdItemList;
	@Expose
	private long updateTime;

	public List<OderIdItem> getOderIdItemList() {
		return oderIdItemList;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setOderIdItemList(List<OderIdItem> oderIdItemList) {
		this.oderIdItemList = oderIdItemList;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
}
