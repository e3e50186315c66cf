/*
 * Declares updating an order from an UpdateOrderParam, returning a Void response; CustomerApi
 * implements it.
 */
package com.lordatec.flycar.customer.net.client;

import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.request.UpdateOrderParam;

public interface OrderApi {

    NetworkResponse<Void> updateOrder(UpdateOrderParam updateOrderParam);
}
