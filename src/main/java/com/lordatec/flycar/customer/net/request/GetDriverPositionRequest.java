/*
 * Requests the current positions of a set of drivers under the personal session; the ids are
 * supplied through setDriverIds before sending.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetDriverPositionRequest extends GsonRequest<GetDriverPositionResult> {
    /**
     * Null until setDriverIds is called.
     */
    @Expose
    private int[] driverIds;

    @Override
    protected Class<GetDriverPositionResult> getResultClass() {
        return GetDriverPositionResult.class;
    }

    /**
     * When called with an array, the varargs parameter keeps that same array, so later changes to
     * it show up here; when called with no arguments, it stores an empty array, not null.
     */
    public void setDriverIds(int... driverIds) {
        this.driverIds = driverIds;
    }


    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/serve/driverPosi.do";
    }
}
