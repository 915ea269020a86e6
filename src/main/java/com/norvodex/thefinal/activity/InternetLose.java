/*
 * Full-screen no-connection notice, opened by ChatActivity on INTERNET_LOST. On creation it
 * dismisses any alert shown through AlertUtils, hides the menu button and shows the app name as
 * the header. The back button cannot close it. It finishes itself when an INTERNET_GET broadcast
 * arrives while it is resumed, which returns to the screen below.
 */
package com.norvodex.thefinal.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.application.QUIZAPP;
import com.norvodex.thefinal.error.ExceptionHandler;
import com.norvodex.thefinal.utils.AlertUtils;

public class InternetLose extends Activity {

    @Bind(R.id.btn_menu)
    ImageView btn_menu;
    @Bind(R.id.hader_text)
    TextView hader_text;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_lose);
        ExceptionHandler.register(this, "http://crashreport.example/wconnect/ws/crashcall.php?");
        ButterKnife.bind(this);
        QUIZAPP.setCurrentActivity(this);
        AlertUtils.dismissDialog();
        btn_menu.setVisibility(View.GONE);
        hader_text.setText(getString(R.string.app_name));

    }

    /**
     * Left empty so back does nothing; the screen closes only through the INTERNET_GET receiver.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered only while resumed and removed in onPause, whose catch absorbs unregistering
        // a receiver that is not registered.
        registerReceiver(broadcastReceiver, new IntentFilter("INTERNET_GET"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception ex) {

        }
    }


    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
