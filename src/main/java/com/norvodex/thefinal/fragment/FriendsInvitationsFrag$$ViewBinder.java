/*
 * Binds FriendsInvitationsFrag's list view lv_main after the base binding and clears it on unbind;
 * the layout given to bind must contain that id, or the lookup throws.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norvodex.thefinal.R;

public class FriendsInvitationsFrag$$ViewBinder<T extends FriendsInvitationsFrag> extends BaseFragment$$ViewBinder<T> {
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
