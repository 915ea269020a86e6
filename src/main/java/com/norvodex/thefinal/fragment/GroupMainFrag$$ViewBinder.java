/*
 * Connects GroupMainFrag's view fields and click handlers to the views of an inflated layout, then
 * releases those fields again. bind lets the BaseFragment binder do its share first. It then looks
 * up each id in source through the Finder and casts the view into the matching field. For four ids
 * it also attaches a DebouncingOnClickListener that calls a handler on the target. unbind calls
 * the parent's unbind, then nulls the same fields in the same order.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvodex.thefinal.R;

public class GroupMainFrag$$ViewBinder<T extends com.norvodex.thefinal.fragment.GroupMainFrag> extends com.norvodex.thefinal.fragment.BaseFragment$$ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids fails here with the given
   * description, such as "field 'lv_main'", instead of leaving a null field. target is final
   * because the listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.hader_text, "field 'hader_text'");
    target.hader_text = finder.castView(view, R.id.hader_text, "field 'hader_text'");
    view = finder.findRequiredView(source, R.id.tv_tableHader, "field 'tv_tableHader'");
    target.tv_tableHader = finder.castView(view, R.id.tv_tableHader, "field 'tv_tableHader'");
    // One view both fills btn_subMenu and gets the click handler, so the description names both
    // uses.
    view = finder.findRequiredView(source, R.id.btn_subMenu, "field 'btn_subMenu' and method 'onSubMenuCliecke'");
    target.btn_subMenu = finder.castView(view, R.id.btn_subMenu, "field 'btn_subMenu'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a burst of
    // taps runs onSubMenuCliecke once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubMenuCliecke();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btn_menu'");
    target.btn_menu = finder.castView(view, R.id.btn_menu, "field 'btn_menu'");
    view = finder.findRequiredView(source, R.id.iv_prev, "field 'iv_prev'");
    target.iv_prev = finder.castView(view, R.id.iv_prev, "field 'iv_prev'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'iv_next'");
    target.iv_next = finder.castView(view, R.id.iv_next, "field 'iv_next'");
    view = finder.findRequiredView(source, R.id.tv_prev, "field 'tv_prev'");
    target.tv_prev = finder.castView(view, R.id.tv_prev, "field 'tv_prev'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view = finder.findRequiredView(source, R.id.sc_main, "field 'sc_main'");
    target.sc_main = finder.castView(view, R.id.sc_main, "field 'sc_main'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
    // As with btn_subMenu, iv_pp is stored in ivPp and also gets a click handler.
    view = finder.findRequiredView(source, R.id.iv_pp, "field 'ivPp' and method 'onScreenFistPageClicked'");
    target.ivPp = finder.castView(view, R.id.iv_pp, "field 'ivPp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onScreenFistPageClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_nn, "field 'ivNn' and method 'onScreenLastPageClicked'");
    target.ivNn = finder.castView(view, R.id.iv_nn, "field 'ivNn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onScreenLastPageClicked();
        }
      });
    // btn_refresh has no field on the target; it is looked up only to attach the Refresh handler.
    view = finder.findRequiredView(source, R.id.btn_refresh, "method 'Refresh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Refresh();
        }
      });
  }

  /**
   * Clears every field set in bind so the fragment keeps no views after its view is gone; the
   * listeners stay attached to those views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.hader_text = null;
    target.tv_tableHader = null;
    target.btn_subMenu = null;
    target.lv_main = null;
    target.btn_menu = null;
    target.iv_prev = null;
    target.iv_next = null;
    target.tv_prev = null;
    target.tv_next = null;
    target.sc_main = null;
    target.iv_logo = null;
    target.ivPp = null;
    target.ivNn = null;
  }
}
