package com.lordatec.common.push;

import com.lordatec.common.push.response.IPushResponse;

/**
 * push response call back.
 * 
 */
public interface PushResponseListener {

	/**
	 * call back when response received.
	 * 
	 * @param response
	 *            - response.
	 */
	void onPushResponse(IPushResponse response);
}
