/*
 * Runs RTPushService against StubServer and checks that pushes become notifications, stored
 * messages and screen changes. Each test clears the static instance of the app's singletons and
 * logs a new member in through LoginActivity. It takes the RTPushService start that the login
 * requested and creates the service from it, and @After destroys it. Pushes are triggered on
 * /stub/push paths through plain. handlePushesUntil runs RTPushHandleService for each start the
 * app queued, polling until the test's condition holds, and waitFor fails after thirty seconds.
 */
package com.lordatec.flycar.customer.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.common.push.CityLocator;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.account.AuthenticatorAccountManager;
import com.lordatec.flycar.customer.activity.CarLocationActivity;
import com.lordatec.flycar.customer.activity.LoginActivity;
import com.lordatec.flycar.customer.activity.MessageDetailActivity;
import com.lordatec.flycar.customer.activity.MessageListActivity;
import com.lordatec.flycar.customer.activity.MyTripListActivity;
import com.lordatec.flycar.customer.activity.TripStand;
import com.lordatec.flycar.customer.db.CustomerDatabase;
import com.lordatec.flycar.customer.db.MessageInfoStore;
import com.lordatec.flycar.customer.model.MessageInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.provider.MessageCountProvider;
import com.lordatec.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

/** The push connection against the stand-in: pushes become notifications and stored messages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AuthenticatorAccountManager.class)
public class PushJobTest {
    /**
     * The password every test's member registers and logs in with.
     */
    private static final String PASSWORD = "secret1";
    private Application app;
    /**
     * Kept so stopPush can destroy the service this test created.
     */
    private ServiceController<RTPushService> pushService;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(Integer.getInteger("stub.port", 18080));
    }

    @Before
    public void freshApp() throws Exception {
        // The app's singletons keep the context of the run that made them.
        for (Class<?> type : new Class<?>[] {AccountStore.class, CustomerApi.class, CityLocator.class,
                CustomerDatabase.class, MessageInfoStore.class, MessageCountProvider.class}) {
            // Each listed class must declare a static field named instance. Clearing it makes the
            // next getInstance work on this run's application.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
    }

    /** A test's push connection closes with it, so that the next test's app is the only one connected. */
    @After
    public void stopPush() {
        // Stays null when a test failed before loggedInWithPush created the service.
        if (pushService != null) {
            pushService.destroy();
        }
    }

    @Test
    public void anOrderChangeBecomesANotificationAndAMessageThatReadingClears() throws Exception {
        // Creates an order with status 7 and fee 58.5. The server's answer, with quotes stripped,
        // is its id.
        String phone = loggedInWithPush();
        String orderId = plain("/stub/order", "phone=" + phone + "&order=" + URLEncoder.encode("{\"orderStatus\":7,\"orderFee\":58.5}", "UTF-8"));
        // The app is in the background when the push comes.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // A status-8 push for that order. The test waits for exactly one unread type-1 message
        // before looking for the notification.
        plain("/stub/push/orderStatus", "orderId=" + orderId + "&status=8");
        MessageCountProvider counts = MessageCountProvider.getInstance(app);
        handlePushesUntil(() -> counts.getUnreadCounts().get(1) == 1);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Scans every posted notification for the expected content text, since other notifications
        // may also have been posted.
        waitFor(() -> {
            boolean notified = false;
            for (Notification notification : shadowOf(notifications).getAllNotifications()) {
                notified |= "行程已结束".equals(String.valueOf(shadowOf(notification).getContentText()));
            }
            return notified;
        });

        // The unread total is taken before the list opens. Opening the order tab must mark its
        // single row read and lower the total by one.
        int unread = counts.getUnreadTotal();
        Intent open = new Intent(app, MessageListActivity.class).putExtra("messageType", 1);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        ListView rows = list.findViewById(R.id.messageOrderListView);
        assertEquals(1, rows.getAdapter().getCount());
        TextView orderNo = rows.getAdapter().getView(0, null, rows).findViewById(R.id.itemText0);
        // The row's first text shows the order id.
        assertEquals(orderId, orderNo.getText().toString());
        assertEquals(unread - 1, counts.getUnreadTotal());
    }

    @Test
    public void aNoticeIsListedAndItsDetailShown() throws Exception {
        loggedInWithPush();
        // A random suffix tells this notice apart from notices other tests pushed to the shared
        // server.
        String text = "Half price, week " + new Random().nextInt(100000);
        // Pushes a type-2 notice with a digest and an HTML detail. The server answers with its id.
        String id = plain("/stub/push/notice", "type=2&simple=" + URLEncoder.encode(text, "UTF-8")
                + "&detail=" + URLEncoder.encode("<p>Half price on every trip</p>", "UTF-8"));
        MessageCountProvider counts = MessageCountProvider.getInstance(app);
        handlePushesUntil(() -> counts.getMessages(2) != null && rowsOf(counts.getMessages(2), text));

        Intent open = new Intent(app, MessageListActivity.class).putExtra("messageType", 2);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        ListView rows = list.findViewById(R.id.messageListView);
        boolean listed = false;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            TextView digest = rows.getAdapter().getView(i, null, rows).findViewById(R.id.digestTextView);
            listed |= text.equals(digest.getText().toString());
        }
        assertTrue(listed);

        Intent detail = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("flycar://message?id=" + id)).setPackage(app.getPackageName());
        assertEquals(MessageDetailActivity.class.getName(), app.getPackageManager().resolveActivity(detail, 0).activityInfo.name);
        MessageDetailActivity page = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        WebView web = page.findViewById(R.id.messageDetailWebView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Half price on every trip"));
    }

    @Test
    public void aNoticeWaitingForTheAppIsStoredOnce() throws Exception {
        String text = "Rainy day rides " + new Random().nextInt(100000);
        // The notice is pushed before the member logs in, so it waits for the app to connect.
        plain("/stub/push/notice", "type=3&simple=" + URLEncoder.encode(text, "UTF-8"));
        loggedInWithPush();
        MessageCountProvider counts = MessageCountProvider.getInstance(app);
        handlePushesUntil(() -> stored(counts.getMessages(3), text) > 0);
        // Keeps handling pushes for two more seconds, so a repeated delivery would be stored
        // before the count is checked as exactly 1.
        long settled = System.currentTimeMillis() + 2000;
        handlePushesUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(1, stored(counts.getMessages(3), text));
    }

    @Test
    public void aDriversArrivalNamesTheDriverAndTheCar() throws Exception {
        String phone = loggedInWithPush();
        // The order carries the driver's name and phone and the car's plate and model. The row
        // must show the driver by the first letter of the name with a fixed suffix, and the model
        // and plate joined by a separator.
        String order = "{\"orderStatus\":5,\"planStartTime\":" + System.currentTimeMillis() + ",\"driverName\":\"Wang Lei\""
                + ",\"driverPhone\":\"13800000001\",\"car\":{\"vehicleNumber\":\"A-12345\",\"carModeName\":\"Sedan\"}}";
        String orderId = plain("/stub/order", "phone=" + phone + "&order=" + URLEncoder.encode(order, "UTF-8"));
        plain("/stub/push/orderStatus", "orderId=" + orderId + "&status=6");
        MessageCountProvider counts = MessageCountProvider.getInstance(app);
        handlePushesUntil(() -> counts.getMessages(1) != null && !counts.getMessages(1).isEmpty());

        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
                new Intent(app, MessageListActivity.class).putExtra("messageType", 1)).setup().get();
        ListView rows = list.findViewById(R.id.messageOrderListView);
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("W师傅", ((TextView) row.findViewById(R.id.itemText1)).getText().toString());
        assertEquals("Sedan，A-12345", ((TextView) row.findViewById(R.id.itemText3)).getText().toString());
    }

    @Test
    public void aDispatchedOrderOpensItsCarWhenTheDriversGrabComes() throws Exception {
        String phone = loggedInWithPush();
        // The order JSON comes from TripStand.order(2, 0).
        String orderId = plain("/stub/order", "phone=" + phone + "&order=" + URLEncoder.encode(TripStand.order(2, 0), "UTF-8"));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // This time the app is in the foreground when the grab arrives.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        OrderInfo order = new OrderInfo();
        order.setOrderId(Long.parseLong(orderId));
        MyTripListActivity trips = Robolectric.buildActivity(MyTripListActivity.class,
                new Intent(app, MyTripListActivity.class).putExtra("dispatchOrder", order)).setup().get();
        // No time passes on the dispatch dialog's countdown: only the grab push ends it.
        handlePushesUntil(trips::isFinishing);
        assertEquals(CarLocationActivity.class.getName(), shadowOf(trips).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aListOpenOnTheActivitiesTabShowsAPushedActivity() throws Exception {
        loggedInWithPush();
        Intent open = new Intent(app, MessageListActivity.class).putExtra("messageType", 3);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        ListView rows = list.findViewById(R.id.messageListView);
        // The row count before the push. The list already open must grow without being rebuilt.
        int before = rows.getAdapter().getCount();
        plain("/stub/push/notice", "type=3&simple=" + URLEncoder.encode("Spring rides", "UTF-8"));
        handlePushesUntil(() -> rows.getAdapter().getCount() > before);
    }

    private static boolean rowsOf(java.util.List<MessageInfo> messages, String text) {
        return stored(messages, text) > 0;
    }

    /**
     * Counts the messages whose digest contains text. A null list counts as 0.
     */
    private static int stored(java.util.List<MessageInfo> messages, String text) {
        int stored = 0;
        for (MessageInfo message : messages == null ? Collections.<MessageInfo>emptyList() : messages) {
            stored += message.getSimple().contains(text) ? 1 : 0;
        }
        return stored;
    }

    /** Registers and logs in a member on the login screen, then runs the push service that it started. */
    private String loggedInWithPush() throws Exception {
        // A random 11-digit number starting 139, new for each call.
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        CustomerApi api = CustomerApi.getInstance(app);
        // The code is requested before registering, so that smsCode has a code to return.
        assertTrue(api.getVerificationCode(phone, 2).isSuccess());
        assertTrue(api.register(phone, PASSWORD, StubServer.smsCode(phone), null).isSuccess());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.userNameEditText)).setText(phone);
        ((TextView) login.findViewById(R.id.passwordEditText)).setText(PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        // LoginActivity finishes after a successful login, and it is that login which asks for the
        // push service to start.
        waitFor(login::isFinishing);

        // Takes the first queued service start with the push action. Starts queued before it are
        // consumed on the way.
        Intent start = started(next -> "com.lordatec.flycar.RTPushService".equals(next.getAction()));
        // The system's sticky connectivity broadcast reaches the service's receiver when it registers.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Only create is called on the service, and it is kept so stopPush can destroy it.
        pushService = Robolectric.buildService(RTPushService.class, start).create();
        return phone;
    }

    /** Runs the handle service for each pushed package, as Android does, until the condition holds. */
    private void handlePushesUntil(Callable<Boolean> done) throws Exception {
        waitFor(() -> {
            // Drains every queued service start on each poll. Starts for any component other than
            // RTPushHandleService are consumed without being run.
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (next.getComponent() != null && RTPushHandleService.class.getName().equals(next.getComponent().getClassName())) {
                    // Delivers the pushed intent with flags 0 and start id 1.
                    Robolectric.buildService(RTPushHandleService.class, next).create().startCommand(0, 1);
                }
            }
            return done.call();
        });
    }

    /** Waits for a service start that the app asked for, skipping the others. */
    private Intent started(Predicate<Intent> wanted) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Stops at the first match. Non-matching starts read before it are dropped from the
            // queue.
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedService()) != null; ) {
                found[0] = wanted.test(next) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String plain(String path, String query) throws Exception {
        // Uses the same port property as the server started in startServer.
        URL url = new URL("http://127.0.0.1:" + Integer.getInteger("stub.port", 18080) + path + "?" + query);
        try (InputStream in = url.openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // Returns the whole body as one token with its double quotes removed, so an id sent as
            // a JSON string comes back bare.
            return scanner.useDelimiter("\\A").next().replace("\"", "");
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Allows 30 s and polls every 20 ms, idling the main looper between checks so posted work
        // runs.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
