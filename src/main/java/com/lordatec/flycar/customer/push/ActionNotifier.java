/*
 * Alerts the user to a pushed action. When the app is in the foreground and the screen is unlocked
 * it only vibrates. Otherwise it posts a status-bar notification that opens HomeActivity2 and
 * plays the grab sound. The notification always uses the fixed tag "RTAction" with id 0, so each
 * new one replaces the last, and cancelNotification removes it with the same key.
 */
package com.lordatec.flycar.customer.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.lordatec.common.push.model.RTPushAction;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.HomeActivity2;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.common.util.SoundPlayer;

/**
 *
 * 接单提示
 *
 */
public class ActionNotifier {

    /**
     * Mirrors showNotification's keying: tag plus id 0 on ECLAIR and later, and the tag string's
     * hashCode as the numeric id on older versions.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void cancelNotification(Context context) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            nm.cancel("RTAction", 0);
        } else {
            nm.cancel("RTAction".hashCode());
        }
    }

    /**
     * Posts under the same key that cancelNotification removes.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void showNotification(Context context, Notification notification) {

        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
            nm.notify("RTAction", 0, notification);
        else
            nm.notify("RTAction".hashCode(), notification);
    }

    /**
     * Any running vibration is cancelled first, so two patterns never overlap.
     */
    public static void notifyAction(Context context, RTPushAction action) {

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            vibrator.cancel();
        }
        if (NetworkUtils.isAppForeground(context) && !NetworkUtils.isScreenLocked(context)) {
            // 软件在前台且未锁屏时只震动
        	long[] pattern = {1000, 1000, 1000, 1000, 1000};
        	vibrator.vibrate(pattern, -1);
        } else {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses and updates one PendingIntent for
            // every notification.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, HomeActivity2.class), PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(context)
                    .setContentTitle(action.getTitle())
                    .setContentText(action.getContent())
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setWhen(action.getTime())
                    .setLights(Color.RED, 800, 800)
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .build();

            showNotification(context, notification);

            // 抢单专用的声音
            SoundPlayer.playGrabSound(context);
        }
    }
}
