/*
 * Sends an amount to /user/payArrearage.do under the personal session. The reply is read with
 * BindCreditCardResult, the same result class the card binding call uses.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class PayArrearageRequest extends GsonRequest<BindCreditCardResult> {
    /**
     * The Java name payAmount differs from the JSON name payQuota; renaming the field leaves the
     * JSON name unchanged.
     */
    @Expose
    @SerializedName("payQuota")
    private double payAmount;

    public PayArrearageRequest(double amount) {
        payAmount = amount;
    }

    @Override
    protected Class<BindCreditCardResult> getResultClass() {
        return BindCreditCardResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/user/payArrearage.do";
    }

}
