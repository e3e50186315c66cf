// Stand-in for the WeChat share SDK's callback (plain stand-in; see IWXAPI): handleIntent hands
// the request or response that an intent carries to it.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
