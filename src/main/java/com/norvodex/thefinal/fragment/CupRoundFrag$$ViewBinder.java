/*
 * Binds the fragment's views. bind runs the superclass binding first, then, for each view field,
 * finds the view with that field's id in source, casts it to the field's type and stores it on
 * target. It also attaches a click listener to the refresh button that calls target.Refresh().
 * unbind does the reverse for the fields, superclass first, then sets each of these fields to
 * null. The two methods must stay in step: a field added to one belongs in the other.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;

import com.norvodex.thefinal.R;

public class CupRoundFrag$$ViewBinder<T extends com.norvodex.thefinal.fragment.CupRoundFrag> extends com.norvodex.thefinal.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Superclass fields are bound before these, using the same finder and source.
    super.bind(finder, target, source);

    View view;
    // Every view here is required: if the layout lacks the id, the finder fails and its message
    // carries the description string naming the field.
    view = finder.findRequiredView(source, R.id.hader_text, "field 'hader_text'");
    target.hader_text = finder.castView(view, R.id.hader_text, "field 'hader_text'");
    view = finder.findRequiredView(source, R.id.btn_subMenu, "field 'btn_subMenu'");
    target.btn_subMenu = finder.castView(view, R.id.btn_subMenu, "field 'btn_subMenu'");
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btn_menu'");
    target.btn_menu = finder.castView(view, R.id.btn_menu, "field 'btn_menu'");
    view = finder.findRequiredView(source, R.id.btn_prev, "field 'btn_prev'");
    target.btn_prev = finder.castView(view, R.id.btn_prev, "field 'btn_prev'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view = finder.findRequiredView(source, R.id.tv_cur_page, "field 'tv_cur_page'");
    target.tv_cur_page = finder.castView(view, R.id.tv_cur_page, "field 'tv_cur_page'");
    view = finder.findRequiredView(source, R.id.tv_max_page, "field 'tv_max_page'");
    target.tv_max_page = finder.castView(view, R.id.tv_max_page, "field 'tv_max_page'");
    view = finder.findRequiredView(source, R.id.iv_prev, "field 'iv_prev'");
    target.iv_prev = finder.castView(view, R.id.iv_prev, "field 'iv_prev'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'iv_next'");
    target.iv_next = finder.castView(view, R.id.iv_next, "field 'iv_next'");
    view = finder.findRequiredView(source, R.id.tv_prev, "field 'tv_prev'");
    target.tv_prev = finder.castView(view, R.id.tv_prev, "field 'tv_prev'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view = finder.findRequiredView(source, R.id.tv_roundNo, "field 'tv_roundNo'");
    target.tv_roundNo = finder.castView(view, R.id.tv_roundNo, "field 'tv_roundNo'");
    view = finder.findRequiredView(source, R.id.layout_stub, "field 'layout_stub'");
    target.layout_stub = finder.castView(view, R.id.layout_stub, "field 'layout_stub'");
    // The refresh button is not stored on the target; only the listener holds the target. The
    // debouncing listener drops rapid repeat clicks before they reach Refresh.
    view = finder.findRequiredView(source, R.id.btn_refresh, "method 'Refresh'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.Refresh();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared; the refresh listener stays on its view.
    target.hader_text = null;
    target.btn_subMenu = null;
    target.lv_main = null;
    target.btn_menu = null;
    target.btn_prev = null;
    target.btn_next = null;
    target.tv_cur_page = null;
    target.tv_max_page = null;
    target.iv_prev = null;
    target.iv_next = null;
    target.tv_prev = null;
    target.tv_next = null;
    target.tv_roundNo = null;
    target.layout_stub = null;
  }
}
