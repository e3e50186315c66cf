/*
 * Shares text or web pages to WeChat through its SDK. Each share method creates an IWXAPI, stops
 * with a toast when checkWeChatAvailable fails, builds a WXMediaMessage, wraps it in a
 * SendMessageToWX.Req tagged by buildTransaction, and sends it to the chat or timeline scene.
 * registerWeChat registers the app id separately, and no API object is kept between calls.
 */
package com.lordatec.flycar.customer.common.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lordatec.flycar.customer.provider.ShareInfoProvider;

/**
 * 微信分享工具
 *
 */
public class WeChatShare {

    /**
     * 生成一个transaction唯一标识
     */
    private static String buildTransaction(final String type) {
        // The id is the type followed by the current millisecond count, so two requests of the
        // same type in the same millisecond get the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 向微信注册app
     */
    public static void registerWeChat(final Context context) {
        IWXAPI mWxApi;
        mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 发送网页
     *
     * @param context
     * @param title
     * @param text
     * @param imagePath
     * @param webpageUrl
     * @param isMoments
     */
    public static void shareWebpage(Context context, String title, String text, String imagePath, String webpageUrl, boolean isMoments) {
        IWXAPI mWxApi;
        mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        if (!checkWeChatAvailable(context, mWxApi)) {
            return;
        }

        WXWebpageObject webObject = new WXWebpageObject();
        webObject.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webObject);

        msg.title = title;
        msg.description = text;
        ShareInfoProvider provider = ShareInfoProvider.getInstance(context);
        Bitmap bmp = provider.loadPicture(imagePath);
        // The thumbnail is always 150 by 150 pixels and is stretched when the picture has another
        // aspect ratio.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        // The source is recycled once the scaled copy exists, unless the copy is the source itself,
        // and must not be used after this line.
        if (thumbBmp != bmp) {
            bmp.recycle();
        }
        // The thumbnail is encoded to bytes for the message; thumbBmp itself is not recycled here.
        msg.thumbData = BitmapUtils.toByteArray(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // isMoments selects the timeline scene; otherwise the share goes to a chat session.
        req.scene = isMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mWxApi.sendReq(req);
    }

    /**
     * 发送文本
     *
     * @param context
     * @param title
     * @param text
     * @param isMoments
     */
    public static void shareText(Context context, String title, String text, boolean isMoments) {
        // Null or empty text returns before the WeChat check, so no toast is shown.
        if (text == null || text.length() == 0) {
            return;
        }

        IWXAPI mWxApi;
        mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        if (!checkWeChatAvailable(context, mWxApi)) {
            return;
        }

        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.title = title;
        msg.description = text;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = isMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        mWxApi.sendReq(req);
    }

    private static boolean checkWeChatAvailable(Context context, IWXAPI mWxApi) {
        // Each failure shows its own toast and returns false, so callers only need to stop.
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtils.showToast(context, "尚未检测到微信，请安装微信后分享");
            return false;
        } else if (mWxApi.getWXAppSupportAPI() < 0x21020001) {
            ToastUtils.showToast(context, "微信版本过低，请升级微信后分享");
            return false;
        }
        return true;
    }

}
