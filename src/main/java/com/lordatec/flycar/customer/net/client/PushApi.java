/*
 * Declares the push calls CustomerApi implements: brief message lookup for several ids, and the
 * push host address as an InetSocketAddress.
 */
package com.lordatec.flycar.customer.net.client;

import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.request.GetPushMessageSimpleResult;

import java.net.InetSocketAddress;

public interface PushApi {

    NetworkResponse<GetPushMessageSimpleResult> getPushMessageSimple(int... pushMessageIds);

    NetworkResponse<InetSocketAddress> getPushHost();
}
