// Stand-in for the WeChat share SDK's message (plain stand-in; see openapi/IWXAPI).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /** The shared content: a WXTextObject or a WXWebpageObject. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
