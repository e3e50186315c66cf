/*
 * Alerts the user to a pushed announcement. It works like ActionNotifier, but each notification is
 * tagged with the message id and plays the normal sound instead of the grab sound. The message id
 * acts as the tag, so messages with different ids stack, while a repeated id replaces its earlier
 * notification.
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

import com.lordatec.common.push.model.RTPushMessage;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.HomeActivity2;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.common.util.SoundPlayer;

/**
 *
 * 消息提示
 *
 */
public class MessageNotifier {

    /**
     * On ECLAIR and later the id is the tag with numeric id 0. On older versions the id's hashCode
     * is the only key.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void showNotification(Context context, Notification notification, String pushId) {

        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
            nm.notify(pushId, 0, notification);
        else
            nm.notify(pushId.hashCode(), notification);
    }

    /**
     * A foreground, unlocked app gets only the vibration pattern. Otherwise a notification opens
     * HomeActivity2, and a single PendingIntent with request code 0 is shared and updated across
     * messages.
     */
    public static void notifyMessage(Context context, RTPushMessage message) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            vibrator.cancel();
        }
        if (NetworkUtils.isAppForeground(context) && !NetworkUtils.isScreenLocked(context)) {
            // 软件在前台且未锁屏时只震动
        	long[] pattern = {1000, 1000, 1000, 1000, 1000};
        	vibrator.vibrate(pattern, -1);
        } else {
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, HomeActivity2.class), PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(context)
                    .setContentTitle(message.getTitle())
                    .setContentText(message.getContent())
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setWhen(message.getTime())
                    .setLights(Color.RED, 800, 800)
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .build();
            showNotification(context, notification, message.getId());
            // 普通的 铃声
            SoundPlayer.playNormalSound(context);
        }
    }
}
