/*
 * Inflates the about-us layout, binds it and sets the header text; no data is loaded.
 */
package com.norvodex.thefinal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvodex.thefinal.R;

/**
 * About-us screen, opened from Settings. The text is in its layout; the menu button goes back
 * through the callback set by Settings (bound by BaseFragment's binder).
 */
public class AboutUsFrag extends BaseFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        // Binds the annotated views and handlers of this fragment and its base class to the
        // inflated view before anything uses them.
        ButterKnife.bind(this, view);
        TextView hader_text = (TextView) view.findViewById(R.id.hader_text);
        // The title is a fixed string set in code, not taken from resources.
        hader_text.setText("ABOUT US");
        return view;
    }
}
