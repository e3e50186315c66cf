/*
 * Tests sharing through the WX API. A newly logged-in member's recommend button must send a
 * timeline web-page message built from that member's recommend code. The share-reply activity
 * WXEntryActivity must credit points once and no more. WXAPIFactory.SENT records every request
 * sent, and the tests read it by position.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.content.Intent;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.provider.ShareInfoProvider;
import com.lordatec.flycar.customer.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recommending the app reaches WeChat with the share content; a successful share earns points once. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void recommendsTheAppWithTheShareContent() throws Exception {
        PersonalTesting.logInNewMember(context);
        ShareInfoProvider.getInstance(context).refresh();
        RecommendToOthersActivity recommend = Robolectric.buildActivity(RecommendToOthersActivity.class).setup().get();
        // SENT may already hold requests from earlier tests, so its size before the click is the
        // index of this click's request.
        int sent = WXAPIFactory.SENT.size();
        recommend.findViewById(R.id.recommend_to_friends).performClick();

        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT.get(sent);
        String code = AccountStore.getInstance(context).getMemberInfo().getRecomCode();
        assertEquals("用我的推荐码" + code + "注册", req.message.title);
        assertEquals("使用推荐码" + code + "注册，即可获得积分。", req.message.description);
        // The page address comes from the share info loaded by refresh above.
        assertEquals("http://127.0.0.1/share/1010", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
    }

    @Test
    public void aSuccessfulShareEarnsItsPointsOnce() throws Exception {
        PersonalTesting.logInNewMember(context);
        // These static fields outlive a test, so they are set here before the reply activity reads
        // them.
        WXEntryActivity.shareTime = 0;
        WXEntryActivity.orderId = 77;
        // The reply with errCode 0 leads to the points dialog and a balance of 20.
        Intent answer = new Intent(context, WXEntryActivity.class).putExtra("errCode", 0);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        PersonalTesting.waitFor(() -> entry.getFragmentManager().findFragmentByTag("showPointDialog") != null);
        assertEquals(20, AccountStore.getInstance(context).getMemberInfo().getIntegral());

        // The same reply a second time makes the activity finish at once with the share-success
        // toast, and the balance stays at 20.
        WXEntryActivity again = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(context.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        assertEquals(20, AccountStore.getInstance(context).getMemberInfo().getIntegral());
    }
}
