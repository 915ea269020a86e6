/*
 * Starts the remove-ads purchase and owns the billing helper that the purchase's answer must
 * reach. The activity that runs it has to pass its results to getHelper(), which is the same
 * helper that launched the flow.
 */
package com.norvodex.thefinal.utils;

import android.app.Activity;

import billing.BillingHelper;

/**
 * Runs the remove-ads purchase through the billing helper. The store answers through the
 * activity's onActivityResult, which hands the answer to getHelper().
 */
public class GoogleInappPurchase {
    public static final String SKU_REMOVE_ADS = "remove_ads";
    /**
     * Request code handed to launchPurchaseFlow; the store's answer comes back to onActivityResult
     * under it.
     */
    public static final int RC_REQUEST = 10001;

    private Activity activity;
    private BillingHelper mHelper;

    public GoogleInappPurchase(Activity activity) {
        this.activity = activity;
        mHelper = new BillingHelper();
    }

    public BillingHelper getHelper() {
        return mHelper;
    }

    public void toCallTESTInApp() {
        mHelper.launchPurchaseFlow(activity, SKU_REMOVE_ADS, RC_REQUEST, new BillingHelper.OnPurchaseFinishedListener() {
            @Override
            public void onPurchaseFinished(boolean success, String sku) {
                // MainActivity.onActivityResult marks a paid purchase pending and reports it.
            }
        });
    }
}
