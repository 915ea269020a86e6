/*
 * Stand-in for the sign-in and share service's com.facebook.FacebookCallback (not served here).
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
