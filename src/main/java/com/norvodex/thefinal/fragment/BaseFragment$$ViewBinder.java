/*
 * Connects a BaseFragment's menu button in the bound view to its imgMenuClicked handler, through a
 * debouncing click listener so quickly repeated taps are collapsed into one call.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvodex.thefinal.R;

public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookup, so layouts without btn_menu get no handler instead of a binding failure.
    view = finder.findOptionalView(source, R.id.btn_menu, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.imgMenuClicked();
          }
        });
    }
  }

  @Override public void unbind(T target) {
  }
}
