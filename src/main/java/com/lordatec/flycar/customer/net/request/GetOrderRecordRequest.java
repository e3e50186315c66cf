/*
 * Requests one page of order records from /serve/member/orderRecord.do under the personal session,
 * with an optional isSchedule value.
 */
package com.lordatec.flycar.customer.net.request;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetOrderRecordRequest extends GsonRequest<GetOrderRecordResult> {
	/**
	 * Boxed and marked Nullable, so passing null leaves this key out of the JSON unless the Gson
	 * instance serializes nulls.
	 */
	@Expose
	private Integer isSchedule;
	@Expose
	private int pageSize;
	@Expose
	private int pageNum;

	/**
	 * Here pageNum comes before pageSize; both are primitives and are always written.
	 */
	public GetOrderRecordRequest(int pageNum, int pageSize,
			@Nullable Integer isSchedule) {
		this.pageNum = pageNum;
		this.pageSize = pageSize;
		this.isSchedule = isSchedule;
	}

	@Override
	protected Class<GetOrderRecordResult> getResultClass() {
		return GetOrderRecordResult.class;
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Personal;
	}

	@Override
	public String getUrl() {
		return "/serve/member/orderRecord.do";
	}

}
