// Stand-in for the WeChat share SDK's text content (plain stand-in; see openapi/IWXAPI).
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
