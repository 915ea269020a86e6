/*
 * Stand-in for the sign-in and share service's com.facebook.login.LoginManager (not served here).
 * Logging in signs in the account that the settings name (see FacebookSdk) and answers cancel
 * where none is set. The result reaches the activity's onActivityResult, as Facebook's log-in
 * screen's does; the activity hands it to the CallbackManager given to registerCallback.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import host.ActivityResults;

public class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 7001;

    private static LoginManager instance;

    /**
     * The account and permissions of the login in progress, read when its result is delivered.
     */
    private AccessToken pendingToken;
    private Set<String> pendingPermissions;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                AccessToken token = pendingToken;
                Set<String> permissions = pendingPermissions;
                pendingToken = null;
                pendingPermissions = null;
                if (resultCode == Activity.RESULT_OK && token != null) {
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token, permissions));
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        pendingToken = FacebookSdk.accountFromSettings();
        pendingPermissions = new HashSet<String>(permissions);
        // Unlike the SDK, which opens a log-in screen and reports errors through onError, this
        // delivers its result at once, never calls onError and counts every permission asked for
        // as granted.
        int resultCode = pendingToken != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        ActivityResults.deliver(activity, LOGIN_REQUEST_CODE, resultCode, new Intent());
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
