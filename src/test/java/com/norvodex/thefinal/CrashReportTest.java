/*
 * Checks that an uncaught crash is written to a .stacktrace file in the app's files directory, and
 * that the next start posts it to the crash server and deletes it.
 */
package com.norvodex.thefinal;

import com.norvodex.thefinal.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CrashReportTest extends AppHarness {

    @Test
    public void crashIsKeptThenSentToTheCrashServer() throws Exception {
        // Started before the crash, so the app's crash handling is in place when the thread dies.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The exception is thrown on its own thread, so it reaches the uncaught-exception handler
        // instead of failing the test.
        Thread t = new Thread(() -> {
            throw new IllegalStateException("quiz crashed");
        });
        t.start();
        t.join();

        // The next start registers again and sends what the crash left to the crash server setting.
        File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
        assertEquals(1, filesDir.list((dir, name) -> name.endsWith(".stacktrace")).length);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Once the server has taken the report, its file is gone.
        waitFor(() -> filesDir.list((dir, name) -> name.endsWith(".stacktrace")).length == 0);
        assertEquals(1, server.crashReports.size());
        assertTrue(server.crashReports.get(0), server.crashReports.get(0).contains("IllegalStateException: quiz crashed"));
        assertTrue(server.crashReports.get(0).contains("package_name=com.norvodex.thefinal"));
    }
}
