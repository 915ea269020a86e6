/*
 * Reads the active network from the ConnectivityManager, either as a yes/no answer or as the
 * status text that NetworkChangeReceiver compares against.
 */
package com.norvodex.thefinal.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's connection state, read from the ConnectivityManager.
 */
public class NetworkUtil {

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as no connection.
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * "Wifi enabled", "Mobile data enabled" or "Not connected to Internet".
     */
    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            // Only Wi-Fi is told apart: any other connected type, ethernet included, is reported
            // as mobile data.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return "Wifi enabled";
            }
            return "Mobile data enabled";
        }
        // NetworkChangeReceiver compares against this exact text, so it cannot change here alone.
        return "Not connected to Internet";
    }
}
