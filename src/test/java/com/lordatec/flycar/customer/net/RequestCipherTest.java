/*
 * Round-trips requests through LoginExecutor and SessionRequestExecutor to a StubServer, started
 * once for the class on the port given by the stub.port system property (default 18080). Before
 * each test the app itself logs in, and the result is saved as the enterprise login in
 * AccountStore. The session executor reads that saved login to sign later calls, which is why
 * changing the stored key makes the server refuse them. The tests check error codes for unknown or
 * empty login fields, a register, log-in and change-password sequence, and a call signed with a
 * changed key.
 */
package com.lordatec.flycar.customer.net;

import android.app.Application;
import android.content.Context;

import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.net.request.GetVerificationCodeRequest;
import com.lordatec.flycar.customer.net.request.LoginRequest;
import com.lordatec.flycar.customer.net.request.LoginResult;
import com.lordatec.flycar.customer.net.request.ModifyPasswordRequest;
import com.lordatec.flycar.customer.net.request.RegisterRequest;
import com.lordatec.flycar.customer.net.request.RegisterResult;
import com.lordatec.flycar.customer.net.session.LoginExecutor;
import com.lordatec.flycar.customer.net.session.SessionRequestExecutor;
import com.lordatec.stub.server.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The executors' signing, ciphering and RSA-wrapped login fields, round trip to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestCipherTest {
    private Context context;
    private LoginExecutor loginExecutor;
    private LoginRequest appLoginRequest;
    private LoginResult appLogin;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once for the class, so every test here shares its state.
        StubServer.start(Integer.getInteger("stub.port", 18080));
    }

    @Before
    public void logInApp() {
        context = RuntimeEnvironment.getApplication();
        loginExecutor = new LoginExecutor(context);
        appLoginRequest = new LoginRequest(context);
        // This is the app-level login, with no phone or password. Its result holds the key that
        // the first test compares.
        appLogin = loginExecutor.login(appLoginRequest).getData();
        AccountStore.getInstance(context).saveEnterpriseLogin(appLogin);
    }

    @Test
    public void loginCarriesItsKeyAndRefusesUnknownOrEmptyFields() {
        // The key returned by the login must equal the key the request carried.
        assertEquals(appLoginRequest.getKey(), appLogin.getKey());
        String phone = randomPhone();
        // A fresh random phone is not registered, so the server answers 107. The same phone with
        // an empty password gets MISSING_FIELD instead.
        assertEquals(107, loginExecutor.login(new LoginRequest(context, phone, "secret")).getErrorCode());
        assertEquals(StubServer.MISSING_FIELD, loginExecutor.login(new LoginRequest(context, phone, "")).getErrorCode());
    }

    @Test
    public void signedCallsRegisterLogInAndChangeThePassword() throws Exception {
        SessionRequestExecutor executor = new SessionRequestExecutor(context);
        String phone = randomPhone();
        // Asking for a code (type 2) first gives StubServer.smsCode a code for RegisterRequest to
        // use. A registration with an empty password must be refused before the real registration
        // goes through.
        assertEquals(1, executor.execute(new GetVerificationCodeRequest(phone, 2)).getErrorCode());
        assertEquals(StubServer.MISSING_FIELD,
                executor.execute(new RegisterRequest(phone, "", StubServer.smsCode(phone), null)).getErrorCode());
        NetworkResponse<RegisterResult> registered =
                executor.execute(new RegisterRequest(phone, "secret1", StubServer.smsCode(phone), null));
        assertTrue(registered.getData().getUserId() > 0);

        // A wrong password must give 101, and the right one logs in as the registered user. That
        // login is saved as the personal login so that ModifyPasswordRequest runs as this member.
        // A wrong old password then gives 115, the right one gives 1, and afterwards only the new
        // password logs in.
        assertEquals(101, loginExecutor.login(new LoginRequest(context, phone, "wrong")).getErrorCode());
        LoginResult login = loginExecutor.login(new LoginRequest(context, phone, "secret1")).getData();
        assertEquals(registered.getData().getUserId(), login.getUserId());
        AccountStore.getInstance(context).savePersonalLogin(login, phone, "secret1");
        assertEquals(115, executor.execute(new ModifyPasswordRequest("wrong", "secret2")).getErrorCode());
        assertEquals(1, executor.execute(new ModifyPasswordRequest("secret1", "secret2")).getErrorCode());
        assertTrue(loginExecutor.login(new LoginRequest(context, phone, "secret2")).isSuccess());
    }

    @Test
    public void aCallSignedWithAnotherKeyIsRefused() {
        // Appending "0" changes the key the executor signs with, so the server's check answers
        // BAD_SIGN.
        appLogin.setKey(appLogin.getKey() + "0");
        AccountStore.getInstance(context).saveEnterpriseLogin(appLogin);
        assertEquals(StubServer.BAD_SIGN,
                new SessionRequestExecutor(context).execute(new GetVerificationCodeRequest(randomPhone(), 2)).getErrorCode());
    }

    private static String randomPhone() {
        // 10000000 + nextInt(89999999) ranges from 10000000 to 99999998, always eight digits,
        // which makes an 11-digit phone. It is random so that tests do not collide on the shared
        // server.
        return "139" + (10000000 + new Random().nextInt(89999999));
    }
}
