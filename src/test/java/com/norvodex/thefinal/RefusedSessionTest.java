/*
 * Checks what happens when the server no longer knows the stored session. The splash hands over to
 * login and then to main, the refused request clears the stored user, and every task that met the
 * refusal asks to restart SplashActivity with FLAG_ACTIVITY_CLEAR_TASK. Replaying the last restart
 * must leave the app on the login screen with nothing more started.
 */
package com.norvodex.thefinal;

import android.content.Intent;
import android.os.Looper;

import com.norvodex.thefinal.activity.LoginActivity;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.activity.SplashActivity;
import com.norvodex.thefinal.utils.DataToPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RefusedSessionTest extends AppHarness {

    private static void splashHandsOver() {
        // 3000 ms of clock on the main looper lets the splash screen's delayed hand-over run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    }

    @Test
    public void refusedSessionRestartsTheAppOnTheLoginScreen() {
        storeUser(signUp("ann@example.com", "ann", "1995"));
        server.state.users.get(0).session = null; // logged out elsewhere: the server no longer knows it

        Robolectric.buildActivity(SplashActivity.class).setup();
        splashHandsOver();
        next(LoginActivity.class);
        // With a stored user, login hands straight over to MainActivity, where the refused session
        // is met.
        next(MainActivity.class);
        waitFor(() -> DataToPref.getSharedPreferanceData(RuntimeEnvironment.getApplication(), "stored_user").equals(""));

        settle();
        // Each task that met the refusal restarts the app; a task cleared afresh keeps the last.
        Intent restart = null;
        // Drains every started activity; each must be a SplashActivity restart with CLEAR_TASK
        // set, and the last one is kept.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertEquals(SplashActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
            restart = i;
        }
        assertNotNull(restart);
        Robolectric.buildActivity(SplashActivity.class, restart).setup();
        splashHandsOver();
        LoginActivity login = next(LoginActivity.class);
        settle();
        assertFalse(login.isFinishing());
        // With "stored_user" now empty, the login screen stays open and starts nothing further.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
