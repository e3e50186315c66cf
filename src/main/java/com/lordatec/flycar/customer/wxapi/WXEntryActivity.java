package com.lordatec.flycar.customer.wxapi;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat starts this screen with the outcome of a share. The first success after a share earns
 * the share points (attached to orderId when an order was shared) and shows them; the screen
 * closes when that dialog goes, or at once otherwise.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** The integral type that a share earns. */
    static final int SHARE_INTEGRAL_TYPE = 3;

    /** Cleared before each share; holds the time of the success that earned its points. */
    public static long shareTime;

    /** The order an evaluation share is about, 0 for none. */
    public static long orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && shareTime == 0) {
            shareTime = System.currentTimeMillis();
            String attachId = orderId > 0 ? String.valueOf(orderId) : null;
            orderId = 0;
            new ShareIntegralTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, attachId);
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showToast(this, R.string.share_success);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.showToast(this, R.string.share_canceled);
        } else {
            ToastUtils.showToast(this, R.string.share_failed);
        }
        finish();
    }
}
