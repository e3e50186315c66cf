// Stand-in for the WeChat share SDK's response (plain stand-in; see openapi/IWXAPI): the outcome
// of a request that WeChat hands back to the app's WXEntryActivity.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String transaction;
}
