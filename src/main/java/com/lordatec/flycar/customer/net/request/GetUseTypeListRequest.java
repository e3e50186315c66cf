/*
 * Builds the request for chartered-vehicle types. cityId, businessId and isChoice are sent by
 * field name under a personal session to "/serve/prepareTypeInf.do", and the reply is parsed into
 * GetUseTypeListResult. The constructor does not take cityId, so it keeps its preset value unless
 * setCityId is called before sending.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.SessionType;
import com.lordatec.flycar.customer.net.GsonRequest;

/**
 * 获取包车类型列表
 *
 */
public class GetUseTypeListRequest extends GsonRequest<GetUseTypeListResult> {
    /**
     * This preset value is sent whenever setCityId is not called first.
     */
    @Expose
    private int cityId = 310000;

    @Expose
    private Integer businessId; // 套餐ID Int

    /**
     * The constructor always overwrites this initial 1 with its own argument.
     */
    @Expose
    private int isChoice = 1; // | 是否区分时段 Int 1

    /**
     * businessId may be null. Under Gson's default settings a null field is left out of the JSON
     * body.
     */
    public GetUseTypeListRequest(Integer businessId, int isChoice) {
        super();
        this.businessId = businessId;
        this.isChoice = isChoice;
    }

    public Integer getBusinessId() {
        return businessId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getIsChoice() {
        return isChoice;
    }

    @Override
    protected Class<GetUseTypeListResult> getResultClass() {
        return GetUseTypeListResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/serve/prepareTypeInf.do";
    }

    public void setBusinessId(Integer businessId) {
        this.businessId = businessId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setIsChoice(int isChoice) {
        this.isChoice = isChoice;
    }


}
