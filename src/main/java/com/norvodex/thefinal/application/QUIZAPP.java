/*
 * Keeps one process-wide list of open activities so that code anywhere can close them all at once.
 * Screens join by calling setCurrentActivity, the lifecycle callback registered in onCreate drops
 * each one when it is destroyed, and clearActivity finishes whatever is left. The list is static,
 * so every caller in the process shares it.
 */
package com.norvodex.thefinal.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's Application. It keeps the activities that are open: each screen adds itself with
 * setCurrentActivity, and a destroyed one leaves the list by itself.
 */
public class QUIZAPP extends Application {

    /**
     * Copy-on-write, so a caller may finish activities while it walks the list.
     */
    private static final List<Activity> activity_List = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // The list is static, and clearing it here makes sure it is empty when the Application is
        // created.
        activity_List.clear();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only destruction is tracked; for an activity that never called
                // setCurrentActivity, remove finds nothing and changes nothing.
                activity_List.remove(activity);
            }
        });
    }

    /**
     * The contains check keeps one entry per activity, even if a screen calls this twice.
     */
    public static void setCurrentActivity(Activity activity) {
        if (!activity_List.contains(activity)) {
            activity_List.add(activity);
        }
    }

    /**
     * Returns the shared list itself, not a copy, so a caller's changes affect every other user.
     */
    public static List<Activity> getActivity_List() {
        return activity_List;
    }

    /**
     * Finishes every open activity and empties the list.
     */
    public static void clearActivity() {
        for (Activity activity : activity_List) {
            // An activity that is already finishing is skipped, so finish is not called on it
            // again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Entries are removed at once instead of waiting for each onActivityDestroyed callback.
        activity_List.clear();
    }
}
