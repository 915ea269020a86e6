/*
 * Posts a local notification carrying the broadcast's "name" extra, but only when the stored
 * user's main-notification setting is "1". onReceive hands that extra to
 * sendNotificationForAccept, which parses the "stored_user" preference JSON into LoginData and
 * then builds an auto-cancelling notification that opens LoginActivity when tapped.
 */
package com.norvodex.thefinal.LocalNotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.google.gson.Gson;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.LoginActivity;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.DataToPref;

public class MainEventBroadcastReceiver extends WakefulBroadcastReceiver {

    private NotificationManager mNotificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        sendNotificationForAccept(context, 0, intent.getStringExtra("name"));
    }

    private void sendNotificationForAccept(Context context, int notiId, String message) {
        // User settings are re-read from preferences on every broadcast, so a change to the
        // main-notification flag takes effect at the next event.
        LoginData data = new Gson().fromJson(DataToPref.getSharedPreferanceData(context, "stored_user"), LoginData.class);
        if (data.getNotiMain().equalsIgnoreCase("1")) {
            mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent(context, LoginActivity.class);
            // NEW_TASK is needed because the activity is launched from a receiver context;
            // CLEAR_TOP drops any activities above an existing LoginActivity.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent intent = PendingIntent.getActivity(context, 0,
                    notificationIntent, 0);
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    context).setSmallIcon(R.drawable.icon).setContentTitle(context.getString(R.string.app_name)).setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(message)).setContentText(message).setSound(alarmSound).setAutoCancel(true).setContentIntent(intent);
            mBuilder.setOngoing(false);
            Notification note = mBuilder.build();
            // Default vibration and sound are OR-ed into the built notification on top of the
            // explicit setSound URI.
            note.defaults |= Notification.DEFAULT_VIBRATE;
            note.defaults |= Notification.DEFAULT_SOUND;
            // The id is always 0 here, so each new event replaces the previous notification
            // instead of stacking.
            mNotificationManager.notify(notiId, note);
        }
    }
}
