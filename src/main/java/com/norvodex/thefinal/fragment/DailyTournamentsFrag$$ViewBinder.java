/*
 * Adds the daily tournament list view to the base binding. super.bind wires the menu button first,
 * then lv_main is a required lookup, so binding fails with the field text when the layout lacks
 * it.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norvodex.thefinal.R;

public class DailyTournamentsFrag$$ViewBinder<T extends DailyTournamentsFrag> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv_main = null;
  }
}
