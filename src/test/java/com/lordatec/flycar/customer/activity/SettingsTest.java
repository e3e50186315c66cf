package com.lordatec.flycar.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.graphics.drawable.BitmapDrawable;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.resource.SyncResourceProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/** The upgrade check against the stand-in's release, and the start picture it offers. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void logIn() throws Exception {
        new TripStand(RuntimeEnvironment.getApplication());
    }

    private static void stub(String pathAndQuery) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + TripStand.PORT + pathAndQuery).openStream()) {
            in.read();
        }
    }

    @Test
    public void aboutPageOffersTheNewerRelease() throws Exception {
        stub("/stub/release?versionCode=5&versionName=2.0.0");
        final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.update_to_latest).performClick();
        TripStand.await(() -> about.getFragmentManager().findFragmentByTag("upgradeDialog") != null);
        Fragment dialog = about.getFragmentManager().findFragmentByTag("upgradeDialog");
        assertEquals(1, dialog.getArguments().getInt("upgradeStatus"));
    }

    @Test
    public void upgradeIsForcedBelowTheLowestAllowedVersionAndNotOfferedAtTheNewest() throws Exception {
        stub("/stub/release?versionCode=5&versionName=2.0.0&minVersionCode=3");
        CustomerApi api = CustomerApi.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(3, api.checkUpgrade(2).getData().getUpgradeStatus());
        assertEquals(1, api.checkUpgrade(4).getData().getUpgradeStatus());
        assertEquals(2, api.checkUpgrade(5).getData().getUpgradeStatus());
    }

    @Test
    public void protocolOpensInTheWebPageAndEnvironmentAndContactPagesOpen() throws Exception {
        ProtocolDeclarationActivity protocol = Robolectric.buildActivity(ProtocolDeclarationActivity.class).setup().get();
        protocol.findViewById(R.id.service_protocol).performClick();
        Intent page = shadowOf(protocol).getNextStartedActivity();
        assertTrue(page.getStringExtra("url").endsWith("/wap/user/serviceProtocol"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView webView = findWebView(web.getWindow().getDecorView());
        assertEquals(page.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
        assertFalse(Robolectric.buildActivity(MyEnvironmentActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(ContactUsActivity.class).setup().get().isFinishing());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void startPictureWithinItsWindowShowsOnTheNextStart() throws Exception {
        long now = System.currentTimeMillis();
        stub("/stub/startPicture?stime=" + (now - 3600000) + "&etime=" + (now + 3600000) + "&timelen=2");
        new SyncResourceProvider().syncResource(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(LogoActivity.class).setup();
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        BitmapDrawable background = (BitmapDrawable) logo.findViewById(R.id.container).getBackground();
        assertNotNull(background.getBitmap());
        assertTrue(background.getBitmap().getWidth() > 0);
    }
}
