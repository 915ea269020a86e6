/*
 * Wires FriendsFrag's views for ButterKnife. bind looks up eight views by id in the inflated
 * source and stores each in its field on the fragment, and unbind sets those same fields back to
 * null. In both directions the base binder runs first, so the fields it handles are done before
 * these.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvodex.thefinal.R;

public class FriendsFrag$$ViewBinder<T extends FriendsFrag> extends BaseFragment$$ViewBinder<T> {
  /**
   * Each findRequiredView call throws, naming the field, when its id is absent from the source, so
   * every id below must exist in the layout passed to bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.hader_text, "field 'hader_text'");
    target.hader_text = finder.castView(view, R.id.hader_text, "field 'hader_text'");
    view = finder.findRequiredView(source, R.id.tv_dailyTur, "field 'tv_dailyTur'");
    target.tv_dailyTur = finder.castView(view, R.id.tv_dailyTur, "field 'tv_dailyTur'");
    // castView casts to the field's declared type; the ln_ fields are declared as TextView, so
    // those ids must be TextViews or the cast fails.
    view = finder.findRequiredView(source, R.id.ln_dailyTur, "field 'ln_dailyTur'");
    target.ln_dailyTur = finder.castView(view, R.id.ln_dailyTur, "field 'ln_dailyTur'");
    view = finder.findRequiredView(source, R.id.tv_mainEve, "field 'tv_mainEve'");
    target.tv_mainEve = finder.castView(view, R.id.tv_mainEve, "field 'tv_mainEve'");
    view = finder.findRequiredView(source, R.id.ln_mainEve, "field 'ln_mainEve'");
    target.ln_mainEve = finder.castView(view, R.id.ln_mainEve, "field 'ln_mainEve'");
    view = finder.findRequiredView(source, R.id.tv_private, "field 'tv_private'");
    target.tv_private = finder.castView(view, R.id.tv_private, "field 'tv_private'");
    view = finder.findRequiredView(source, R.id.ln_private, "field 'ln_private'");
    target.ln_private = finder.castView(view, R.id.ln_private, "field 'ln_private'");
    view = finder.findRequiredView(source, R.id.tv_invitationsCounter, "field 'tv_invitationsCounter'");
    target.tv_invitationsCounter = finder.castView(view, R.id.tv_invitationsCounter, "field 'tv_invitationsCounter'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.hader_text = null;
    target.tv_dailyTur = null;
    target.ln_dailyTur = null;
    target.tv_mainEve = null;
    target.ln_mainEve = null;
    target.tv_private = null;
    target.ln_private = null;
    target.tv_invitationsCounter = null;
  }
}
