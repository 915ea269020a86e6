/*
 * Stand-in for the push service client com.google.android.gms.gcm.GoogleCloudMessaging (not
 * served here). Only the members GCMSettings and GcmIntentService call. The registration id is
 * made on the device and kept for the app. Once registered, it fetches the device's pushes in the
 * background from the push server (GET <server>/push?token=<id>; the server is the system property
 * thefinal.push.server, default the app's server setting thefinal.server) and hands each to the app
 * as the device does: an intent to the app's service for com.google.android.c2dm.intent.RECEIVE,
 * whose "message_type" extra names its type and whose other extras are the push's.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.UUID;

public class GoogleCloudMessaging {
    /**
     * The real client uses "gcm" and "deleted_messages" for these two types.
     */
    public static final String MESSAGE_TYPE_MESSAGE = "message";
    public static final String MESSAGE_TYPE_DELETED = "deleted";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    private static final String EXTRA_MESSAGE_TYPE = "message_type";
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String PREFS = "push_registration";
    private static final String KEY_ID = "registration_id";
    private static final long POLL_MILLIS = 250;

    private static volatile GoogleCloudMessaging instance;
    private final Context context;
    private boolean fetching;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * One client for the app; a new one where the app's context is new (a new app under a test host).
     */
    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GoogleCloudMessaging(context);
        }
        return instance;
    }

    /**
     * Returns the app's registration id, making and keeping a new one on the first call, and
     * starts fetching the device's pushes.
     */
    public synchronized String register(String... senderIds) throws IOException {
        // The sender ids are ignored and the id is made here, unlike the real client, which asks
        // the push service for it over the network.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, "");
        if (id.equals("")) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).commit();
        }
        if (!fetching) {
            fetching = true;
            fetch(id);
        }
        return id;
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra(EXTRA_MESSAGE_TYPE);
        return type == null ? MESSAGE_TYPE_MESSAGE : type;
    }

    /** Fetches the pushes of the registration id in the background while this is the app's client. */
    private void fetch(final String id) {
        Thread fetcher = new Thread(new Runnable() {
            @Override
            public void run() {
                while (instance == GoogleCloudMessaging.this) {
                    String server = System.getProperty("thefinal.push.server", System.getProperty("thefinal.server"));
                    try {
                        if (server != null) {
                            JSONArray pushes = new JSONArray(get(server + "/push?token=" + id));
                            for (int i = 0; i < pushes.length(); i++) {
                                deliver(pushes.getJSONObject(i));
                            }
                        }
                    } catch (IOException | JSONException e) {
                        // the push server is not reached now: ask again later
                    }
                    try {
                        Thread.sleep(POLL_MILLIS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "push");
        fetcher.setDaemon(true);
        fetcher.start();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** Hands one push to the app's receiving service, on the main thread. */
    private void deliver(JSONObject extras) throws JSONException {
        // The system sends RECEIVE as a broadcast to the app's receiver; this stub starts the
        // app's service with it directly and drops the push where no service answers.
        final Intent intent = new Intent(ACTION_RECEIVE).setPackage(context.getPackageName());
        ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
        if (service == null) {
            return;
        }
        intent.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
        intent.putExtra(EXTRA_MESSAGE_TYPE, MESSAGE_TYPE_MESSAGE);
        for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            String key = keys.next();
            intent.putExtra(key, extras.getString(key));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.startService(intent);
            }
        });
    }
}
