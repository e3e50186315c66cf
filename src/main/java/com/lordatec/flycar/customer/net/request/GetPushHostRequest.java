/*
 * Asks /serve/optServer.do, under the enterprise session, for a host and port, then builds an
 * InetSocketAddress from the reply in its own parseData override using org.json.
 */
package com.lordatec.flycar.customer.net.request;

import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

import java.net.InetSocketAddress;

import org.json.JSONObject;

public class GetPushHostRequest extends GsonRequest<InetSocketAddress> {

	@Override
	protected Class<InetSocketAddress> getResultClass() {
		return InetSocketAddress.class;
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Enterprise;
	}

	@Override
	public String getUrl() {
		return "/serve/optServer.do";
	}

	/**
	 * Reads "serverIP" as a string and "port" as an int. Any failure, such as a missing key or
	 * malformed JSON, is rethrown as a RuntimeException that wraps the cause.
	 */
	@Override
	protected InetSocketAddress parseData(int errorCode, String json) {
		try {
			JSONObject jData = new JSONObject(json);

			// Constructing the InetSocketAddress tries to resolve the host name; a port outside 0
			// to 65535 throws IllegalArgumentException, which the catch also wraps.
			InetSocketAddress address = new InetSocketAddress(jData.getString("serverIP"), jData.getInt("port"));
			return address;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
