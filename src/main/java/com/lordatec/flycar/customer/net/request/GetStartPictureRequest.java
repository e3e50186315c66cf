/*
 * Asks the enterprise-session endpoint "/serve/opoi/getRes.do" for the launch-screen picture. The
 * caller's GetStartPictureParam becomes the whole JSON body, and the reply is parsed into
 * GetStartPictureResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.lordatec.flycar.customer.net.SessionType;
import com.lordatec.flycar.customer.net.GsonRequest;

/**
 * 获取开屏图片
 *
 */
public class GetStartPictureRequest extends GsonRequest<GetStartPictureResult> {
    private GetStartPictureParam param;

    public GetStartPictureRequest(GetStartPictureParam param) {
        super();

        this.param = param;
    }

    /**
     * Returns the param object itself, so the body keys come from the fields of
     * GetStartPictureParam rather than from this request's fields.
     */
    @Override
    protected Object getJsonEntity() {
        return param;
    }

    @Override
    protected Class<GetStartPictureResult> getResultClass() {
        return GetStartPictureResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Enterprise;
    }

    @Override
    public String getUrl() {
        return "/serve/opoi/getRes.do";
    }
}
