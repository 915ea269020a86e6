/*
 * Screens that extend this class open InternetLose when an "INTERNET_LOST" broadcast arrives, and
 * only while they are in the foreground. Registering in onResume and unregistering in onPause
 * means a paused or stopped screen ignores the broadcast.
 */
package com.norvodex.thefinal.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's AppCompat screens (splash, login, signup, main), which use the support
 * fragment manager and a Toolbar as action bar.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Opens InternetLose on "INTERNET_LOST". It is registered only between onResume and onPause.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent i = new Intent(context, InternetLose.class);
            startActivity(i);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Each onResume registers once and each onPause unregisters, so the receiver is never
        // registered twice in a row.
        registerReceiver(broadcastReceiver, new IntentFilter("INTERNET_LOST"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which the catch absorbs.
        try {
            if (broadcastReceiver != null) {
                // An exception from unregistering is swallowed.
                unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception ex) {

        }
    }
}
