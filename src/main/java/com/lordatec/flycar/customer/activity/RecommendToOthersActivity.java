/*
 * Builds the recommend-a-friend screen. It loads two share templates by fixed ids and fills the
 * signed-in member's recommendation code into their title and article. The first template's
 * content is rendered as HTML in a WebView. A download QR code image is picked from the
 * "environment" meta-data value. Each of the two buttons resets WXEntryActivity.shareTime and
 * shares a webpage through WeChatShare using one of the templates.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.common.util.WeChatShare;
import com.lordatec.flycar.customer.model.ShareInfo;
import com.lordatec.flycar.customer.provider.ShareInfoProvider;
import com.lordatec.flycar.customer.wxapi.WXEntryActivity;

/**
 * 推荐好友界面。
 */
public class RecommendToOthersActivity extends AbsBaseActivity implements View.OnClickListener {

    private WebView contentWebView;
    private ImageView downloadQrCode;

    private ShareInfo wechatShareInfo;
    private ShareInfo friendsShareInfo;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_to_others);
        initViews();
        initClickListeners();
        setQrCodeByEnvironment();

    }

    /**
     * Develop and Test share one image. A missing meta-data bundle or any other environment value
     * leaves the layout's default image.
     */
    private void setQrCodeByEnvironment(){
        Bundle bundle = NetworkUtils.getMetaData(this);
        if(bundle==null){
            return;
        }
        String environment = bundle.getString("environment");
        if("Develop".equals(environment)){
            downloadQrCode.setImageResource(R.drawable.q2code_download_t);
        }else if("Test".equals(environment)){
            downloadQrCode.setImageResource(R.drawable.q2code_download_t);
        }else if("Verify".equals(environment)){
            downloadQrCode.setImageResource(R.drawable.q2code_download_v);
        }else if("App".equals(environment)){
            downloadQrCode.setImageResource(R.drawable.q2code_download_o);
        }
    }


    private void initViews() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
        downloadQrCode = (ImageView)findViewById(R.id.download_q2code);
        contentWebView = (WebView)findViewById(R.id.content_webview);

        wechatShareInfo = ShareInfoProvider.getInstance(this).getShareInfo(1009);
        friendsShareInfo = ShareInfoProvider.getInstance(this).getShareInfo(1010);

        // An empty or null code becomes "", so the placeholder is removed rather than null being
        // passed to replaceAll, which would throw.
        String recomCode = AccountStore.getInstance(this).getMemberInfo().getRecomCode();
        if(TextUtils.isEmpty(recomCode)){
            recomCode = "";
        }

        // The pattern matches the literal text ${recomCode}, so each occurrence is replaced with
        // the code. The ShareInfo objects are changed in place, and the button clicks later read
        // these edited fields.
        wechatShareInfo.setTitle(wechatShareInfo.getTitle().replaceAll("\\$\\{recomCode\\}", recomCode));
        friendsShareInfo.setTitle(friendsShareInfo.getTitle().replaceAll("\\$\\{recomCode\\}", recomCode));

        wechatShareInfo.setArticle(wechatShareInfo.getArticle().replaceAll("\\$\\{recomCode\\}", recomCode));
        friendsShareInfo.setArticle(friendsShareInfo.getArticle().replaceAll("\\$\\{recomCode\\}", recomCode));

        // Only the WeChat template's content is rendered. It is logged and then loaded as HTML
        // with no base URL, over a transparent background from color 0.
        String content = wechatShareInfo.getContent().replaceAll("\\$\\{recomCode\\}", recomCode);
        Log.i("RecommendToOthersActivity",content);

        contentWebView.setBackgroundColor(0);
        // 禁止缩放
        contentWebView.getSettings().setSupportZoom(false);
        // 解析HTML格式,加载显示html字符串
        contentWebView.loadDataWithBaseURL(null, content, "text/html","utf-8", null);
    }

    private void initClickListeners() {
        findViewById(R.id.recommend_to_wechat).setOnClickListener(this);
        findViewById(R.id.recommend_to_friends).setOnClickListener(this);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recommend_to_wechat:
                // shareTime is reset before each share. The two cases differ only in which
                // template is used and the final flag passed to shareWebpage.
                WXEntryActivity.shareTime = 0;
                WeChatShare.shareWebpage(this,
                        wechatShareInfo.getTitle(),
                        wechatShareInfo.getArticle(),
                        wechatShareInfo.getPicture(),
                        wechatShareInfo.getLink(), false);
                break;
            case R.id.recommend_to_friends:
                WXEntryActivity.shareTime = 0;
                WeChatShare.shareWebpage(this,
                        friendsShareInfo.getTitle(),
                        friendsShareInfo.getArticle(),
                        friendsShareInfo.getPicture(),
                        friendsShareInfo.getLink(), true);
                break;
            default:
                break;
        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RecommendToOthersActivity.class));
    }
}
