/*
 * Both methods open the same private preference file by name on each call. A value written by one
 * is read by the other from any Context of the app.
 */
package com.norvodex.thefinal.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, as strings in one preference file. A key with nothing stored reads "".
 */
public class DataToPref {

    private static final String PREF_NAME = "QUIZAPP_PREF";

    public static String getSharedPreferanceData(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public static void setSharedPreferanceData(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously before it returns; its boolean result is not checked here.
        preferences.edit().putString(key, value).commit();
    }
}
