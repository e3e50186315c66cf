/*
 * Drives the settings-side screens against the local stub server. Each test first logs in a fresh
 * member through TripStand, then seeds the server through a stub URL with a release, a start
 * picture or a resource list. Only then does it work the activity or call CustomerApi. The upgrade
 * tests check the status derived from the seeded release and follow the confirm button through
 * UpgradeService into the download manager. Other tests cover the protocol web page, the splash
 * background, resource sync into RTResourceUtils, and crash logging by CrashHandler. The
 * forced-upgrade test puts the plain release back in its finally block, because every later login
 * runs as version 1.
 */
package com.lordatec.flycar.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Fragment;
import android.os.Environment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.graphics.drawable.BitmapDrawable;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.model.UpgradeInfo;
import com.lordatec.flycar.customer.common.crash.CrashHandler;
import com.lordatec.flycar.customer.resource.RTResourceUtils;
import com.lordatec.flycar.customer.resource.SyncResourceProvider;
import com.lordatec.flycar.customer.resource.model.SystemParamType;
import com.lordatec.flycar.customer.upgrade.UpgradeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/** The upgrade check against the stand-in's release, and the start picture it offers. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs before every test, so each one starts with the stub server up on PORT and a newly
     * registered random phone number. That member is logged in and its member info is stored in
     * AccountStore, which the app's session calls then rely on.
     */
    @Before
    public void logIn() throws Exception {
        new TripStand(RuntimeEnvironment.getApplication());
    }

    /**
     * Sends a request to the stub server and reads a single byte, which is enough to complete the
     * request. Unlike TripStand.stub, it ignores the answer. The try-with-resources block closes
     * the stream even if the read fails.
     */
    private static void stub(String pathAndQuery) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + TripStand.PORT + pathAndQuery).openStream()) {
            in.read();
        }
    }

    @Test
    public void aboutPageOffersTheNewerRelease() throws Exception {
        // The seeded release is versionCode 5. The running app is version 1, so the about page
        // should offer an optional upgrade rather than a forced one.
        stub("/stub/release?versionCode=5&versionName=2.0.0");
        final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.update_to_latest).performClick();
        // The check runs as a background task, so await pumps the main looper until the dialog
        // fragment is added. Looking it up at once would give null.
        TripStand.await(() -> about.getFragmentManager().findFragmentByTag("upgradeDialog") != null);
        Fragment dialog = about.getFragmentManager().findFragmentByTag("upgradeDialog");
        // Status 1 is the optional-upgrade value, the same one checkUpgrade(4) returns in the next
        // test.
        assertEquals(1, dialog.getArguments().getInt("upgradeStatus"));
    }

    @Test
    public void upgradeIsForcedBelowTheLowestAllowedVersionAndNotOfferedAtTheNewest() throws Exception {
        // With minVersionCode=3 and versionCode=5, the versions split three ways. Version 2 is
        // below the minimum and is forced. Version 4 lies between the minimum and the newest and
        // gets status 1. Version 5 equals the newest and gets status 2.
        stub("/stub/release?versionCode=5&versionName=2.0.0&minVersionCode=3");
        try {
            CustomerApi api = CustomerApi.getInstance(RuntimeEnvironment.getApplication());
            // checkUpgrade takes the caller's version code and returns the status the server
            // computed for it.
            assertEquals(UpgradeInfo.TYPE_UPGRADE_FORCE, api.checkUpgrade(2).getData().getUpgradeStatus());
            assertEquals(1, api.checkUpgrade(4).getData().getUpgradeStatus());
            assertEquals(2, api.checkUpgrade(5).getData().getUpgradeStatus());
        } finally {
            // This version (1) would be forced to upgrade and could not log in.
            stub("/stub/release?versionCode=5&versionName=2.0.0");
        }
    }

    @Test
    public void protocolOpensInTheWebPageAndEnvironmentAndContactPagesOpen() throws Exception {
        // The protocol screen is expected to start WebViewActivity with the page address in the
        // "url" extra.
        ProtocolDeclarationActivity protocol = Robolectric.buildActivity(ProtocolDeclarationActivity.class).setup().get();
        protocol.findViewById(R.id.service_protocol).performClick();
        Intent page = shadowOf(protocol).getNextStartedActivity();
        assertTrue(page.getStringExtra("url").endsWith("/wap/user/serviceProtocol"));
        // Building WebViewActivity from the recorded intent passes the same extras on, so the
        // loaded URL can be compared with the extra.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView webView = findWebView(web.getWindow().getDecorView());
        assertEquals(page.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
        // isFinishing being false shows that the screen did not close itself during setup.
        assertFalse(Robolectric.buildActivity(MyEnvironmentActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(ContactUsActivity.class).setup().get().isFinishing());
    }

    /**
     * Searches the view tree depth first, in child order, and returns the first WebView it finds,
     * or null if there is none. This way the test needs no view id for the web view.
     */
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startPictureWithinItsWindowShowsOnTheNextStart() throws Exception {
        // The display window runs from one hour before now to one hour after, so the picture is
        // current while the test runs.
        long now = System.currentTimeMillis();
        stub("/stub/startPicture?stime=" + (now - 3600000) + "&etime=" + (now + 3600000) + "&timelen=2");
        // Syncing stores the seeded start picture locally before any splash starts.
        new SyncResourceProvider().syncResource(RuntimeEnvironment.getApplication());
        // The first splash start is discarded. The assertions use the second one, which is where
        // the test expects the picture to appear.
        Robolectric.buildActivity(LogoActivity.class).setup();
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Advances the main looper by 2 seconds so that the splash's delayed work runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // NATIVE graphics mode gives the decoded bitmap a real width. The cast fails with an
        // exception if the background is not a bitmap.
        BitmapDrawable background = (BitmapDrawable) logo.findViewById(R.id.container).getBackground();
        assertNotNull(background.getBitmap());
        assertTrue(background.getBitmap().getWidth() > 0);
    }

    @Test
    public void resourcesSyncIntoTheProvider() throws Exception {
        // These values come from the resource lists the stub server serves by default: a colour
        // name for code 2, two driver languages, 50 points for type 2, and the
        // confirmableCountDown parameter.
        new SyncResourceProvider().syncResource(RuntimeEnvironment.getApplication());
        assertEquals("黑色", RTResourceUtils.getColorNameByCode(RuntimeEnvironment.getApplication(), 2));
        assertEquals(2, RTResourceUtils.getDriverLanguage(RuntimeEnvironment.getApplication()).size());
        assertEquals(50, RTResourceUtils.getIntegralTypeValueById(RuntimeEnvironment.getApplication(), 2));
        assertEquals("90000", RTResourceUtils.getSystemPrama(RuntimeEnvironment.getApplication(), SystemParamType.confirmableCountDown));
        // A list that changes at the server gets a newer version, and the next sync takes it.
        stub("/stub/resource?list=langs&items=" + java.net.URLEncoder.encode(
                "[{\"id\":\"1\",\"name\":\"Chinese\"},{\"id\":\"2\",\"name\":\"English\"},{\"id\":\"3\",\"name\":\"French\"}]", "UTF-8"));
        // A second sync replaces the language list only if the server reports a newer version for
        // it, so a size of 3 shows that the changed list was taken.
        new SyncResourceProvider().syncResource(RuntimeEnvironment.getApplication());
        assertEquals(3, RTResourceUtils.getDriverLanguage(RuntimeEnvironment.getApplication()).size());
    }

    @Test
    public void upgradeConfirmDownloadsThePackageAndAForeignPackageIsNotInstalled() throws Exception {
        // describe is "Faster|Fixes" once decoded. The dialog shows each part separately, which
        // gives the 2 children checked below.
        stub("/stub/release?versionCode=5&versionName=2.0.0&describe=Faster%7CFixes");
        final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.update_to_latest).performClick();
        TripStand.await(() -> about.getFragmentManager().findFragmentByTag("upgradeDialog") != null);
        // Idles the looper so the dialog has created its views before getDialog is read.
        ShadowLooper.idleMainLooper();
        android.app.DialogFragment dialog = (android.app.DialogFragment) about.getFragmentManager().findFragmentByTag("upgradeDialog");
        assertEquals(2, ((ViewGroup) dialog.getDialog().findViewById(R.id.middleMsgLayout)).getChildCount());
        dialog.getDialog().findViewById(R.id.rightButton).performClick();
        // Other services may have been started earlier, so started-service intents are dropped
        // until the one for UpgradeService turns up.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (start.getComponent() == null || !start.getComponent().getClassName().equals(UpgradeService.class.getName())) {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Creates the service and delivers the recorded intent with flags 0 and startId 1, which
        // makes the service enqueue the download.
        ServiceController<UpgradeService> controller = Robolectric.buildService(UpgradeService.class, start).create().startCommand(0, 1);
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        // Exactly one download request is expected, for the package offered by the seeded release.
        assertEquals(1, downloads.getRequestCount());
        // The download id is read back from the manager's own query cursor, because the id was
        // assigned inside the service.
        android.database.Cursor cursor = manager.query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = downloads.getRequest(id);
        assertTrue(shadowOf(request).getUri().toString().endsWith("/stub/customer.apk"));
        // The stand-in's package is not signed as this app: the download ends with no install prompt.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Reports completion for that id, as the platform would. The service then handles the
        // finished package.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        // The service must stop itself after handling the download.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // Drains every activity start recorded so far and requires that none is an ACTION_VIEW
        // intent, which is the kind that would open the package for install.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_VIEW.equals(next.getAction()));
        }
    }

    @Test
    public void crashIsLoggedUnderExternalStorageInTheDevelopEnvironment() throws Exception {
        // Crash logs are written only with external storage mounted, so the test sets that state
        // first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final Throwable[] handed = new Throwable[1];
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A recorder becomes the default handler before register runs. The assertion at the next
        // check shows that CrashHandler hands the exception on to the handler that was default at
        // that moment.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handed[0] = ex);
        try {
            CrashHandler handler = CrashHandler.getInstance(RuntimeEnvironment.getApplication());
            handler.register();
            IllegalStateException crash = new IllegalStateException("settings crash");
            handler.uncaughtException(Thread.currentThread(), crash);
            assertEquals(crash, handed[0]);
            // crashDir is a private static field read by reflection, so renaming it breaks this
            // test.
            java.lang.reflect.Field dir = CrashHandler.class.getDeclaredField("crashDir");
            dir.setAccessible(true);
            java.io.File[] logs = new java.io.File((String) dir.get(null)).listFiles();
            boolean found = false;
            // The OR runs over every file in the directory, so any one log holding the message
            // makes the test pass.
            for (java.io.File log : logs) {
                found |= new String(java.nio.file.Files.readAllBytes(log.toPath()), "UTF-8").contains("settings crash");
            }
            assertTrue(found);
        } finally {
            // Restores the earlier default handler so that later tests in the same JVM are not
            // affected.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
