/*
 * Stand-in for the sign-in and share service's com.facebook.share.widget.ShareDialog (not served
 * here). It shows nothing but keeps the content it was last asked to show (lastShown): the share is
 * posted for the account that the settings name (see FacebookSdk) and answers cancel where none is
 * set. The result reaches the registered callback on the main thread through the CallbackManager.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

import java.util.UUID;

public class ShareDialog {
    private static final int SHARE_REQUEST_CODE = 7002;
    private static final String EXTRA_POST_ID = "post_id";

    public enum Mode {
        FEED
    }

    private static ShareLinkContent lastShown;

    private CallbackManager callbackManager;

    /** The content of the dialog shown last, as its share page would show it; null before any. */
    public static ShareLinkContent lastShown() {
        return lastShown;
    }

    /**
     * The activity is ignored, unlike the SDK's dialog, which starts its share screen from it.
     */
    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        this.callbackManager = callbackManager;
        callbackManager.registerCallback(SHARE_REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result(data.getStringExtra(EXTRA_POST_ID)));
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * No screen is shown, unlike the SDK; the result rests only on whether the settings name an
     * account.
     */
    public void show(ShareLinkContent content, Mode mode) {
        lastShown = content;
        AccessToken account = FacebookSdk.accountFromSettings();
        final Intent data = new Intent();
        final int resultCode;
        if (account != null) {
            data.putExtra(EXTRA_POST_ID, UUID.randomUUID().toString());
            resultCode = Activity.RESULT_OK;
        } else {
            resultCode = Activity.RESULT_CANCELED;
        }
        final CallbackManager manager = callbackManager;
        if (manager == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                manager.onActivityResult(SHARE_REQUEST_CODE, resultCode, data);
            }
        });
    }
}
