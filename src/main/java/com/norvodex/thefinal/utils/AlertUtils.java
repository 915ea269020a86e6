/*
 * Static helpers for a single blocking progress dialog and a one-button message. The two static
 * fields are shared across the app. Each show calls dismissDialog first, and dismissDialog clears
 * both fields, so at most one of them refers to an open dialog. These helpers touch views and
 * fragment transactions, so call them on the main thread.
 */
package com.norvodex.thefinal.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.TextView;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.alertDialog.ProgressDialogFragment;

/**
 * The app's one progress dialog and its one-button info dialog. Only one progress dialog is open
 * at a time: showing a new one closes the last, and dismissDialog closes whichever is open.
 */
public class AlertUtils {

    /**
     * Callback for alertInfo's button; it runs after the dialog has been dismissed.
     */
    public interface AlertUtilsListener {
        void onButtonClick();
    }

    /**
     * Static, so they keep the last dialog and its context alive until dismissDialog clears them.
     */
    private static ProgressDialogFragment progressDialogFragment;
    private static Dialog progressDialog;

    /**
     * Shows ProgressDialogFragment over a FragmentActivity; any other context gets a plain dialog
     * with the same layout.
     */
    public static void showCustomProgressDialog(String title, String msg, Context context) {
        // Close any earlier dialog first, so a new one never stacks on top and no open dialog
        // loses its reference.
        dismissDialog();
        try {
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                // A finishing activity gets no dialog; the call above has already closed the
                // earlier one.
                if (activity.isFinishing()) {
                    return;
                }
                progressDialogFragment = new ProgressDialogFragment();
                // commitAllowingStateLoss lets this run even after the activity has saved its
                // state, where commit would throw. The fragment is added asynchronously.
                activity.getSupportFragmentManager().beginTransaction()
                        .add(progressDialogFragment, "progress_dialog")
                        .commitAllowingStateLoss();
            } else {
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.loading_custom_quiz);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                TextView tv_msg = (TextView) dialog.findViewById(R.id.txt_title);
                tv_msg.setText(msg);
                // Not cancelable, so the back key cannot close it; dismissDialog has to.
                dialog.setCancelable(false);
                dialog.show();
                progressDialog = dialog;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissDialog() {
        if (progressDialogFragment != null) {
            try {
                progressDialogFragment.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even if dismissing threw, so a failed dismiss does not keep a stale
            // reference.
            progressDialogFragment = null;
        }
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog = null;
        }
    }

    /**
     * A message with one button; the button closes the dialog and calls the listener.
     */
    public static void alertInfo(Context context, String title, String msg, String btnText, final AlertUtilsListener listener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        // With cancelable false, back and outside taps cannot close it, which leaves the button as
        // the way to dismiss it.
        builder.setCancelable(cancelable);
        builder.setPositiveButton(btnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onButtonClick();
                }
            }
        });
        builder.show();
    }
}
