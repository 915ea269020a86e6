/*
 * Stand-in for the sign-in and share service's com.facebook.login.LoginResult (not served here).
 * The app reads nothing from it; it carries the new token and the permissions asked for.
 */
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

public class LoginResult {
    private final AccessToken accessToken;
    /**
     * No getters or denied permissions, unlike the SDK's.
     */
    private final Set<String> grantedPermissions;

    LoginResult(AccessToken accessToken, Set<String> grantedPermissions) {
        this.accessToken = accessToken;
        this.grantedPermissions = grantedPermissions;
    }
}
