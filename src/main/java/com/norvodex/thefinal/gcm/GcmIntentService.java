/*
 * IntentService that handles incoming GCM intents on its worker thread and turns pushes into chat
 * updates or notifications. onHandleIntent sends every non-empty send-error, deleted or message
 * intent to sendNotification, which calls parsing. parsing reads a JSON string from the message
 * extra. It either hands a send_chat reply to a visible ChatActivity showing that chat, or posts a
 * notification through sendNotificationForAccept. Notification ids decide replacement: a chat uses
 * its chat id, and anything else uses the last four digits of the current time.
 */
package com.norvodex.thefinal.gcm;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.ChatActivity;
import com.norvodex.thefinal.activity.LoginActivity;
import com.norvodex.thefinal.application.QUIZAPP;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class GcmIntentService extends IntentService {
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    public static String TAG = GcmIntentService.class.getSimpleName();
    Intent mIntentWake;
    String orderId;
    private String code;
    int SENDMSGID = 1050;

    public GcmIntentService() {

        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        mIntentWake = intent;
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty())
        {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                sendNotification(extras);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType))
            {
                sendNotification(extras);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType))
            {
                sendNotification(extras);
                // After a normal message, the worker sleeps about three seconds in one-second
                // steps. An interrupt only ends the current step early.
                for (int i = 0; i < 3; i++)
                {
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                    }
                }
            }
        }
    }

    private void sendNotification(Bundle msg) {

        orderId = parsing(msg);

    }

    /**
     * Returns the same fixed string on every path. The effect that matters is delivering to a chat
     * screen or posting a notification.
     */
    private String parsing(Bundle extras) {

        extras.getString("flag");
        String messageStringMain = extras.getString("message");
        String message = "";
        String flag = "";
        String chat_reply_id = "";
        String chat_id = "";

        try {
            if (messageStringMain != null) {
                if (!messageStringMain.equals(""))
                {
                    // The message extra must hold JSON with message, flag, chat_reply_id and
                    // chat_id. A missing key throws, the catch logs it, and that key and the ones
                    // read after it stay empty. For example, without chat_reply_id, message and
                    // flag are set but chat_id stays empty.
                    JSONObject jsonMainObj = new JSONObject(messageStringMain);
                    message = jsonMainObj.getString("message");
                    flag = jsonMainObj.getString("flag");
                    chat_reply_id = jsonMainObj.getString("chat_reply_id");
                    chat_id = jsonMainObj.getString("chat_id");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            if (flag.equalsIgnoreCase("send_chat")) {
                List<Activity> activities = QUIZAPP.getActivity_List();
                boolean showNotification = true;
                // Deliver to the open chat screen if it shows this chat, otherwise notify
                for (Activity activity : activities) {
                    if (activity instanceof ChatActivity && ChatActivity.visible) {
                        // ChatActivity.visible and ChatId are static. An empty or non-numeric
                        // chat_id makes parseInt throw; the outer catch logs it, so nothing is
                        // delivered or shown.
                        if (ChatActivity.ChatId == Integer.parseInt(chat_id)) {
                            ChatActivity chatActivity = (ChatActivity) activity;
                            chatActivity.addToAdpter(chat_reply_id);
                            showNotification = false;
                        }
                    }
                }
                if (showNotification) {
                    // Using chat_id as the notification id means a newer message in the same chat
                    // replaces its earlier notification.
                    sendNotificationForAccept(message, Integer.parseInt(chat_id));
                }
            } else {
                String id = System.currentTimeMillis() + "";
                // Takes the last four digits of the millisecond clock, giving 0 to 9999; a string
                // ending in 0427 gives 427. Times exactly 10,000 ms apart get the same id, so the
                // later notification replaces the earlier one.
                sendNotificationForAccept(message, Integer.parseInt(id.substring(id.length() - 4, id.length())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "this is demo";
    }

    private void sendNotificationForAccept(String msg, int id) {

        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping the notification starts LoginActivity in a new task, clearing activities above
        // an existing instance.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP), 0);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.icon)
                        .setContentTitle(getString(R.string.app_name))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                        .setContentText(msg)
                        .setSound(defaultSoundUri)
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent);
        mBuilder.setOngoing(Boolean.FALSE);
        Notification note = mBuilder.build();
        // The OR keeps any defaults already set while adding vibration and sound.
        note.defaults |= Notification.DEFAULT_VIBRATE;
        note.defaults |= Notification.DEFAULT_SOUND;
        mNotificationManager.notify(id, note);
    }
}
