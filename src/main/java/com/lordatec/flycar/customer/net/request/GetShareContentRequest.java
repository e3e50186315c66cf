/*
 * Requests share content for one or more share numbers. The int array itself is the JSON body,
 * returned by getJsonEntity with no wrapping object around it. The reply is a JSON array of
 * ShareInfo, described by getResultType because a Class object cannot carry a generic element
 * type.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.reflect.TypeToken;
import com.lordatec.flycar.customer.model.ShareInfo;
import com.lordatec.flycar.customer.net.SessionType;
import com.lordatec.flycar.customer.net.GsonRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取帮友驾分享内容
 *
 */
public class GetShareContentRequest extends GsonRequest<ArrayList<ShareInfo>> {
    private int[] shareNum;

    public GetShareContentRequest(int... shareNum) {
        this.shareNum = shareNum;
    }

    /**
     * Returns null here; the list type is given by getResultType below instead.
     */
    @Override
    protected Class<ArrayList<ShareInfo>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType() {
        // The anonymous TypeToken subclass keeps List<ShareInfo> available at runtime, which
        // erasure would drop from a plain class literal.
        return new TypeToken<List<ShareInfo>>() {
        }.getType();
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Enterprise;
    }

    @Override
    public String getUrl() {
        return "/share/content.do";
    }

    /**
     * If Gson writes this array, share numbers 3 and 5 become the bare body [3,5], and a call with
     * no arguments gives [].
     */
    @Override
    protected Object getJsonEntity() {
        return shareNum;
    }
}
