/*
 * Asks "/user/sendCode.do" to send a verification code to a phone number, sending phoneNum and
 * type by field name under an enterprise session. The result type is Void, so no reply data model
 * is attached to this request.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.SessionType;
import com.lordatec.flycar.customer.net.GsonRequest;

/**
 * 获取验证码请求
 */
public class GetVerificationCodeRequest extends GsonRequest<Void> {
    @Expose
    private String phoneNum;

    /**
     * The constructor always overwrites this initial 1 with its own argument, so the preset value
     * is never sent.
     */
    @Expose
    private int type = 1; // 类型：1登录，2找回密码

    /**
     * Neither value is checked here: a null phoneNum or a type outside the listed codes is sent as
     * given.
     */
    public GetVerificationCodeRequest(String phoneNum, int type) {
        super();

        this.phoneNum = phoneNum;
        this.type = type;
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Enterprise;
    }

    @Override
    public String getUrl() {
        return "/user/sendCode.do";
    }
}
