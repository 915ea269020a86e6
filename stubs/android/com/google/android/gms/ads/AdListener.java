/*
 * Stand-in for the ad service's com.google.android.gms.ads.AdListener (not served here). The
 * fragments override onAdClosed; InterstitialAd reports opened, then closed.
 */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's other callbacks.
 */
public abstract class AdListener {

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
