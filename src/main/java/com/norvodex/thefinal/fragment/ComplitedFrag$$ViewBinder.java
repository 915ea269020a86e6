/*
 * Adds the completed-games list view to the base binding. super.bind runs first so the menu button
 * is wired, then lv_main is looked up as required, so a layout lacking it fails binding with the
 * given field text.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norvodex.thefinal.R;

public class ComplitedFrag$$ViewBinder<T extends ComplitedFrag> extends BaseFragment$$ViewBinder<T> {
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
