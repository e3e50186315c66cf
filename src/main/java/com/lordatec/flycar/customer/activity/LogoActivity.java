/*
 * Runs the launch screen. onCreate shows the version label, then posts delayed message codes to
 * the handler, choosing them from a first-launch flag kept per version and from
 * StartPictureLoader's display window. It then starts the car animation and schedules a cache-init
 * runnable. The handler and the runnable both receive this activity. showBackground is left
 * package-visible for such callers and needs launchConfig, which onCreate sets before posting any
 * message.
 */
package com.lordatec.flycar.customer.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.provider.PreferenceStore;
import com.lordatec.flycar.customer.provider.StartPictureLoader;

public class LogoActivity extends BaseUMENGActivity {

    private final static int MSG_FIRST_LAUNCH = 1;

    private final static int MSG_LAUNCH_PICTURE = 2;

    private final static int MSG_LAUNCH_MAIN = 3;

    private StartPictureLoader launchConfig = null;

    private Handler handler = new LogoStartHandler(this);

    private TextView versionText;

    private ImageView carImage;

    /**
     * Moves carImage along fixed fractions of the screen while scaling it tenfold, with all four
     * animators running together for 1000 ms after a 500 ms delay. It therefore ends 1500 ms after
     * start, the same delay onCreate uses for its default messages. On a 1080 x 1920 screen at
     * density 3, x passes 356.4, 734.4, 594 and 486, and y goes from 1190.4 to 1920 - 435 = 1485.
     */
    private void startLogoAnimation() {
        final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        final float left = dm.widthPixels * 0.33f;
        final float right = dm.widthPixels * 0.68f;
        final float center1 = dm.widthPixels * 0.55f;
        final float center2 = dm.widthPixels * 0.45f;
        final float top = dm.heightPixels * 0.62f;
        final float bottom = dm.heightPixels - 145 * dm.density;
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(carImage, "x", left, right, center1, center2);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(carImage, "y", top, bottom);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(carImage, "scaleX", 1, 10);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(carImage, "scaleY", 1, 10);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).with(animator2).with(animatorX).with(animatorY);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setStartDelay(500);
        animatorSet.start();
    }

    private void scheduleStartup() {
        carImage.postDelayed(new LogoCacheInitRunnable(this), 500);
    }

    /**
     * Package-visible so other classes in the package can call it; launchConfig must already be
     * set. It replaces the logo views with the start bitmap as the container background.
     */
    final void showBackground() {
        versionText.setVisibility(View.GONE);
        carImage.setVisibility(View.GONE);
        Bitmap bitmap = launchConfig.loadBitmap();
        findViewById(R.id.container).setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    /**
     * The key is the version code as a string, for example "12". Each version's first call gets
     * the default true and stores false at once, so every later call for that version returns
     * false.
     */
    private boolean checkFirstLaunch() {
        PreferenceStore settings = new PreferenceStore(this);
        String key = String.valueOf(NetworkUtils.getVersionCode(this));
        boolean isFirstLaunch = settings.getBoolean(key, true);
        if (isFirstLaunch) {
            settings.setBoolean(key, false);
        }
        return isFirstLaunch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        versionText = (TextView) findViewById(R.id.versionTextView);
        carImage = (ImageView) findViewById(R.id.carImageView);
        versionText.setText(String.format(getString(R.string.logo_version_label), NetworkUtils.getVersionName(this)));
        launchConfig = new StartPictureLoader(this);
        if (checkFirstLaunch()) {
            handler.sendEmptyMessageDelayed(MSG_FIRST_LAUNCH, 1500);
        } else {
            if (launchConfig.isWithinDisplayTime()) {
                // The continue time is in seconds. With 3, delay is 3000 ms. If
                // shouldSkipStartPicture is true, the picture message waits 1500 ms and the main
                // message comes at 4500 ms. Otherwise the picture is sent at once and the main
                // message at 3000 ms.
                int delay = launchConfig.getContinueTime() * 1000;
                if (launchConfig.shouldSkipStartPicture()) {
                    handler.sendEmptyMessageDelayed(MSG_LAUNCH_PICTURE, 1500);
                    delay += 1500;
                } else {
                    handler.sendEmptyMessage(MSG_LAUNCH_PICTURE);
                }
                handler.sendEmptyMessageDelayed(MSG_LAUNCH_MAIN, delay);
            } else {
                handler.sendEmptyMessageDelayed(MSG_LAUNCH_MAIN, 1500);
            }
        }
        startLogoAnimation();
        scheduleStartup();
    }
}
