/*
 * Sends the given ver number to "/driver/getver.do" under the Enterprise session, unlike the
 * Personal-session order calls, and has the reply parsed as CheckUpgradeResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class CheckUpgradeRequest extends GsonRequest<CheckUpgradeResult> {
    @Expose private int ver;

    public CheckUpgradeRequest(int ver) {
        this.ver = ver;
    }

    @Override
    public String getUrl() {
        return "/driver/getver.do";
    }

    @Override
    protected Class<CheckUpgradeResult> getResultClass() {
        return CheckUpgradeResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Enterprise;
    }
}
