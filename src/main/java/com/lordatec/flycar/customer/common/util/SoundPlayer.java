/*
 * Plays short asset sounds through one lazily created SoundPool. Each public play method posts a
 * task to the main looper, the task calls loadSound, and SoundLoadListener plays and unloads the
 * sample when loading ends. Sound therefore starts only after loading finishes, not when the
 * method is called.
 */
package com.lordatec.flycar.customer.common.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

public class SoundPlayer {

    /**
     * Created on the first load; its listener keeps the context from that first call.
     */
    private static SoundPool soundPool = null;

    static void loadSound(String path, Context context) {
        if (soundPool == null) {
            initSoundPool(context);
        }
        try {
            AssetManager assetManager = context.getAssets();
            AssetFileDescriptor descriptor = assetManager.openFd(path);
            // Nothing plays here; playback starts in the load-complete callback. A missing asset
            // throws from openFd and is only printed.
            soundPool.load(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength(), 1);
            descriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initSoundPool(Context context) {
        if (soundPool == null) {
            // The pool allows one stream at a time, so a new sound can cut off one still playing.
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(new SoundLoadListener(context));
        }
    }

    /**
     * 订单被抢的提示音
     * @param context
     */
    public static void playGrabSound(Context context) {
        // The task gets the application context, so the posted work holds no activity reference.
        final Context packageContext = context.getApplicationContext();
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new PlayGrabSoundTask(packageContext));
    }

    /**
     * 普通提示音
     * @param context
     */
    public static void playNormalSound(Context context) {
        final Context packageContext = context.getApplicationContext();
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new PlayNormalSoundTask(packageContext));
    }

    /**
     * 开屏提示音
     * @param context
     */
    public static void playSplashSound(Context context) {
        final Context packageContext = context.getApplicationContext();
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new PlaySplashSoundTask(packageContext));
    }
}
