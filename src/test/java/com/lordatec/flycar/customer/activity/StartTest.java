/*
 * Checks the launch flow. After its delay, LogoActivity finishes and starts IntroductionActivity
 * on a version's first launch, and LoginActivity on later launches when no one is logged in. The
 * introduction pager shows its enter button only on its final page, and that button leads to the
 * login screen. Before each test, the AccountStore and CustomerApi singletons are cleared so that
 * no login from an earlier test survives.
 */
package com.lordatec.flycar.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.net.client.CustomerApi;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * The start: the splash opens the introduction on a version's first launch and, nobody being logged
 * in, the login screen on a later one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The account store and the api that holds it outlive a test in the shared sandbox; a fresh start has neither. */
    @Before
    public void freshInstall() throws Exception {
        // Each type must keep a static field named "instance". Setting it to null makes the next
        // getInstance call build a fresh object.
        for (Class<?> type : new Class<?>[] {AccountStore.class, CustomerApi.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Builds the splash, advances the looper 2 seconds so its delayed start fires, and requires
     * that the splash finish. It returns the class name of the screen that was started. The method
     * fails with a null pointer if nothing was started.
     */
    private static String nextScreenAfterSplash() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(logo.isFinishing());
        Intent next = shadowOf(logo).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsTheIntroductionAndLaterOnesTheLogin() {
        // The order matters here. The first call records that this version has been launched, so
        // the second call goes to login.
        assertEquals(IntroductionActivity.class.getName(), nextScreenAfterSplash());
        assertEquals(LoginActivity.class.getName(), nextScreenAfterSplash());
        Robolectric.buildActivity(LoginActivity.class).setup();
    }

    @Test
    public void theIntroductionOffersItsEnterButtonOnlyOnTheLastPage() {
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        View enter = intro.findViewById(R.id.goImageView);
        assertEquals(View.INVISIBLE, enter.getVisibility());
        ((ViewPager) intro.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
