/*
 * Stand-in for the sign-in and share service's com.facebook.AccessToken (not served here). It
 * holds the signed-in account; getCurrentAccessToken is what LoginActivity calls.
 */
package com.facebook;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    final String userId;
    final String name;
    final String email;
    final String pictureUrl;

    AccessToken(String userId, String name, String email, String pictureUrl) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.pictureUrl = pictureUrl;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * Unlike the SDK's, this only keeps the token in memory, saving nothing.
     */
    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
