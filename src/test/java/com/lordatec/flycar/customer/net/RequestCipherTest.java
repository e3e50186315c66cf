package com.lordatec.flycar.customer.net;

import android.app.Application;
import android.content.Context;

import com.lordatec.flycar.customer.net.request.LoginRequest;
import com.lordatec.flycar.customer.net.request.LoginResult;
import com.lordatec.flycar.customer.net.session.LoginExecutor;
import com.lordatec.stub.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The executors' ciphering and RSA-wrapped login fields, round trip to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestCipherTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(Integer.getInteger("stub.port", 18080));
    }

    @Test
    public void loginOpensSessionsAndRefusesWrongOrEmptyFields() {
        Context context = RuntimeEnvironment.getApplication();
        LoginExecutor executor = new LoginExecutor(context);
        LoginRequest request = new LoginRequest(context);
        NetworkResponse<LoginResult> app = executor.login(request);
        assertTrue(app.isSuccess());
        assertFalse(app.getData().getSession().isEmpty());
        assertEquals(request.getKey(), app.getData().getKey());

        long uid = StubServer.runningState().createAccount("13700000001", "secret").uid;
        assertEquals(uid, executor.login(new LoginRequest(context, "13700000001", "secret")).getData().getUserId());
        assertEquals(101, executor.login(new LoginRequest(context, "13700000001", "wrong")).getErrorCode());
        assertEquals(107, executor.login(new LoginRequest(context, "13700000000", "secret")).getErrorCode());
        assertEquals(StubServer.MISSING_FIELD, executor.login(new LoginRequest(context, "13700000001", "")).getErrorCode());
    }
}
