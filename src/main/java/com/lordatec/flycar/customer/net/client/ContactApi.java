/*
 * Declares the contact calls CustomerApi implements: add or update a contact from a param object,
 * delete contacts by int id, and fetch share content for ids as a list of ShareInfo.
 */
package com.lordatec.flycar.customer.net.client;

import com.lordatec.flycar.customer.model.ShareInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.request.AddOrUpdateContactParam;
import com.lordatec.flycar.customer.net.request.AddOrUpdateContactResult;

import java.util.ArrayList;

public interface ContactApi {

    NetworkResponse<AddOrUpdateContactResult> addOrUpdateContact(AddOrUpdateContactParam contactParam);

    NetworkResponse<Void> deleteContactInfo(int... contactIds);

    NetworkResponse<ArrayList<ShareInfo>> getShareContent(int... ids);
}
