package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;

import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.session.LoginExecutor;
import com.lordatec.flycar.customer.net.session.SessionRequestExecutor;
import com.lordatec.flycar.customer.net.request.BindCreditCardParam;
import com.lordatec.flycar.customer.net.request.GetVerificationCodeRequest;
import com.lordatec.flycar.customer.net.request.LoginRequest;
import com.lordatec.flycar.customer.net.request.LoginResult;
import com.lordatec.flycar.customer.net.request.RegisterRequest;
import com.lordatec.stub.server.StubServer;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member logged in at the server stand-in, with orders the test gives it. */
public final class TripStand {
    static final int PORT = Integer.getInteger("stub.port", 18080);
    public final String phone = "137" + (10000000 + new Random().nextInt(89999999));
    /** An activity to start the trip screens from, as the app's screens do. */
    public final Activity launcher = Robolectric.setupActivity(Activity.class);

    public TripStand(Context context) throws Exception {
        // A stand-in that another sandbox gave up may still hold the port for a moment.
        for (int i = 0; i < 50; i++) {
            try {
                StubServer.start(PORT);
                if (StubServer.runningState() != null) {
                    break;
                }
            } catch (java.net.BindException e) {
                // tried again below
            }
            Thread.sleep(100);
        }
        AccountStore store = AccountStore.getInstance(context);
        store.saveEnterpriseLogin(new LoginExecutor(context).login(new LoginRequest(context)).getData());
        SessionRequestExecutor executor = new SessionRequestExecutor(context);
        executor.execute(new GetVerificationCodeRequest(phone, 2));
        executor.execute(new RegisterRequest(phone, "secret1", StubServer.smsCode(phone), null));
        LoginResult login = new LoginExecutor(context).login(new LoginRequest(context, phone, "secret1")).getData();
        store.savePersonalLogin(login, phone, "secret1");
        store.saveMemberInfo(CustomerApi.getInstance(context).getMemberInfo().getData().getMemberInfo());
    }

    /** Adds an order (JSON) to this member at the stand-in; returns its id. */
    public long addOrder(String json) throws Exception {
        return Long.parseLong(stub("/stub/order?phone=" + phone + "&order=" + URLEncoder.encode(json, "UTF-8")).trim());
    }

    /** A clear call that tests and operators make to the stand-in; returns its answer. */
    public static String stub(String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + pathAndQuery).openConnection();
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    /** Binds a card to the member, as the card binding screens send it. */
    public static void bindCard(Context context, String phone) throws Exception {
        CustomerApi api = CustomerApi.getInstance(context);
        api.getVerificationCode(phone, 2);
        assertTrue(api.bindCreditCard(new BindCreditCardParam(2, null, "6225880112345678", "123", "12", "30", null,
                phone, StubServer.smsCode(phone), null, null, "China Merchants Bank", "CMBCHINA")).isSuccess());
    }

    /** A trip of the given status, starting `hours` from now, with a car type the lists can show. */
    public static String order(int status, int hours) {
        long start = System.currentTimeMillis() + hours * 3600000L;
        return "{\"orderStatus\":" + status + ",\"busiType\":1,\"planStartTime\":" + start
                + ",\"createTime\":" + (start - 86400000L) + ",\"planFee\":120,\"orderSettleType\":1"
                + ",\"startLocs\":{\"address\":\"Airport\"},\"endLocs\":{\"address\":\"Hotel\"}"
                + ",\"carType\":{\"carTypeId\":1,\"carTypeName\":\"Comfort\",\"subCarTypeName\":[\"Sedan\"],\"pictureUrlApp\":\"{}\"}"
                + ",\"oldCarType\":{\"carTypeId\":1,\"carTypeName\":\"Comfort\"}"
                + ",\"orderPrice\":{\"startFee\":100}"
                + (status < 3 ? "" : ",\"driverName\":\"Wang Lei\",\"driverPhone\":\"13800000001\""
                        + ",\"car\":{\"vehicleNumber\":\"A-12345\",\"carModeName\":\"Sedan\"}") + "}";
    }

    /** The member's points records as the points list shows them: "source points" each, newest first. */
    public static List<String> pointsRecords() throws Exception {
        MyIntegralActivity points = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        await(() -> points.contentView.getVisibility() == View.VISIBLE);
        List<String> records = new ArrayList<String>();
        for (int i = 0; i < points.adapter.getCount(); i++) {
            View row = points.adapter.getView(i, null, points.listView);
            records.add(((TextView) row.findViewById(R.id.my_integral_item_type)).getText() + " "
                    + ((TextView) row.findViewById(R.id.my_integral_item_integral)).getText());
        }
        return records;
    }

    /** The intent of the screen last started from the launcher. */
    public Intent started() {
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (the app's tasks call the stand-in). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
