/*
 * Posts and removes one ongoing notification that reopens SettingsActivity. Both methods use the
 * same id, so posting again replaces the existing notification and cancel removes it.
 */
package zte.com.cn.lovetalk.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import zte.com.cn.lovetalk.R;
import zte.com.cn.lovetalk.SettingsActivity;

public class NotificationHelper {

    private static int notificationId = 1;

    public static void showNotification(Context context) {
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 100 and creates
        // a fresh one on each call.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, new Intent(context, SettingsActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setTicker("").setSmallIcon(R.drawable.ic_launcher).setContentIntent(pendingIntent).setContentTitle(context.getString(R.string.notificationInfo)).setContentText("").setWhen(0);

        Notification notification = builder.build();
        // Assigning rather than OR-ing makes FLAG_NO_CLEAR the only flag, so a clear-all does not
        // remove the notification.
        notification.flags = Notification.FLAG_NO_CLEAR;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, notification);
    }

    public static void cancelNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }
}
