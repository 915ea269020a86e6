/*
 * Base for the app's list fragments. It holds a dismiss callback and a click callback, which the
 * creating screen sets before showing the fragment, and it forwards taps on the menu button to the
 * dismiss callback. Each subclass must build its own view.
 */
package com.norvodex.thefinal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.DialogDismiss;
import com.norvodex.thefinal.interfaces.ViewCliked;

public abstract class BaseFragment extends Fragment {

    DialogDismiss callback;
    ViewCliked cliked;

    public DialogDismiss getCallback() {
        return callback;
    }

    public void setCallback(DialogDismiss callback) {
        this.callback = callback;
    }
    public ViewCliked getCliked() {
        return cliked;
    }

    public void setCliked(ViewCliked cliked) {
        this.cliked = cliked;
    }


    @OnClick(R.id.btn_menu)
    @Nullable
    public void imgMenuClicked() {
        // The callback is optional; without one a menu tap does nothing.
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    @Nullable
    public abstract View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

}
