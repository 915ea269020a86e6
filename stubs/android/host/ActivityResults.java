/*
 * Stand-in for the system's part in an answer from another app's screen (the store's purchase
 * screen, Facebook's log-in screen), which are not here: the answer reaches the activity that
 * asked for it through its onActivityResult, on the main thread, as the device delivers it.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class ActivityResults {

    public static void deliver(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        // Posted whatever the activity's state; the system delivers results just before the
        // activity's onResume.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, requestCode, resultCode, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
