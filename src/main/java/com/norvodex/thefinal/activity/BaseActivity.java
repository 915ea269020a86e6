package com.norvodex.thefinal.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's AppCompat screens (splash, login, signup, main), which use the support
 * fragment manager and a Toolbar as action bar.
 */
public class BaseActivity extends AppCompatActivity {

}
