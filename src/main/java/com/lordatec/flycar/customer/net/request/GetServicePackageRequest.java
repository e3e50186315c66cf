/*
 * Builds the request for the service packages of a city. cityId, isChoice and an optional
 * businessId are sent by field name to "/serve/prepareTypeInf.do", and the reply is a
 * GetUseTypeListResult. The session type is a mutable field: it starts as enterprise and can be
 * switched with setSessionType before the request is sent.
 */
package com.lordatec.flycar.customer.net.request;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.SessionType;
import com.lordatec.flycar.customer.net.GsonRequest;

/**
 * 获取套餐
 *
 */
public class GetServicePackageRequest extends GsonRequest<GetUseTypeListResult> {
    @Expose
    private int cityId;

    private SessionType sessionType = SessionType.Enterprise;

    @Expose
    private int isChoice; // | 是否区分时段 Int 1

    @Expose
    private Integer businessId; // 套餐ID Int

    /**
     * businessId may be null. Under Gson's default settings a null field is omitted from the JSON,
     * not sent as null.
     */
    public GetServicePackageRequest(int cityId, int isChoice, @Nullable Integer businessId) {
        super();

        this.cityId = cityId;
        this.isChoice = isChoice;
        this.businessId = businessId;
    }

    @Override
    protected Class<GetUseTypeListResult> getResultClass() {
        return GetUseTypeListResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return sessionType;
    }

    @Override
    public String getUrl() {
        return "/serve/prepareTypeInf.do";
    }


    public void setSessionType(SessionType sessionType) {
        this.sessionType = sessionType;
    }
}
