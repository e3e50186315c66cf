/*
 * Runs the paying, balance, bill and credit card flows against a local stub server. Before each
 * test, a fresh member is registered and logged in through the login screen. Screens are built one
 * at a time from the intents the previous screen started, and results are handed back by hand. The
 * payment web page is opened and made to report through its JavaScript bridge. The server is
 * started once for the class, so every test registers under a new random number, and the static
 * helpers at the end poll, click and read views while idling the main looper.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.account.AuthenticatorAccountManager;
import com.lordatec.flycar.customer.activity.fragment.MyCreditCardBindStep1Fragment;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.PayInfo;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshListView;
import com.lordatec.stub.server.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Paying, the balance and bill, and the credit card jobs, logged in against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AuthenticatorAccountManager.class)
public class PayJobsTest {
    private static final String PASSWORD = "secret1";
    private Context app;
    private String phone;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port comes from the stub.port system property, defaulting to 18080; get() reads the
        // same property, so both agree.
        StubServer.start(Integer.getInteger("stub.port", 18080));
    }

    @Before
    public void logIn() throws Exception {
        // Clears the static instance field of both singletons so that each test builds new ones
        // for its own member instead of reusing the last test's.
        for (Class<?> type : new Class<?>[] {AccountStore.class, CustomerApi.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        // An 11-digit number: 137 followed by eight digits from 10000000 to 99999998, chosen at
        // random so that it doesn't clash with members registered earlier on the shared server.
        phone = "137" + (10000000 + new Random().nextInt(89999999));
        CustomerApi api = CustomerApi.getInstance(app);
        // Asks for a verification code of type 2, then reads it back from the stub server to
        // register.
        assertTrue(api.getVerificationCode(phone, 2).isSuccess());
        assertTrue(api.register(phone, PASSWORD, StubServer.smsCode(phone), null).isSuccess());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.userNameEditText, phone);
        type(login, R.id.passwordEditText, PASSWORD);
        click(login, R.id.loginButton);
        waitFor(login::isFinishing);
        // The login screen's started activities are drained so that later checks of the next
        // started activity see only their own.
        drain(login);
    }

    @Test
    public void paysAnOrderFromTheBalanceAndTheBillListsIt() throws Exception {
        // A held order of the member's, planned at 50, that the booking sent to be paid.
        long orderId = Long.parseLong(get("/stub/order?phone=" + phone + "&order="
                + URLEncoder.encode("{\"orderStatus\":1,\"busiType\":2,\"planFee\":50,\"carType\":{\"carTypeId\":1}}", "UTF-8")).trim());
        PayActivity2 pay = payScreen(orderId, false, 0, 50);
        // Pays 80 through the first pay item, more than the 50 the order needs.
        Intent page = payOnThePage(pay, R.id.payItemBody1, "80");
        get("/stub/pay?dealId=" + Uri.parse(page.getStringExtra("payUrl")).getQueryParameter("dealId"));
        // The deal was marked paid on the stub first, so reporting status 1 finishes the pay
        // screen and leads to the trip list.
        returnFromThePage(pay, page, 1);
        waitFor(pay::isFinishing);
        assertEquals(MyTripListActivity.class.getName(), next(pay).getComponent().getClassName());

        // The bill is opened minutes later: its window ends at the app's server clock, which runs
        // on the host's clock, and that stands still between the steps here.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        MyBillActivity bill = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) bill.findViewById(R.id.myBillPtrListView)).getRefreshableView();
        // The pull-to-refresh list wraps its adapter to add a header, so the wrapped adapter's
        // count is the bill's own entries: two here.
        waitFor(() -> list.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        waitFor(() -> balance.findViewById(R.id.content_view).getVisibility() == View.VISIBLE);
        // 80 charged minus the 50 paid leaves ￥30.
        assertEquals("￥30", text(balance, R.id.account_useful));
    }

    @Test
    public void aWebPaymentOpensAndReportsUnpaid() throws Exception {
        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        click(balance, R.id.pay_num_view);
        // The amount list was started for a result; it is built from that intent, and its result
        // is passed back by hand, because Robolectric doesn't route it.
        ShadowActivity.IntentForResult amounts = shadowOf(balance).getNextStartedActivityForResult();
        ChargeAmountListActivity list = Robolectric.buildActivity(ChargeAmountListActivity.class, amounts.intent).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.chargeAmountListView);
        // Picks the amount at position 1.
        listView.performItemClick(null, 1, 1);
        shadowOf(balance).receiveResult(amounts.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        click(balance, R.id.pay_ali);
        // The Alipay page is started after an asynchronous step, so the test polls with peek,
        // which leaves the entry queued for the get that follows.
        waitFor(() -> shadowOf(balance).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(balance).getNextStartedActivityForResult().intent;
        PayByWapActivity wap = Robolectric.buildActivity(PayByWapActivity.class, page).setup().get();
        WebView web = (WebView) wap.findViewById(R.id.webView);
        // The web view loads exactly the payUrl from the intent.
        assertEquals(page.getStringExtra("payUrl"), shadowOf(web).getLastLoadedUrl());
        // The balance screen is told the payment failed, and it shows the other-errors toast.
        shadowOf(balance).receiveResult(page, Activity.RESULT_OK, new Intent().putExtra("isPaySuccess", false));
        waitFor(() -> app.getString(R.string.pay_credit_alipay_pay_error_others).equals(ShadowToast.getTextOfLatestToast()));
        // The stub's page for the deal still holds the status text the test looks for, because no
        // payment was made.
        assertTrue(get("/stub/payPage?dealId=" + Uri.parse(page.getStringExtra("payUrl")).getQueryParameter("dealId"))
                .contains("未支付"));
    }

    @Test
    public void aPagePaidBeforeTheServerKnowsLeavesTheStatusUnknown() throws Exception {
        // Unlike the first test, order 1's deal is never marked paid on the stub, so the page's
        // status 1 can't be confirmed and the pay screen shows the status-unknown dialog instead
        // of finishing.
        PayActivity2 pay = payScreen(1L, false, 0, 20);
        returnFromThePage(pay, payOnThePage(pay, R.id.payItemBody1, "20"), 1);
        waitFor(() -> pay.getFragmentManager().findFragmentByTag("statusUnknownDialogFragment") != null);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void arrearsByCardStayUnpaid() throws Exception {
        // A bound card, a balance of −30 and 30 to pay; paying through the third item ends with
        // the other-errors toast.
        PayActivity2 pay = payScreen(1L, true, -30, 30);
        pay.findViewById(R.id.payItemBody3).findViewById(R.id.chargeView).performClick();
        waitFor(() -> app.getString(R.string.tips_pay_error_others).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindsACardInTwoStepsAndListsIt() throws Exception {
        MyCreditCardActivity cards = Robolectric.buildActivity(MyCreditCardActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        click(cards, R.id.bindButton);
        MyCreditCardBindActivity bind = Robolectric.buildActivity(MyCreditCardBindActivity.class, next(cards)).setup().get();
        // Step one is the fragment tagged step1, and the bank picker's result must go to it.
        MyCreditCardBindStep1Fragment step1 = (MyCreditCardBindStep1Fragment) bind.getFragmentManager().findFragmentByTag("step1");
        click(bind, R.id.selectBankEditText);
        // The bank list is built directly rather than from a started intent, and its result is
        // given to step one with request code 1.
        MyCreditCardBankListActivity banks = Robolectric.buildActivity(MyCreditCardBankListActivity.class).setup().get();
        ListView bankList = (ListView) banks.findViewById(R.id.bankListView);
        // Banks load asynchronously, and more than one entry is needed for position 1 to exist.
        waitFor(() -> bankList.getAdapter() != null && bankList.getAdapter().getCount() > 1);
        bankList.performItemClick(null, 1, 1);
        step1.onActivityResult(1, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        type(bind, R.id.cardNoEditText, "6225880112345678");
        click(bind, R.id.nextStepButton);
        // Idling lets the move to step two happen before its fields are looked up.
        ShadowLooper.idleMainLooper();

        type(bind, R.id.selectValidityEditText, "12/30");
        type(bind, R.id.cvvCodeEditText, "123");
        type(bind, R.id.cellphoneEditText, phone);
        click(bind, R.id.getVerifyCodeButton);
        // The code button turns disabled once the code request has gone out; only then can the SMS
        // code be read from the stub.
        waitFor(() -> !bind.findViewById(R.id.getVerifyCodeButton).isEnabled());
        type(bind, R.id.verifyCodeEditText, StubServer.smsCode(phone));
        click(bind, R.id.nextStepButton);
        waitFor(bind::isFinishing);
        assertEquals(app.getString(R.string.my_credit_card_bind_binding_success_tips), ShadowToast.getTextOfLatestToast());

        MyCreditCardActivity bound = Robolectric.buildActivity(MyCreditCardActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("招商银行", text(bound, R.id.bankNameTextView));
        // Only the first two digits and the last digit of 6225880112345678 remain, grouped in
        // fours.
        assertEquals("62** **** **** ***8", text(bound, R.id.cardNoTextView));
    }

    /** The pay screen of an order whose booking asked for payAmount, as the booking opens it. */
    static PayActivity2 payScreen(long orderId, boolean boundCard, double balance, double payAmount) {
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderId(orderId);
        payInfo.setBoundCreditCard(boundCard);
        payInfo.setAccountBalance(balance);
        payInfo.setPayAmount(payAmount);
        OrderInfo order = new OrderInfo();
        order.setOrderId(payInfo.getOrderId());
        // A plain activity serves as the launcher, so PayActivity2.start builds the same intent a
        // booking would.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PayActivity2.start(from, payInfo, order);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The launcher's other started activities are drained, because the host keeps one list for
        // the whole app.
        drain(from);
        return Robolectric.buildActivity(PayActivity2.class, intent).setup().get();
    }

    /** Enters the amount in a pay item, pays, and returns the payment page that opens. */
    static Intent payOnThePage(PayActivity2 pay, int item, String amount) throws Exception {
        View body = pay.findViewById(item);
        ((TextView) body.findViewById(R.id.chargeAmountEditText)).setText(amount);
        body.findViewById(R.id.chargeView).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(PayByWapActivity.class.getName(), page.getComponent().getClassName());
        return page;
    }

    /** Opens the page and lets it report its status through the app's JS bridge. */
    static void returnFromThePage(Activity payer, Intent page, int status) throws Exception {
        PayByWapActivity wap = Robolectric.buildActivity(PayByWapActivity.class, page).setup().get();
        // The page exposes an object to JavaScript under the name flycarCustomer; its
        // forwardPage(int) is the method the page calls.
        Object bridge = shadowOf((WebView) wap.findViewById(R.id.webView)).getJavascriptInterface("flycarCustomer");
        Method forward = bridge.getClass().getMethod("forwardPage", int.class);
        // setAccessible lets the reflective call go through even when the bridge class isn't
        // public.
        forward.setAccessible(true);
        forward.invoke(bridge, status);
        // Idling runs what forwardPage posted, which finishes the page.
        ShadowLooper.idleMainLooper();
        assertTrue(wap.isFinishing());
        // The page's result code and intent are handed to the payer, since Robolectric doesn't
        // route results between built activities.
        shadowOf(payer).receiveResult(page, shadowOf(wap).getResultCode(), shadowOf(wap).getResultIntent());
    }

    static String get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + Integer.getInteger("stub.port", 18080) + path).openStream()) {
            // The \A delimiter makes the whole body one token; an empty body makes next() throw.
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Forgets the activities started so far (the host keeps one list for the whole app). */
    static void drain(Activity activity) {
        // Each get removes one entry from its queue, so the loop ends only when both queues are
        // empty.
        while (shadowOf(activity).getNextStartedActivity() != null || shadowOf(activity).getNextStartedActivityForResult() != null) {
            continue;
        }
    }

    static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // A wall-clock deadline of 20 seconds; on timeout, the failure message carries the latest
        // toast.
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked before any wait, so one that is already true returns at once.
        // Otherwise each round sleeps 20 ms for background threads and then runs the main looper's
        // queued work.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
