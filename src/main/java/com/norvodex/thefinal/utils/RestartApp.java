/*
 * Blanks the stored_user preference, then drops the open screens and starts the start screen in a
 * new task; the preference is cleared before the start, because that screen decides from it where
 * to go.
 */
package com.norvodex.thefinal.utils;

import android.content.Context;
import android.content.Intent;

import com.norvodex.thefinal.activity.SplashActivity;
import com.norvodex.thefinal.application.QUIZAPP;

/**
 * Starts the app afresh at its start screen. It is called when the server refuses the stored
 * session ("-1") or a screen cannot go on. The stored session is cleared first: otherwise the
 * start screen would lead straight back to the main screen with the same refused session, and so
 * round again. The user lands on the login screen.
 */
public class RestartApp {

    Context context;

    public RestartApp(Context context) {
        this.context = context;
    }

    public void reStartApp() {
        AlertUtils.dismissDialog();
        DataToPref.setSharedPreferanceData(context, "stored_user", "");
        QUIZAPP.clearActivity();
        Intent i = new Intent(context, SplashActivity.class);
        // NEW_TASK lets a non-activity context start the screen; CLEAR_TASK empties the old back
        // stack, so Back cannot return to screens of the refused session.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }
}
