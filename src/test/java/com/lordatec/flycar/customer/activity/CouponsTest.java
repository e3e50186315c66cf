/*
 * Covers coupons: redeeming one by number, listing and sharing it, refusing coupons by status,
 * validity window or service type, and exchanging points for a coupon. stub() makes plain GET
 * calls to a local HTTP server to issue coupons and set a member's points before the screens are
 * driven. coupons() opens MyCouponActivity in a given launch mode for a service type: with mode 2
 * a chosen coupon is returned and the screen finishes, and with mode 1 the screen lists coupons.
 * refusal() calls useCoupon, reads the message of the error dialog it shows and dismisses it, so
 * that one screen can be checked against several coupons in turn.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.provider.ServerClock;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons: redeemed by number, listed and shared, taken for points, and the rules of their use. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** An operator call to the stand-in (a clear GET); answers its text. */
    static String stub(String pathAndQuery) throws Exception {
        // The port comes from the system property stub.port and is 18080 when that is unset.
        URL url = new URL("http://127.0.0.1:" + Integer.getInteger("stub.port", 18080) + pathAndQuery);
        try (InputStream in = url.openStream()) {
            // The \A delimiter reads the whole body as one token, and quotes are stripped, so a
            // JSON string answer comes back as bare text.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next().replace("\"", "");
        }
    }

    private MyCouponActivity coupons(int launchModel, int serviceTypeId) {
        Intent intent = new Intent(context, MyCouponActivity.class)
                .putExtra("launchModel", launchModel).putExtra("serviceTypeId", serviceTypeId).putExtra("canOrder", true);
        return Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
    }

    @Test
    public void refusesAnEmptyNumberThenRedeemsOneAndListsIt() throws Exception {
        PersonalTesting.logInNewMember(context);
        // The returned text is the number of a newly issued coupon with a denomination of 20.
        String number = stub("/stub/issueCoupon?deno=20");

        MyCouponActivity select = coupons(2, 0);
        // Pressing use with an empty code shows a toast and leaves the screen open.
        select.findViewById(R.id.useButton).performClick();
        assertEquals(context.getString(R.string.my_coupon_code_empty_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());

        ((EditText) select.findViewById(R.id.codeEditText)).setText(number);
        select.findViewById(R.id.useButton).performClick();
        // In mode 2 a valid number finishes the screen with RESULT_OK and returns the coupon under
        // "couponInfo".
        PersonalTesting.waitFor(select::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        CouponInfo chosen = shadowOf(select).getResultIntent().getParcelableExtra("couponInfo");
        assertEquals(number, chosen.getNum());

        MyCouponActivity list = coupons(1, 0);
        PersonalTesting.waitFor(() -> list.couponAdapter != null);
        // The redeemed coupon is now the member's only coupon.
        assertEquals(1, list.couponAdapter.getCount());
        assertEquals(number, list.couponAdapter.getItem(0).getNum());

        // Shared with a friend: the coupon's share content reaches WeChat.
        list.couponAdapter.getView(0, null, list.couponListView).findViewById(R.id.shareCoupon).performClick();
        // Pending transactions run so that the share dialog fragment can be found by its tag.
        list.getFragmentManager().executePendingTransactions();
        DialogFragment share = (DialogFragment) list.getFragmentManager().findFragmentByTag("shareDailog");
        // The current size of SENT is recorded so that the message sent by this click is the one
        // read, whatever earlier tests sent.
        int sent = WXAPIFactory.SENT.size();
        share.getDialog().findViewById(R.id.friendView).performClick();
        // The title shared carries the coupon's denomination of 20.
        assertEquals("送您一张20元优惠券", ((SendMessageToWX.Req) WXAPIFactory.SENT.get(sent)).message.title);
    }

    @Test
    public void refusesUsedExpiredFutureAndOtherServiceCoupons() throws Exception {
        PersonalTesting.logInNewMember(context);
        MyCouponActivity select = coupons(2, 5);
        // Validity windows are built around server time, because that is the clock the screen
        // reads.
        long now = ServerClock.getInstance(select).currentTime().getTime();

        // Status 3 is refused as used even inside a valid window.
        assertRefused(select, coupon(3, now - 1000, now + 100000, null), R.string.my_coupon_invalid_used);
        // A window that ended before now is refused as expired.
        assertRefused(select, coupon(2, now - 2000, now - 1000, null), R.string.my_coupon_invalid_expire);
        // A window that starts in the future is refused with the not-exist message, as is status 1
        // below.
        assertRefused(select, coupon(2, now + 100000, now + 200000, null), R.string.my_coupon_invalid_not_exist);
        assertRefused(select, coupon(1, now - 1000, now + 100000, null), R.string.my_coupon_invalid_not_exist);
        // The select screen was opened for service type 5, so a coupon limited to type 7 is
        // refused with the service-type message, formatted here with an empty argument.
        assertEquals(select.getString(R.string.my_coupon_invalid_service_type, ""),
                refusal(select, coupon(2, now - 1000, now + 100000, new int[]{7})));

        // Status 2, a current window and service type 5 pass every check, so the coupon is
        // returned and the screen finishes.
        select.useCoupon(coupon(2, now - 1000, now + 100000, new int[]{5}));
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
    }

    private static CouponInfo coupon(int status, long start, long end, int[] serviceTypes) {
        CouponInfo coupon = new CouponInfo();
        coupon.setStatus(status);
        coupon.setStartTime(start);
        coupon.setEndTime(end);
        coupon.setServiceTypeIds(serviceTypes);
        return coupon;
    }

    private static void assertRefused(MyCouponActivity activity, CouponInfo coupon, int messageId) {
        assertEquals(activity.getString(messageId), refusal(activity, coupon));
    }

    /** The message of the dialog that useCoupon shows, which is then closed. */
    private static String refusal(MyCouponActivity activity, CouponInfo coupon) {
        // Each refused coupon shows an error dialog; pending transactions then run so that it can
        // be found by its tag.
        activity.useCoupon(coupon);
        activity.getFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("errorDialogFragment");
        // A refusal must never finish the screen.
        assertFalse(activity.isFinishing());
        String message = dialog.getArguments().getString("message");
        // Dismissing the dialog before the next call means the next lookup by tag finds the new
        // dialog, not this one.
        dialog.dismissAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        return message;
    }

    @Test
    public void takesACouponForPoints() throws Exception {
        String phone = PersonalTesting.logInNewMember(context);
        // Sets the member's points to 300.
        stub("/stub/member?phone=" + phone + "&integral=300");
        // Logging in again lets the stored member info pick up the 300 points before the exchange.
        PersonalTesting.logIn(context, phone);

        MyCouponActivity list = coupons(1, 0);
        // The exchange screen is opened by calling the click listener directly.
        new CouponExchangeClickListener(list).onClick(null);
        Intent started = shadowOf(list).getNextStartedActivity();
        CouponExchangeActivity exchange = Robolectric.buildActivity(CouponExchangeActivity.class, started).setup().get();
        PersonalTesting.waitFor(() -> exchange.couponAdapter != null);

        // The first offer on the list is taken.
        exchange.couponAdapter.getView(0, null, exchange.couponListView)
                .findViewById(R.id.exchangeTextView1).performClick();
        exchange.getFragmentManager().executePendingTransactions();
        DialogFragment confirm = (DialogFragment) exchange.getFragmentManager().findFragmentByTag("takeDialog");
        confirm.getDialog().findViewById(R.id.confirmView).performClick();
        // The exchanged flag is polled because the exchange completes asynchronously.
        PersonalTesting.waitFor(() -> exchange.exchanged);

        // The balance falls from 300 to 200, so this offer costs 100 points; both the label and
        // the stored member info show it.
        assertEquals(context.getString(R.string.coupon_exchange_integral, "200"),
                ((TextView) exchange.findViewById(R.id.integralTextView)).getText().toString());
        assertEquals(200, AccountStore.getInstance(context).getMemberInfo().getIntegral());
        // Finishing the exchange screen after an exchange sets RESULT_OK, which the list then
        // receives.
        exchange.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(exchange).getResultCode());
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        // Given that result, the list reloads and now holds the one coupon taken.
        PersonalTesting.waitFor(() -> list.couponAdapter != null && list.couponAdapter.getCount() == 1);
    }
}
