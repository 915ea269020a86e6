/*
 * Connects SettingsFrag's annotated fields and click handlers to the views of its inflated layout,
 * and later drops those references. bind first lets BaseFragment$$ViewBinder handle the inherited
 * bindings. It then looks up each id in source and assigns the view to the matching field. unbind
 * mirrors this by nulling the same fields after the parent's unbind. The fragment calls
 * ButterKnife.bind right after inflating, so every field here is set before onCreateView reads it.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.norvodex.thefinal.R;

@SuppressWarnings("ConstantConditions")
public class SettingsFrag$$ViewBinder<T extends com.norvodex.thefinal.fragment.SettingsFrag> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout. castView fails the same way when the view does not match the field's type. A broken
    // layout therefore stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.hader_text, "field 'hader_text'");
    target.hader_text = finder.castView(view, R.id.hader_text, "field 'hader_text'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btn_logout'");
    target.btn_logout = finder.castView(view, R.id.btn_logout, "field 'btn_logout'");
    view = finder.findRequiredView(source, R.id.btn_private_events, "field 'btn_private_events'");
    target.btn_private_events = finder.castView(view, R.id.btn_private_events, "field 'btn_private_events'");
    view = finder.findRequiredView(source, R.id.btn_main_events, "field 'btn_main_events'");
    target.btn_main_events = finder.castView(view, R.id.btn_main_events, "field 'btn_main_events'");
    view = finder.findRequiredView(source, R.id.btn_frnd_invitation, "field 'btn_frnd_invitation'");
    target.btn_frnd_invitation = finder.castView(view, R.id.btn_frnd_invitation, "field 'btn_frnd_invitation'");
    view = finder.findRequiredView(source, R.id.btn_accept_frnd_invitation, "field 'btn_accept_frnd_invitation'");
    target.btn_accept_frnd_invitation = finder.castView(view, R.id.btn_accept_frnd_invitation, "field 'btn_accept_frnd_invitation'");
    view = finder.findRequiredView(source, R.id.frm_buy, "field 'frm_buy'");
    // The field is declared as a plain View, so the found view is assigned without a cast.
    target.frm_buy = view;
    view = finder.findRequiredView(source, R.id.ln_buy, "field 'ln_buy'");
    target.ln_buy = view;
    view = finder.findRequiredView(source, R.id.btn_inapp, "method 'onScreenRemoveAdClicked'");
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // starts the purchase only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onScreenRemoveAdClicked();
        }
      });
    // The about view gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_aboutus, "method 'aboutUsClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.aboutUsClicked();
        }
      });
  }

  /**
   * Only the eight fields are cleared. The two click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.hader_text = null;
    target.btn_logout = null;
    target.btn_private_events = null;
    target.btn_main_events = null;
    target.btn_frnd_invitation = null;
    target.btn_accept_frnd_invitation = null;
    target.frm_buy = null;
    target.ln_buy = null;
  }
}
