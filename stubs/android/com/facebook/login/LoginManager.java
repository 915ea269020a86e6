/*
 * Stand-in for the sign-in and share service's com.facebook.login.LoginManager (not served here).
 * Logging in signs in the account that the settings name (see FacebookSdk) and answers cancel
 * where none is set. The result is delivered on the main thread through the CallbackManager given
 * to registerCallback.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 7001;

    private static LoginManager instance;

    private CallbackManager callbackManager;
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
        this.callbackManager = callbackManager;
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
        final int resultCode = pendingToken != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        final CallbackManager manager = callbackManager;
        if (manager == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                manager.onActivityResult(LOGIN_REQUEST_CODE, resultCode, new Intent());
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
