package com.norvodex.thefinal.utils;

import android.app.Activity;

import billing.BillingHelper;

import com.norvodex.thefinal.activity.MainActivity;

/**
 * Runs the remove-ads purchase through the billing helper. A paid purchase is marked pending in
 * "user_in_app" and then reported to the server; a cancelled or failed one changes nothing.
 */
public class GoogleInappPurchase {
    public static final String SKU_REMOVE_ADS = "remove_ads";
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
                if (success && SKU_REMOVE_ADS.equals(sku)) {
                    // Saved before the upload, so an upload that fails is sent again on the next
                    // start of MainActivity.
                    DataToPref.setSharedPreferanceData(activity, "user_in_app", "1");
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).upDateInAppToServer();
                    }
                }
            }
        });
    }
}
