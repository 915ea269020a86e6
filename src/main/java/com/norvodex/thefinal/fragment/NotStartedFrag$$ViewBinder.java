/*
 * Finds the required lv_main list view in the layout and stores it in a NotStartedFrag after the
 * base fields are bound; unbind clears it after the base fields are released.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norvodex.thefinal.R;

public class NotStartedFrag$$ViewBinder<T extends NotStartedFrag> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
        target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");

    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.lv_main = null;

    }
}
