// Stand-in for the WeChat share SDK's web page content (plain stand-in; see openapi/IWXAPI).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
