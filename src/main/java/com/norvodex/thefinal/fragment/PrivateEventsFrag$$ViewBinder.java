/*
 * Binds PrivateEventsFrag's list and join text view to the lv_main and tv_joinTournaments ids
 * after the base bindings run. findRequiredView fails if either id is missing from the layout.
 * unbind nulls both fields so the fragment no longer refers to the views.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvodex.thefinal.R;

public class PrivateEventsFrag$$ViewBinder<T extends PrivateEventsFrag> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.tv_joinTournaments, "field 'tv_joinTournaments'");
    target.tv_joinTournaments = finder.castView(view, R.id.tv_joinTournaments, "field 'tv_joinTournaments'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv_main = null;
    target.tv_joinTournaments = null;
  }
}
