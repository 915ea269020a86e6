/*
 * Starts the app and records the screen it comes to rest on. SplashActivity is built and its clock
 * run 3 seconds forward. Each activity started after that is then built from the started intent
 * itself until none is pending. The last screen's views are printed as text and its window drawn
 * to a PNG, which needs Robolectric's native graphics mode set on the class, because the legacy
 * mode draws no real pixels.
 */
package com.norvodex.thefinal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvodex.thefinal.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, run by the README's start command (not part of the test run): the stand-in
 * server, then SplashActivity, its clock run on until the splash hands over, and the screen that
 * shows printed and saved as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppHarness {

    @Test
    public void start() throws Exception {
        Activity shown = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Peeks first so that the loop test and the class lookup read the same intent, then takes
        // it with getNextStartedActivity so the loop moves on. Each started intent must name its
        // component class.
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            shown = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
                            .getComponent().getClassName()).asSubclass(Activity.class),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            settle();
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("== Screen: " + shown.getClass().getSimpleName());
        print(root);
        // Uses the laid-out window size, and createBitmap needs both sides above zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Saved target/start.png");
    }

    private static void print(View v) {
        // An invisible view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested first because it is also a TextView. It prints its hint and text even
        // when empty, while other TextViews print only when they hold text.
        if (v instanceof EditText) {
            System.out.println("[" + ((EditText) v).getHint() + ": " + ((EditText) v).getText() + "]");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
