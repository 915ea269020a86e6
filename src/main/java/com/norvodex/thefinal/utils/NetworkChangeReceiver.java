/*
 * Turns each system connectivity change into one of two app-wide broadcasts, choosing between them
 * by NetworkUtil's status text.
 */
package com.norvodex.thefinal.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives android.net.conn.CONNECTIVITY_CHANGE and passes the state on to the app's screens as
 * "INTERNET_LOST" (opens the blocking InternetLose screen) or "INTERNET_GET" (closes it).
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String status = NetworkUtil.getConnectivityStatusString(context);
        // Matches NetworkUtil's exact no-connection string; if that text changes, every state is
        // reported as INTERNET_GET.
        if (status.equalsIgnoreCase("Not connected to Internet")) {
            context.sendBroadcast(new Intent("INTERNET_LOST"));
        } else {
            context.sendBroadcast(new Intent("INTERNET_GET"));
        }
    }
}
