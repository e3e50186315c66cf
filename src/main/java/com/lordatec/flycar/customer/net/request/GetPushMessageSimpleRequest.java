/*
 * Builds the request for brief summaries of push messages. The varargs ids become the array sent
 * under JSON key "msgIds", and the call goes to the enterprise-session endpoint
 * "/serve/getNewsBriefList.do". The reply is parsed into GetPushMessageSimpleResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.net.SessionType;
import com.lordatec.flycar.customer.net.GsonRequest;

/**
 * 获取推送消息简要信息
 *
 */
public class GetPushMessageSimpleRequest extends GsonRequest<GetPushMessageSimpleResult> {
    @SerializedName("msgIds")
    @Expose
    private int[] messageIds;

    /**
     * Varargs lets callers pass one id, several ids or an int array. An array argument is stored
     * by reference here, so later edits to it show up in the request, and calling with no ids
     * stores an empty array.
     */
    public GetPushMessageSimpleRequest(int... messageIds) {
        super();

        this.messageIds = messageIds;
    }

    @Override
    protected Class<GetPushMessageSimpleResult> getResultClass() {
        return GetPushMessageSimpleResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Enterprise;
    }

    @Override
    public String getUrl() {
        return "/serve/getNewsBriefList.do";
    }
}
