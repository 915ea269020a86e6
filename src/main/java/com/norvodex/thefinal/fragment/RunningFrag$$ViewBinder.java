/*
 * Binds RunningFrag's header label, tab labels, indicator views, count badges, banner ad and
 * refresh button from an inflated view, and clears them again on unbind. bind lets the base binder
 * fill the inherited fields first, then looks up each id and casts it to its field's type. unbind
 * likewise clears the base fields first and then these. The refresh button is the only view that
 * also gets a click listener here, and that listener calls RunningFrag.RefreshData.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;
import com.norvodex.thefinal.R;

public class RunningFrag$$ViewBinder<T extends RunningFrag> extends com.norvodex.thefinal.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared in BaseFragment are set before this
    // subclass's views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the quoted description when the id is absent
    // from the source, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.hader_text, "field 'hader_text'");
    // castView casts to the type of the field being assigned; if the layout widget does not match
    // that type, binding fails here with the same description.
    target.hader_text = finder.castView(view, R.id.hader_text, "field 'hader_text'");
    view = finder.findRequiredView(source, R.id.tv_yourTurn, "field 'tv_yourTurn'");
    target.tv_yourTurn = finder.castView(view, R.id.tv_yourTurn, "field 'tv_yourTurn'");
    view = finder.findRequiredView(source, R.id.ln_yourTurn, "field 'ln_yourTurn'");
    target.ln_yourTurn = finder.castView(view, R.id.ln_yourTurn, "field 'ln_yourTurn'");
    view = finder.findRequiredView(source, R.id.tv_pending, "field 'tv_pending'");
    target.tv_pending = finder.castView(view, R.id.tv_pending, "field 'tv_pending'");
    view = finder.findRequiredView(source, R.id.ln_pending, "field 'ln_pending'");
    target.ln_pending = finder.castView(view, R.id.ln_pending, "field 'ln_pending'");
    view = finder.findRequiredView(source, R.id.tv_notStart, "field 'tv_notStart'");
    target.tv_notStart = finder.castView(view, R.id.tv_notStart, "field 'tv_notStart'");
    view = finder.findRequiredView(source, R.id.ln_notStart, "field 'ln_notStart'");
    target.ln_notStart = finder.castView(view, R.id.ln_notStart, "field 'ln_notStart'");
    view = finder.findRequiredView(source, R.id.tv_completed, "field 'tv_completed'");
    target.tv_completed = finder.castView(view, R.id.tv_completed, "field 'tv_completed'");
    // The id is ln_completed but the description names the field ln_completedl, matching the field
    // declared in RunningFrag.
    view = finder.findRequiredView(source, R.id.ln_completed, "field 'ln_completedl'");
    target.ln_completedl = finder.castView(view, R.id.ln_completed, "field 'ln_completedl'");
    view = finder.findRequiredView(source, R.id.tv_ytCounter, "field 'tv_ytCounter'");
    target.tv_ytCounter = finder.castView(view, R.id.tv_ytCounter, "field 'tv_ytCounter'");
    view = finder.findRequiredView(source, R.id.tv_pCounter, "field 'tv_pCounter'");
    target.tv_pCounter = finder.castView(view, R.id.tv_pCounter, "field 'tv_pCounter'");
    view = finder.findRequiredView(source, R.id.tv_nsCounter, "field 'tv_nsCounter'");
    target.tv_nsCounter = finder.castView(view, R.id.tv_nsCounter, "field 'tv_nsCounter'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    view = finder.findRequiredView(source, R.id.btn_subMenu, "field 'btn_subMenu' and method 'RefreshData'");
    target.btn_subMenu = finder.castView(view, R.id.btn_subMenu, "field 'btn_subMenu'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then passes the click on to RefreshData.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.RefreshData();
        }
      });
  }

  @Override public void unbind(T target) {
    // Each view field set in bind is set to null here, so the fragment keeps no references to a
    // torn-down view.
    super.unbind(target);

    target.hader_text = null;
    target.tv_yourTurn = null;
    target.ln_yourTurn = null;
    target.tv_pending = null;
    target.ln_pending = null;
    target.tv_notStart = null;
    target.ln_notStart = null;
    target.tv_completed = null;
    target.ln_completedl = null;
    target.tv_ytCounter = null;
    target.tv_pCounter = null;
    target.tv_nsCounter = null;
    target.adView = null;
    target.btn_subMenu = null;
  }
}
