/*
 * Sends an AddOrUpdateContactParam to the contact endpoint under the personal session and types
 * the reply as AddOrUpdateContactResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class AddOrUpdateContactRequest extends GsonRequest<AddOrUpdateContactResult> {

    private AddOrUpdateContactParam param;

    public AddOrUpdateContactRequest(AddOrUpdateContactParam param) {
        this.param = param;
    }

    /**
     * Returns the stored param instance, so setters called on it after construction still change
     * what this request carries.
     */
    @Override
    protected Object getJsonEntity() {
        return this.param;
    }

    @Override
    protected Class<AddOrUpdateContactResult> getResultClass() {
        return AddOrUpdateContactResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/order/addOrUpdateConcact.do";
    }
}
