/*
 * Exercises OrderController on a WithinCallActivity host against StubServer. It covers where
 * navigateToJourney leads, how dispatchOrder retries after a refusal, and that cancelOrder
 * succeeds once. Before each test it starts the server and logs in both the app and a newly
 * registered member. It also saves member and business info in AccountStore and sets the dispatch
 * stub to accept. Helpers create orders and change server behaviour over plain HTTP on /stub
 * paths. waitFor polls a condition while idling the main looper and fails after ten seconds.
 */
package com.lordatec.flycar.customer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.activity.CarLocationActivity;
import com.lordatec.flycar.customer.activity.ScheduleJourneyActivity;
import com.lordatec.flycar.customer.activity.WithinCallActivity;
import com.lordatec.flycar.customer.model.BusinessInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetVerificationCodeRequest;
import com.lordatec.flycar.customer.net.request.LoginRequest;
import com.lordatec.flycar.customer.net.request.RegisterRequest;
import com.lordatec.flycar.customer.net.session.LoginExecutor;
import com.lordatec.flycar.customer.net.session.SessionRequestExecutor;
import com.lordatec.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** The order rules of booking now: which screen an order goes back to, dispatching again, cancelling. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    /**
     * The same port property as the other tests, default 18080.
     */
    private static final int PORT = Integer.getInteger("stub.port", 18080);

    private Application app;
    private String phone;
    private WithinCallActivity host;
    private OrderController controller;

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StubServer.start(PORT);
        AccountStore store = AccountStore.getInstance(app);
        store.saveEnterpriseLogin(new LoginExecutor(app).login(new LoginRequest(app)).getData());
        // A random 11-digit number starting 137, so each test registers a member the server has
        // not seen.
        phone = "137" + (10000000 + new Random().nextInt(89999999));
        SessionRequestExecutor executor = new SessionRequestExecutor(app);
        executor.execute(new GetVerificationCodeRequest(phone, 2));
        executor.execute(new RegisterRequest(phone, "secret1", StubServer.smsCode(phone), null));
        // The member is logged in only after registering, and member info is fetched after that
        // login, in that order.
        store.savePersonalLogin(new LoginExecutor(app).login(new LoginRequest(app, phone, "secret1")).getData(), phone, "secret1");
        store.saveMemberInfo(CustomerApi.getInstance(app).getMemberInfo().getData().getMemberInfo());
        // Business info with a null id and isMatchCar 0 is the default the navigation test starts
        // from.
        store.saveBusinessInfo(business(null, 0));
        Intent intent = new Intent(app, WithinCallActivity.class).putExtra("business_info", new BusinessInfo());
        host = Robolectric.buildActivity(WithinCallActivity.class, intent).setup().get();
        controller = new OrderController(host);
        // Dispatch is accepted by default. The retry test switches refusal on for its first
        // attempt only.
        stub("/stub/dispatch?accept=1");
    }

    private static BusinessInfo business(Integer id, int isMatchCar) {
        BusinessInfo info = new BusinessInfo();
        info.setBusinessId(id);
        info.setIsMatchCar(isMatchCar);
        return info;
    }

    /**
     * Fetches a stub path and returns the whole body, because the "\\A" delimiter makes it one
     * token. It returns "" when the body is empty.
     */
    private static String stub(String pathAndQuery) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + PORT + pathAndQuery).openStream()) {
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        }
    }

    /** A dispatching order of this member at People's Square. */
    private OrderInfo dispatchingOrder() throws Exception {
        // Creates a status-2 order at a fixed start place. The server answers with the new order's
        // id as text, which is trimmed and parsed, and only that id is set on the returned
        // OrderInfo.
        String json = "{\"orderStatus\":2,\"busiType\":2,\"carType\":{\"carTypeId\":1},\"startLocs\":{\"address\":\"人民广场\",\"longitude\":121.4737,\"latitude\":31.2304}}";
        long id = Long.parseLong(stub("/stub/order?phone=" + phone + "&order=" + URLEncoder.encode(json, "UTF-8")).trim());
        OrderInfo order = new OrderInfo();
        order.setOrderId(id);
        return order;
    }

    /**
     * Polls every 10 ms, idling the main looper between checks so posted work runs, and fails once
     * 10000 ms have passed.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits until the host shows a fragment with that tag, then returns it as a DialogFragment.
     */
    private DialogFragment dialog(String tag) throws Exception {
        waitFor(() -> host.getFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) host.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Fails if the host started nothing, and otherwise gives the class name of the activity it
     * started.
     */
    private String nextScreen() {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    /**
     * With the default business info the order goes back to WithinCallActivity. Id 7 with
     * isMatchCar 1 leads to ScheduleJourneyActivity, and isMatchCar 2 leads back to
     * WithinCallActivity, so of these values only 1 picks the schedule screen.
     */
    @Test
    public void anOrderGoesBackToTheScreenOfItsBusiness() {
        AccountStore store = AccountStore.getInstance(app);
        controller.navigateToJourney(R.string.dispatch_car_failure, new OrderInfo());
        assertEquals(WithinCallActivity.class.getName(), nextScreen());
        store.saveBusinessInfo(business(7, 1));
        controller.navigateToJourney(R.string.dispatch_car_failure, new OrderInfo());
        assertEquals(ScheduleJourneyActivity.class.getName(), nextScreen());
        store.saveBusinessInfo(business(7, 2));
        controller.navigateToJourney(R.string.dispatch_car_failure, new OrderInfo());
        assertEquals(WithinCallActivity.class.getName(), nextScreen());
    }

    @Test
    public void aTurnedDownDispatchIsSentAgainUntilADriverTakesTheOrder() throws Exception {
        OrderInfo order = dispatchingOrder();
        // The first dispatch is refused, which shows the failure dialog. Acceptance is switched on
        // before confirming, so the repeated dispatch succeeds.
        stub("/stub/dispatch?accept=0");
        controller.dispatchOrder(order);
        DialogFragment failure = dialog("dispatchFailureDialog");
        stub("/stub/dispatch?accept=1");
        failure.getView().findViewById(R.id.confirmView).performClick();
        dialog("dispatchCarDialog");
        // Advances the main looper clock by 101 seconds so the dispatch dialog's delayed work
        // runs. The host then finishes and opens CarLocationActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
        waitFor(host::isFinishing);
        assertEquals(CarLocationActivity.class.getName(), nextScreen());
    }

    @Test
    public void anOrderIsCancelledOnceAndASecondCancelIsRefused() throws Exception {
        OrderInfo order = dispatchingOrder();
        controller.cancelOrder(order);
        waitFor(host::isFinishing);
        assertEquals(WithinCallActivity.class.getName(), nextScreen());
        // After the first cancel the server must hold the order at status 9. Cancelling the same
        // order again must show the dialog tagged statusInvalidDialogFragment.
        assertEquals(9, CustomerApi.getInstance(app).getNormalOrderDetail(new Long[]{order.getOrderId()})
                .getData().getOrderInfoList().get(0).getOrderStatus());
        controller.cancelOrder(order);
        assertTrue(dialog("statusInvalidDialogFragment").isAdded());
    }
}
