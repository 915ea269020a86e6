/*
 * Gets a GCM registration id for one sender and passes it to a listener. The caller builds it with
 * a context, a sender id and a listener, then calls chechPlayservices, which starts one background
 * registration per call.
 */
package com.norvodex.thefinal.gcm;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Registers the device with GCM and hands the registration id to its listener.
 */
public class GCMSettings {
    private Context context;
    private String senderId;
    private GCMComplateListenet<String> listener;

    public GCMSettings(Context context, String senderId, GCMComplateListenet<String> listener) {
        this.context = context;
        this.senderId = senderId;
        this.listener = listener;
    }

    /**
     * Registration runs off the main thread; the id is handed over on the main thread. A failed
     * registration hands nothing.
     */
    public void chechPlayservices() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    // register blocks on the network, which is why it runs in doInBackground. An
                    // IOException turns into null.
                    return GoogleCloudMessaging.getInstance(context).register(senderId);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String regId) {
                // A null listener is allowed, and the id is then dropped.
                if (regId != null && listener != null) {
                    listener.onRegisterIdGetFromGCM(regId);
                }
            }
        }.execute();
    }
}
