/*
 * Stand-in for the sign-in and share service's com.facebook.FacebookSdk (not served here). Besides
 * sdkInitialize, it reads the account that the run's settings name: the Java system properties
 * "facebook.id", "facebook.name", "facebook.email" and "facebook.picture" (a picture URL).
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * Nothing to set up: the account is read from the settings each time it is asked for.
     */
    public static void sdkInitialize(Context context) {
    }

    /**
     * The account the settings name, or null where no "facebook.id" is set.
     */
    public static AccessToken accountFromSettings() {
        String id = System.getProperty("facebook.id", "");
        if (id.equals("")) {
            return null;
        }
        return new AccessToken(id, System.getProperty("facebook.name"),
                System.getProperty("facebook.email"), System.getProperty("facebook.picture"));
    }
}
