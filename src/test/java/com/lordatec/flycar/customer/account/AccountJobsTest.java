/*
 * Each test drives one account job by typing into and clicking the app's views, then checks
 * toasts, the next started intent, AccountStore and answers from CustomerApi. registered makes a
 * fresh member with a random phone, so tests sharing the one StubServer don't meet each other's
 * members. logIn then signs that member in through LoginActivity. Verification codes are read from
 * StubServer.smsCode after the code request is made. Results arrive asynchronously, so waitFor
 * polls while running the main looper.
 */
package com.lordatec.flycar.customer.account;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.FindPasswordActivity;
import com.lordatec.flycar.customer.activity.HomeActivity2;
import com.lordatec.flycar.customer.activity.LoginActivity;
import com.lordatec.flycar.customer.activity.LoginErrorActivity;
import com.lordatec.flycar.customer.activity.ModifyPasswordActivity;
import com.lordatec.flycar.customer.activity.ModifyPhoneNumActivity;
import com.lordatec.flycar.customer.activity.MyHomeActivity;
import com.lordatec.flycar.customer.activity.PersonalInfoActivity;
import com.lordatec.flycar.customer.activity.RegisterActivity;
import com.lordatec.flycar.customer.model.IntegralInfo;
import com.lordatec.flycar.customer.model.UpgradeInfo;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.stub.server.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Random;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs through the app's screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Every member registered here gets this password; tests that change it use other values.
     */
    private static final String PASSWORD = "secret1";
    private Context app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, so its members and release settings are shared by every
        // test.
        StubServer.start(Integer.getInteger("stub.port", 18080));
    }

    @Before
    public void freshApp() throws Exception {
        // The app's singletons keep the context of the run that made them.
        for (Class<?> type : new Class<?>[] {AccountStore.class, CustomerApi.class}) {
            // Clearing the static field named instance makes the next getInstance build the
            // singleton again with this test's application.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void registersWithACodeAndAnInviteThatEarnsBothMembersPoints() throws Exception {
        // The inviter is registered and logged in first so that its invite code can be read.
        String inviter = registered();
        CustomerApi api = CustomerApi.getInstance(app);
        logIn(inviter);
        String inviteCode = api.getMemberInfo().getData().getMemberInfo().getRecomCode();
        String phone = newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.userNameEditText, phone);
        click(register, R.id.verifyCodeButton);
        // The test takes a disabled code button as the sign that the code was requested, and only
        // then looks the code up.
        waitFor(() -> !register.findViewById(R.id.verifyCodeButton).isEnabled());
        type(register, R.id.verifyCodeEditText, StubServer.smsCode(phone));
        type(register, R.id.passwordEditText, PASSWORD);
        click(register, R.id.inviteCodeCheckBox);
        type(register, R.id.inviteCodeEditText, inviteCode);
        click(register, R.id.registerButton);
        waitFor(register::isFinishing);
        assertEquals(app.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        // Both the new member and the inviter must now hold 50 points. The first record returned
        // must name the invite source with 50.
        for (String member : new String[] {phone, inviter}) {
            logIn(member);
            assertEquals(50, api.getMemberInfo().getData().getMemberInfo().getIntegral());
            IntegralInfo record = api.getIntegralInfo(1, 10, 0).getData().getIntegralInfoList().get(0);
            assertEquals("推荐好友 50", record.getIntegralSrcName() + " " + record.getIntegralNum());
        }
    }

    @Test
    public void logsInAndReachesHome() throws Exception {
        // The intent logIn returns is the one LoginActivity started, so HomeActivity2 opens as it
        // would after a real login.
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class, logIn(registered())).setup().get();
        assertFalse(home.isFinishing());
        assertEquals("个人账户", text(home, R.id.businessNameTextView));
    }

    @Test
    public void logsOutFromThePersonalPage() throws Exception {
        logIn(registered());
        MyHomeActivity my = Robolectric.buildActivity(MyHomeActivity.class).setup().get();
        // loginLayout must be visible before the personal info entry is used.
        assertEquals(View.VISIBLE, my.findViewById(R.id.loginLayout).getVisibility());
        click(my, R.id.personalInfoView);
        PersonalInfoActivity personal = Robolectric.buildActivity(PersonalInfoActivity.class, next(my)).setup().get();
        click(personal, R.id.logoutView);
        // Lets the click's work run so the dialog fragment is committed and can be found by its
        // tag.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) personal.getFragmentManager().findFragmentByTag("logoutDialogFragment");
        dialog.getDialog().findViewById(R.id.confirmView).performClick();
        waitFor(personal::isFinishing);
        // Confirming leads to LoginActivity and leaves AccountStore logged out.
        assertEquals(LoginActivity.class.getName(), next(personal).getComponent().getClassName());
        assertFalse(AccountStore.getInstance(app).isLoggedIn());
    }

    @Test
    public void refusesAWrongPasswordAndAnEmptyField() throws Exception {
        String phone = registered();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.userNameEditText, phone);
        click(login, R.id.loginButton);
        // Asserted at once without waitFor, so this toast must appear during the click itself.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.passwordEditText, "wrong11");
        click(login, R.id.loginButton);
        // Unlike the empty-field toast, this one may come later, so the test waits for it.
        waitFor(() -> app.getString(R.string.login_password_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountStore.getInstance(app).isLoggedIn());
    }

    @Test
    public void aForcedUpgradeStopsTheLoginWithItsDialog() throws Exception {
        String phone = registered();
        // The release set here makes the login show a forced upgrade. The finally block restores
        // version 1 so that later tests on the shared StubServer log in normally.
        release("versionCode=5&versionName=2.0.0&minVersionCode=3");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            type(login, R.id.userNameEditText, phone);
            type(login, R.id.passwordEditText, PASSWORD);
            click(login, R.id.loginButton);
            // Login stops at the dialog: the screen stays open and no account is stored.
            waitFor(() -> login.getFragmentManager().findFragmentByTag("upgradeDialog") != null);
            DialogFragment dialog = (DialogFragment) login.getFragmentManager().findFragmentByTag("upgradeDialog");
            assertEquals(UpgradeInfo.TYPE_UPGRADE_FORCE, dialog.getArguments().getInt("upgradeStatus"));
            assertFalse(login.isFinishing());
            assertFalse(AccountStore.getInstance(app).isLoggedIn());
        } finally {
            release("versionCode=1&versionName=1.0.0");
        }
    }

    private static void release(String query) throws Exception {
        // Sets the release that StubServer reports; the response is closed unread.
        new URL("http://127.0.0.1:" + Integer.getInteger("stub.port", 18080) + "/stub/release?" + query).openStream().close();
    }

    @Test
    public void changedPasswordTakesEffectOnTheNextLogin() throws Exception {
        String phone = registered();
        logIn(phone);
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.passwordEditText, PASSWORD);
        type(modify, R.id.newPasswordEditText, "secret2");
        click(modify, R.id.submitButton);
        waitFor(modify::isFinishing);
        CustomerApi api = CustomerApi.getInstance(app);
        // The old password now fails with code 101, and only the new one logs in.
        assertEquals(101, api.loginAuto(phone, PASSWORD, false).getErrorCode());
        assertTrue(api.loginAuto(phone, "secret2", false).isSuccess());
    }

    @Test
    public void changedPhoneTakesEffectOnTheNextLogin() throws Exception {
        String phone = registered();
        logIn(phone);
        String newPhone = newPhone();
        ModifyPhoneNumActivity modify = Robolectric.buildActivity(ModifyPhoneNumActivity.class).setup().get();
        type(modify, R.id.phoneEditText, newPhone);
        click(modify, R.id.verifyCodeButton);
        waitFor(() -> !modify.findViewById(R.id.verifyCodeButton).isEnabled());
        type(modify, R.id.verifyCodeEditText, StubServer.smsCode(newPhone));
        type(modify, R.id.passwordEditText, PASSWORD);
        click(modify, R.id.modifyButton);
        waitFor(modify::isFinishing);
        assertEquals(newPhone, AccountStore.getInstance(app).getUserName());
        CustomerApi api = CustomerApi.getInstance(app);
        // After the change, the old phone fails with code 107, and the new one logs in with the
        // same password.
        assertEquals(107, api.loginAuto(phone, PASSWORD, false).getErrorCode());
        assertTrue(api.loginAuto(newPhone, PASSWORD, false).isSuccess());
    }

    @Test
    public void findsAForgottenPassword() throws Exception {
        String phone = registered();
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.userNameEditText, phone);
        click(find, R.id.verifyCodeButton);
        waitFor(() -> !find.findViewById(R.id.verifyCodeButton).isEnabled());
        type(find, R.id.verifyCodeEditText, StubServer.smsCode(phone));
        type(find, R.id.passwordEditText, "secret3");
        click(find, R.id.resetButton);
        waitFor(find::isFinishing);
        // The reset is proved through the API: the new password logs in.
        assertTrue(CustomerApi.getInstance(app).loginAuto(phone, "secret3", false).isSuccess());
    }

    @Test
    public void staysLoggedInThroughTheAuthenticator() throws Exception {
        logIn(registered());
        AccountStore store = AccountStore.getInstance(app);
        // session keeps the token from before the call, to compare with the one stored after the
        // next request.
        String session = store.invalidatePersonalSession();
        assertTrue(CustomerApi.getInstance(app).getMemberInfo().isSuccess());
        assertNotNull(store.getPersonalToken());
        // The request still succeeds, and the stored token is non-null and different, so the
        // session was renewed rather than reused.
        assertFalse(session.equals(store.getPersonalToken()));
    }

    @Test
    public void aLoginElsewhereOpensTheLoginErrorScreen() throws Exception {
        String phone = registered();
        logIn(phone);
        // A second login through the API, as from elsewhere, leaves the app's session behind, and
        // the next screen request then meets it as invalid.
        CustomerApi.getInstance(app).loginAuto(phone, PASSWORD, false);
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.passwordEditText, PASSWORD);
        type(modify, R.id.newPasswordEditText, "secret2");
        click(modify, R.id.submitButton);
        // Peeks rather than takes, so next(modify) below still finds the started intent.
        waitFor(() -> shadowOf(modify).peekNextStartedActivity() != null);
        LoginErrorActivity error = Robolectric.buildActivity(LoginErrorActivity.class, next(modify)).setup().get();
        assertEquals(app.getString(R.string.global_invalid_session), text(error, R.id.msgTextView));
        click(error, R.id.rightButton);
        // The error screen's right button leads to LoginActivity, and the account ends up logged
        // out.
        assertEquals(LoginActivity.class.getName(), next(error).getComponent().getClassName());
        assertFalse(AccountStore.getInstance(app).isLoggedIn());
    }

    /** A new member, registered through the app's account calls. */
    private String registered() throws Exception {
        String phone = newPhone();
        CustomerApi api = CustomerApi.getInstance(app);
        // Asks for a code so that StubServer has one for smsCode to return; the invite code is
        // left null.
        assertTrue(api.getVerificationCode(phone, 2).isSuccess());
        assertTrue(api.register(phone, PASSWORD, StubServer.smsCode(phone), null).isSuccess());
        return phone;
    }

    /** Logs in on the login screen; returns the intent it opens. */
    private Intent logIn(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.userNameEditText, phone);
        type(login, R.id.passwordEditText, PASSWORD);
        click(login, R.id.loginButton);
        waitFor(login::isFinishing);
        Intent home = next(login);
        assertEquals(HomeActivity2.class.getName(), home.getComponent().getClassName());
        return home;
    }

    private static String newPhone() {
        // Builds "139" plus 10000000 + [0, 89999998], which always has eight digits, giving
        // 13910000000 to 13999999998.
        return "139" + (10000000 + new Random().nextInt(89999999));
    }

    /**
     * Sets the text directly, as it would stand after typing, without any key events.
     */
    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // screen started; a null result fails the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks every 20 ms for up to 20 s, idling the main looper between checks so posted
        // results are delivered. A timeout reports the latest toast.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
