package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

/**
 * Answer to an order's dispatch notice: 1 no car could be dispatched, 4 the order can no longer be
 * dispatched, any other value the dispatch is under way.
 */
public class OrderNotifyResult {

	@Expose
	private int status;

	public int getStatus() {
		return status;
	}
}
