/*
 * ButterKnife binder for YourTurnFrag: after the parent binding, it finds the required lv_main
 * view in source and casts it into the fragment's field. Unbind clears that field again.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norvodex.thefinal.R;

public class YourTurnFrag$$ViewBinder<T extends YourTurnFrag> extends BaseFragment$$ViewBinder<T> {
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
