/*
 * Binds FriendsSearchFrag's paging list and username field, and routes clicks on btn_search to
 * btnSearchClicked through a debouncing listener, which drops rapid repeat taps. The button itself
 * is not stored, so unbind only nulls the two fields.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.paging.listview.PagingListView;
import com.norvodex.thefinal.R;

public class FriendsSearchFrag$$ViewBinder<T extends FriendsSearchFrag> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = finder.castView(view, R.id.et_username, "field 'et_username'");
    // The description names the method rather than a field, so a missing button is reported as a
    // missing binding for btnSearchClicked.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'btnSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnSearchClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv_main = null;
    target.et_username = null;
  }
}
