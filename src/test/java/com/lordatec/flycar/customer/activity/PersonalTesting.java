package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.stub.server.StubServer;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** A new member logged in on the login screen at the server stand-in, and waiting for tasks. */
final class PersonalTesting {

    static final String PASSWORD = "secret1";

    /** Registers a new member, logs it in and returns its phone. */
    static String logInNewMember(Context context) throws Exception {
        StubServer.start(Integer.getInteger("stub.port", 18080));
        // The stores keep the context of the test that made them.
        for (Class<?> type : new Class<?>[] {AccountStore.class, CustomerApi.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        String phone = "136" + (10000000 + new Random().nextInt(89999999));
        CustomerApi api = CustomerApi.getInstance(context);
        api.getVerificationCode(phone, 2);
        api.register(phone, PASSWORD, StubServer.smsCode(phone), null);
        logIn(phone);
        return phone;
    }

    static void logIn(String phone) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.userNameEditText)).setText(phone);
        ((TextView) login.findViewById(R.id.passwordEditText)).setText(PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        waitFor(login::isFinishing);
    }

    /** Runs the main looper until the condition holds (tasks answer on background threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private PersonalTesting() {
    }
}
