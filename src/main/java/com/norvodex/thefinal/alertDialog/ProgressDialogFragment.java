/*
 * Shows a "please wait" indicator as a support-library DialogFragment with no title bar, a
 * transparent window background and no user cancel, so it stays until code dismisses it.
 */
package com.norvodex.thefinal.alertDialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvodex.thefinal.R;

public class ProgressDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.loading_custom_quiz, container, false);
        TextView tv_msg = (TextView) v.findViewById(R.id.txt_title);
        tv_msg.setText(getString(R.string.plz_wait));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside touches do nothing; the owner must call dismiss().
        setCancelable(false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void dismiss() {
        // Delegates unchanged to the DialogFragment dismissal.
        super.dismiss();
    }
}
