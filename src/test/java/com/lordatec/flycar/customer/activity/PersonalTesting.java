/*
 * Helpers shared by the personal and trip tests. They bring up the StubServer, register a fresh
 * member, log it in and store its session and member info in AccountStore. They also run the main
 * looper until a background task's answer has reached the screen. logInNewMember must run before
 * any screen that needs a logged-in member is built.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.os.Looper;

import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetVerificationCodeRequest;
import com.lordatec.flycar.customer.net.request.LoginRequest;
import com.lordatec.flycar.customer.net.request.LoginResult;
import com.lordatec.flycar.customer.net.request.RegisterRequest;
import com.lordatec.flycar.customer.net.session.LoginExecutor;
import com.lordatec.flycar.customer.net.session.SessionRequestExecutor;
import com.lordatec.stub.server.StubServer;

import java.util.Random;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** A new member logged in at the server stand-in, and waiting for the screens' tasks. */
final class PersonalTesting {

    /**
     * Every member registered here gets this password, which lets logIn sign any of them in again
     * by phone alone.
     */
    static final String PASSWORD = "secret1";

    /** Registers a new member, logs it in as the login screen does and returns its phone. */
    static String logInNewMember(Context context) throws Exception {
        // The port comes from the stub.port system property, and 18080 is used when it is unset.
        StubServer.start(Integer.getInteger("stub.port", 18080));
        AccountStore store = AccountStore.getInstance(context);
        // Logs in without a member first and stores the result as the enterprise login, before the
        // executor below sends the code and register requests.
        store.saveEnterpriseLogin(new LoginExecutor(context).login(new LoginRequest(context)).getData());
        SessionRequestExecutor executor = new SessionRequestExecutor(context);
        // "139" plus a number from 10000000 to 99999998 gives an 11-digit phone, random so each
        // test registers a member the server has not seen.
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        executor.execute(new GetVerificationCodeRequest(phone, 2));
        // Registers with the SMS code the StubServer holds for that phone, which stands for the
        // code a person would read.
        executor.execute(new RegisterRequest(phone, PASSWORD, StubServer.smsCode(phone), null));
        logIn(context, phone);
        return phone;
    }

    static void logIn(Context context, String phone) {
        AccountStore store = AccountStore.getInstance(context);
        LoginResult login = new LoginExecutor(context).login(new LoginRequest(context, phone, PASSWORD)).getData();
        store.savePersonalLogin(login, phone, PASSWORD);
        // Fetches the member info only after the personal login is saved, then stores it for the
        // screens to read.
        store.saveMemberInfo(CustomerApi.getInstance(context).getMemberInfo().getData().getMemberInfo());
    }

    /** Runs the main looper until the condition holds (tasks answer on background threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives the condition 10 seconds. fail throws, which ends the loop on time-out.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each round sleeps 10 ms for background threads, then idles the main looper so the
            // results they posted run before the condition is checked again.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private PersonalTesting() {
    }
}
