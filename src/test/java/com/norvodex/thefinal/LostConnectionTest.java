package com.norvodex.thefinal;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norvodex.thefinal.activity.ChatActivity;
import com.norvodex.thefinal.activity.InternetLose;
import com.norvodex.thefinal.utils.DataToPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LostConnectionTest extends AppHarness {

    /** The network goes or comes: the system's CONNECTIVITY_CHANGE, as the device sends it. */
    private static void network(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    @Test
    public void chatBlocksWhileOfflineAndFreesWhenBack() {
        storeUser(signUp("ann@example.com", "ann", "1995"));
        DataToPref.setSharedPreferanceData(RuntimeEnvironment.getApplication(), "stored_friend_profile",
                "{\"id\":\"2\",\"username\":\"bob\",\"profile_image_thumb1\":\"\"}");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        settle();

        network(false);
        InternetLose lose = next(InternetLose.class);
        lose.onBackPressed();
        assertFalse(lose.isFinishing());

        network(true);
        assertTrue(lose.isFinishing());
        assertFalse(chat.isFinishing());
    }
}
