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

/** The executors' signing and ciphering, round trip to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestCipherTest {
    private Context context;
    private AccountStore store;
    private LoginResult appLogin;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(Integer.getInteger("stub.port", 18080));
    }

    @Before
    public void logInApp() {
        context = RuntimeEnvironment.getApplication();
        store = AccountStore.getInstance(context);
        NetworkResponse<LoginResult> response = new LoginExecutor(context).login(new LoginRequest(context));
        assertTrue(response.isSuccess());
        appLogin = response.getData();
        store.saveEnterpriseLogin(appLogin);
    }

    @Test
    public void registersLogsInAndChangesPassword() throws Exception {
        SessionRequestExecutor executor = new SessionRequestExecutor(context);
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        assertEquals(1, executor.execute(new GetVerificationCodeRequest(phone, 2)).getErrorCode());
        NetworkResponse<RegisterResult> registered =
                executor.execute(new RegisterRequest(phone, "secret1", StubServer.smsCode(phone), null));
        assertTrue(registered.getData().getUserId() > 0);

        LoginExecutor loginExecutor = new LoginExecutor(context);
        assertEquals(101, loginExecutor.login(new LoginRequest(context, phone, "wrong")).getErrorCode());
        NetworkResponse<LoginResult> login = loginExecutor.login(new LoginRequest(context, phone, "secret1"));
        assertEquals(registered.getData().getUserId(), login.getData().getUserId());

        store.savePersonalLogin(login.getData(), phone, "secret1");
        assertEquals(115, executor.execute(new ModifyPasswordRequest("wrong", "secret2")).getErrorCode());
        assertEquals(1, executor.execute(new ModifyPasswordRequest("secret1", "secret2")).getErrorCode());
        assertTrue(loginExecutor.login(new LoginRequest(context, phone, "secret2")).isSuccess());
    }

    @Test
    public void refusesAnEmptyFieldAndAWrongKey() {
        SessionRequestExecutor executor = new SessionRequestExecutor(context);
        assertEquals(StubServer.MISSING_FIELD,
                executor.execute(new RegisterRequest("13900000000", "", "123456", null)).getErrorCode());

        appLogin.setKey(appLogin.getKey() + "0");
        store.saveEnterpriseLogin(appLogin);
        assertEquals(StubServer.BAD_SIGN,
                executor.execute(new GetVerificationCodeRequest("13900000000", 2)).getErrorCode());
    }
}
