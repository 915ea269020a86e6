/*
 * Stand-in for the store's in-app billing service and its helper (not served here): the members
 * GoogleInappPurchase calls. The store answers unpaid (the purchase is cancelled) unless a test
 * sets it to paid with setPaid; nothing in the app sets it. Its answer reaches the activity's
 * onActivityResult, as the store's activity result does, which hands it to handleActivityResult.
 */
package billing;

import android.app.Activity;
import android.content.Intent;

import host.ActivityResults;

public class BillingHelper {
    private static final String EXTRA_PURCHASED_SKU = "purchased_sku";

    private static volatile boolean paid;

    /**
     * Told whether the purchase was paid for.
     */
    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(boolean success, String sku);
    }

    private String pendingSku;
    private int pendingRequestCode;
    private OnPurchaseFinishedListener pendingListener;

    /**
     * For tests only: whether the store answers the next purchases as paid.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener) {
        pendingSku = sku;
        pendingRequestCode = requestCode;
        pendingListener = listener;

        Intent data = new Intent();
        int resultCode;
        if (paid) {
            data.putExtra(EXTRA_PURCHASED_SKU, sku);
            resultCode = Activity.RESULT_OK;
        } else {
            resultCode = Activity.RESULT_CANCELED;
        }
        ActivityResults.deliver(activity, requestCode, resultCode, data);
    }

    /**
     * Returns true when the result was the pending purchase's, and then tells its listener.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingListener == null || requestCode != pendingRequestCode) {
            return false;
        }
        OnPurchaseFinishedListener listener = pendingListener;
        String sku = pendingSku;
        pendingListener = null;
        pendingSku = null;
        boolean success = resultCode == Activity.RESULT_OK && data != null
                && sku.equals(data.getStringExtra(EXTRA_PURCHASED_SKU));
        listener.onPurchaseFinished(success, sku);
        return true;
    }
}
