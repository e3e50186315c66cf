// Stand-in for the WeChat share SDK's request base (plain stand-in; see openapi/IWXAPI).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
