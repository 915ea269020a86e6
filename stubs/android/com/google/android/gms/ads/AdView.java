/*
 * Stand-in for the ad service's banner view com.google.android.gms.ads.AdView (not served here).
 * A view usable in layouts that loads at once and shows nothing; only loadAd and destroy are
 * called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the SDK's banner, no ad size or unit id is set or checked.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The ad is loaded at once and has no content to draw, so the view stays empty.
     */
    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Nothing is held for the ad, so there is nothing to release.
     */
    public void destroy() {
    }
}
