/*
 * Binds the views of the NEW screen layout into a NewFrag: the header text, three tab labels with
 * their marker views, three count badges, the banner ad and the refresh button. The base
 * fragment's fields are bound first and released first. Each lookup is required, so a layout
 * lacking any of these ids fails at bind time. The refresh button also gets a click listener that
 * calls RefreshData.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;
import com.norvodex.thefinal.R;

public class NewFrag$$ViewBinder<T extends NewFrag> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The quoted text names the field in the error thrown when the id is missing; castView
        // casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.hader_text, "field 'hader_text'");
        target.hader_text = finder.castView(view, R.id.hader_text, "field 'hader_text'");

        view = finder.findRequiredView(source, R.id.tv_dailyTur, "field 'tv_dailyTur'");
        target.tv_dailyTur = finder.castView(view, R.id.tv_dailyTur, "field 'tv_dailyTur'");

        view = finder.findRequiredView(source, R.id.ln_dailyTur, "field 'ln_dailyTur'");
        target.ln_dailyTur = finder.castView(view, R.id.ln_dailyTur, "field 'ln_dailyTur'");

        view = finder.findRequiredView(source, R.id.tv_mainEve, "field 'tv_mainEve'");
        target.tv_mainEve = finder.castView(view, R.id.tv_mainEve, "field 'tv_mainEve'");

        view = finder.findRequiredView(source, R.id.ln_mainEve, "field 'ln_mainEve'");
        target.ln_mainEve = finder.castView(view, R.id.ln_mainEve, "field 'ln_mainEve'");

        view = finder.findRequiredView(source, R.id.tv_private, "field 'tv_private'");
        target.tv_private = finder.castView(view, R.id.tv_private, "field 'tv_private'");

        view = finder.findRequiredView(source, R.id.ln_private, "field 'ln_private'");
        target.ln_private = finder.castView(view, R.id.ln_private, "field 'ln_private'");

        view = finder.findRequiredView(source, R.id.tv_dtCounter, "field 'tv_dtCounter'");
        target.tv_dtCounter = finder.castView(view, R.id.tv_dtCounter, "field 'tv_dtCounter'");

        view = finder.findRequiredView(source, R.id.tv_meCounter, "field 'tv_meCounter'");
        target.tv_meCounter = finder.castView(view, R.id.tv_meCounter, "field 'tv_meCounter'");

        view = finder.findRequiredView(source, R.id.tv_pgCounter, "field 'tv_pgCounter'");
        target.tv_pgCounter = finder.castView(view, R.id.tv_pgCounter, "field 'tv_pgCounter'");

        view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
        target.adView = finder.castView(view, R.id.adView, "field 'adView'");

        // One lookup serves both the field and the click binding, so the message names both.
        view = finder.findRequiredView(source, R.id.btn_subMenu, "field 'btn_subMenu' and method 'RefreshData'");
        target.btn_subMenu = finder.castView(view, R.id.btn_subMenu, "field 'btn_subMenu'");
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled and the main thread moves on, so a fast double tap starts one refresh, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.RefreshData();
            }
        });

    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Every bound field is nulled so the fragment keeps no views after its view is torn down;
        // the click listener stays on the old view.
        target.hader_text = null;
        target.tv_dailyTur = null;
        target.ln_dailyTur = null;
        target.tv_mainEve = null;
        target.ln_mainEve = null;
        target.tv_private = null;
        target.ln_private = null;
        target.tv_dtCounter = null;
        target.tv_meCounter = null;
        target.tv_pgCounter = null;
        target.adView = null;
        target.btn_subMenu = null;

    }
}
