/*
 * Checks the two share entries in MainActivity's menu for a signed-in user. Three apps are
 * registered as handlers of plain-text sends, one of them Facebook's. The first entry must start a
 * chooser whose targets all carry the game's text and reach every app except Facebook's. The
 * second entry must show a share dialog holding the Play Store link.
 */
package com.norvodex.thefinal;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import com.facebook.share.widget.ShareDialog;
import com.norvodex.thefinal.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.norvodex.thefinal.ProfileTest.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends AppHarness {

    @Test
    public void shareChooserLeavesOutFacebookAndFacebookShareShowsStoreLink() {
        // apps on the device that take shared text
        for (String pkg : new String[]{"com.facebook.katana", "com.example.mail", "com.example.chat"}) {
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = pkg;
            app.activityInfo.name = pkg + ".Share";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/*"), app);
        }
        storeUser(signUp("dan@example.com", "Dan", "1990"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Menu position 6 is the chooser share and position 7 the Facebook share, as the checks
        // after each tap show.
        tapMenu(main, 6);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser keeps its main target in EXTRA_INTENT and any others in EXTRA_INITIAL_INTENTS;
        // adding the main one first gives the order the assertion below checks.
        List<Intent> targets = new ArrayList<>();
        targets.add(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
        for (Parcelable p : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) {
            targets.add((Intent) p);
        }
        List<String> packages = new ArrayList<>();
        for (Intent t : targets) {
            packages.add(t.getPackage());
            assertTrue(t.getStringExtra(Intent.EXTRA_TEXT).startsWith("The Final - a quiz tournament game"));
        }
        // Three apps less Facebook's leaves two, and the order matters: mail must be the main
        // target and chat the only extra one.
        assertEquals(Arrays.asList("com.example.mail", "com.example.chat"), packages);

        tapMenu(main, 7);
        assertEquals("https://play.google.com/store/apps/details?id=com.norvodex.thefinal&hl=en",
                ShareDialog.lastShown().getContentUrl().toString());
    }
}
