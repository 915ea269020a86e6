/*
 * Checks that every screen, before and after log-in, answers a lost network by opening
 * InternetLose. That screen must close again once the network returns, leaving the first screen
 * open. network sets the connectivity state on the shadow ConnectivityManager and broadcasts the
 * change as the system does. The test walks five screens in turn and stores the user before the
 * logged-in ones.
 */
package com.norvodex.thefinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norvodex.thefinal.activity.ChatActivity;
import com.norvodex.thefinal.activity.InternetLose;
import com.norvodex.thefinal.activity.LoginActivity;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.activity.SingupActivity;
import com.norvodex.thefinal.activity.SplashActivity;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.DataToPref;

import org.junit.Test;

import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LostConnectionTest extends AppHarness {

    /** The network goes or comes: the system's CONNECTIVITY_CHANGE, as the device sends it. */
    private static void network(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set before the broadcast so that receivers asking
        // ConnectivityManager on receipt see the new state. It is reported as a connected or
        // disconnected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    @Test
    public void eachScreenBlocksWhileOfflineAndFreesWhenBack() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        // A friend profile is stored before the loop because the chat screen is among those
        // opened.
        DataToPref.setSharedPreferanceData(RuntimeEnvironment.getApplication(), "stored_friend_profile",
                "{\"id\":\"2\",\"username\":\"bob\",\"profile_image_thumb1\":\"\"}");
        // the screens before log-in, then those of a logged-in user
        for (Class<? extends Activity> screen : Arrays.asList(SplashActivity.class, LoginActivity.class,
                SingupActivity.class, MainActivity.class, ChatActivity.class)) {
            if (screen == MainActivity.class) {
                // The user is stored only when the list reaches MainActivity. ChatActivity comes
                // after it in the list, so it also runs with that user stored.
                storeUser(ann);
            }
            ActivityController<? extends Activity> shown = Robolectric.buildActivity(screen).setup();
            settle();

            network(false);
            InternetLose lose = next(InternetLose.class);
            // While the network is down, back must not dismiss the offline screen.
            lose.onBackPressed();
            assertFalse(lose.isFinishing());

            network(true);
            // The screen's simple name labels each assert, so a failure names the screen that
            // broke.
            assertTrue(screen.getSimpleName(), lose.isFinishing());
            assertFalse(screen.getSimpleName(), shown.get().isFinishing());
            // The screen is paused before the loop builds the next one.
            shown.pause();
        }
    }
}
