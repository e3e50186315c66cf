/*
 * Runs the app's start under Robolectric as a JUnit test, which main can also start. start
 * launches three times within one test, so each launch sees what earlier launches and the resource
 * sync stored. Each launch follows the chain of activities the previous one started, up to
 * MAX_SCREENS. show prints and draws each screen, and shot numbers the files across all launches.
 */
package com.lordatec.flycar.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatec.flycar.customer.provider.StartPictureLoader;
import com.lordatec.flycar.customer.resource.SyncResourceProvider;
import com.lordatec.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as Android does it, under Robolectric: the manifest's launcher activity runs with
 * the Application, the splash's handlers run, and each screen reached is printed (activity, title,
 * texts shown) and saved as a PNG under target/screens. It launches as a first and as a later launch,
 * then once more after resource sync has saved the start picture that the server stand-in offers,
 * and drives nothing beyond the start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Caps the screens followed per launch, so a chain of screens that keep forwarding still ends.
     */
    private static final int MAX_SCREENS = 4;

    /**
     * Counts every saved screen across launches, so the files sort in the order seen: 01-, 02-,
     * and so on.
     */
    private int shot;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 when every test passed and 1 otherwise, after each failure's trace
        // is printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("== first launch");
        launch();
        System.out.println("== later launch");
        launch();
        System.out.println("== launch with a start picture");
        syncStartPicture();
        launch();
    }

    /** The stand-in offers a start picture for the hour around now; resource sync saves it. */
    private static void syncStartPicture() throws Exception {
        int port = Integer.getInteger("stub.port", 18080);
        StubServer.start(port);
        long now = System.currentTimeMillis();
        // Times are in milliseconds, so the window runs from one hour before to one hour after
        // now. The response body is not read.
        new URL("http://127.0.0.1:" + port + "/stub/startPicture?stime=" + (now - 3600000) + "&etime="
                + (now + 3600000) + "&timelen=2").openStream().close();
        // Sync runs on this thread, so its outcome can be checked right after.
        new SyncResourceProvider().syncResource(RuntimeEnvironment.getApplication());
        System.out.println("resource sync: start picture "
                + (new StartPictureLoader(RuntimeEnvironment.getApplication()).loadBitmap() != null ? "saved" : "not saved"));
    }

    private void launch() throws Exception {
        // This is the launcher intent from the manifest; if there is none, the loop does not run.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
            // setup takes the activity through create, start and resume, so its views exist before
            // show reads them.
            Activity activity = Robolectric.buildActivity(resolve(intent), intent).setup().get();
            show(activity);
            // Runs main looper tasks due within the next 3 s of the clock, letting delayed splash
            // handlers start the next screen.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            intent = shadowOf(activity).getNextStartedActivity();
            // A screen that has not finished is the one the launch ends on. Only finished screens
            // are followed to the intent they started.
            if (!activity.isFinishing()) {
                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
        // Launcher and forwarded intents name their target class, which is loaded to build that
        // activity.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("screen: " + activity.getClass().getSimpleName() + " | title: " + activity.getTitle()
                + " | texts: " + texts);
        int width = 480;
        int height = 800;
        // Measuring and laying out the decor at a fixed 480 × 800 gives every view bounds before
        // it is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("saved: " + file.getPath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Non-empty texts are quoted and joined with commas in depth-first order, e.g. "A",
            // "B".
            texts.append(texts.length() > 0 ? ", " : "").append('"').append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
