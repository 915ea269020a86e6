/*
 * Checks both ways out of the app's start. The splash waits for a push registration to be stored
 * under "GCMDATA", then after 3 seconds finishes and opens LoginActivity. A stored session makes
 * LoginActivity finish during its own setup and open MainActivity.
 */
package com.norvodex.thefinal;

import android.os.Looper;

import com.norvodex.thefinal.activity.LoginActivity;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.activity.SplashActivity;
import com.norvodex.thefinal.utils.DataToPref;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppHarness {

    @Test
    public void splashRegistersForPushThenOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> !DataToPref.getSharedPreferanceData(splash, "GCMDATA").equals(""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(splash.isFinishing());
        LoginActivity login = next(LoginActivity.class);
        assertFalse(login.isFinishing());
    }

    @Test
    public void aStoredSessionGoesOnToMain() {
        storeUser(signUp("ann@example.com", "ann", "2012"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Finishing already at setup shows that the session check runs while the screen is
        // created.
        assertTrue(login.isFinishing());
        next(MainActivity.class);
    }
}
