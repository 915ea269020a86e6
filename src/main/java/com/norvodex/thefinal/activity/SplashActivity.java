/*
 * Shows a splash layout, starts GCM registration when a network connection exists, and after a
 * fixed delay opens LoginActivity and closes itself. Registration runs alongside the delay; its
 * callback stores the returned id in shared preferences under "GCMDATA".
 */
package com.norvodex.thefinal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.application.QUIZAPP;
import com.norvodex.thefinal.error.ExceptionHandler;
import com.norvodex.thefinal.gcm.GCMComplateListenet;
import com.norvodex.thefinal.gcm.GCMSettings;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.NetworkUtil;

public class SplashActivity extends BaseActivity implements GCMComplateListenet<String> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splace);

        QUIZAPP.setCurrentActivity(this);

        ExceptionHandler.register(this, "http://crashserver.example/wconnect/ws/crashcall.php?");
        // Without a connection, registration is skipped for this launch; the timed hand-off below
        // still runs.
        if (NetworkUtil.isConnectingToInternet(SplashActivity.this)) {
            GCMSettings mSettings = new GCMSettings(SplashActivity.this, "YOUR_GCM_SENDER_ID", SplashActivity.this);
            mSettings.chechPlayservices();
        }

        // After 3000 ms, LoginActivity opens whether or not a user is stored; the two branches
        // differ only in whether finish comes before or after startActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DataToPref.getSharedPreferanceData(SplashActivity.this, "stored_user").equals("")) {
                    Intent i = new Intent(getBaseContext(), LoginActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                    finish();
                    startActivity(i);
                }
            }
        }, 3000L);
    }

    private String beforeEnable;
    private String storedRegId;
    /**
     * Saves the registration id, then reads it back into storedRegId.
     */
    @Override
    public void onRegisterIdGetFromGCM(String regId) {
        DataToPref.setSharedPreferanceData(SplashActivity.this, "GCMDATA", regId);
        storedRegId = DataToPref.getSharedPreferanceData(SplashActivity.this, "GCMDATA");
    }

}
