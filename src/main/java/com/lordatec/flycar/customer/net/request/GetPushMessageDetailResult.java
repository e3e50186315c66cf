package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetPushMessageDetailRequest: the message's HTML body under "detail".
 */
public class GetPushMessageDetailResult {
    @Expose
    @SerializedName("detail")
    private String messageDetail;

    public String getMessageDetail() {
        return messageDetail;
    }
}
