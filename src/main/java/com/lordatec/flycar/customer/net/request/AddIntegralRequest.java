/*
 * Describes the add-integral call under the personal session. The request object itself holds an
 * @Expose integralId and an optional attachId, and replies are typed as AddIntegralResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class AddIntegralRequest extends GsonRequest<AddIntegralResult> {

    @Expose
    private int integralId;
    @Expose
    private String attachId;

    public AddIntegralRequest(int integralId) {
        this.integralId = integralId;
    }

    @Override
    protected Class<AddIntegralResult> getResultClass() {
        return AddIntegralResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/integral/addIntegral.do";
    }

    /**
     * Optional: attachId stays null unless this is called before the request is sent.
     */
    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }
}
