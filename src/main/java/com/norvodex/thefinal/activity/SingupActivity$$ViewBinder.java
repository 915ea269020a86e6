/*
 * Connects the views of the sign-up layout to the matching fields and click handlers of
 * SingupActivity. bind looks up each id with findRequiredView, which stops with an error naming
 * the given description when the view is missing, casts it to the field's type and assigns it.
 * btn_menu and btn_submit also get click listeners that call OnMenuClicked and btnSubmitClicked.
 * unbind sets back to null every field that bind assigned, so the activity no longer holds the
 * views after unbinding.
 */
package com.norvodex.thefinal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvodex.thefinal.R;

public class SingupActivity$$ViewBinder<T extends com.norvodex.thefinal.activity.SingupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler, so an error for a missing btn_menu
    // points at both of the places that depend on it.
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btn_menu' and method 'OnMenuClicked'");
    target.btn_menu = finder.castView(view, R.id.btn_menu, "field 'btn_menu'");
    // Butter Knife's DebouncingOnClickListener drops clicks that follow the first one in quick
    // succession, so a fast double tap runs OnMenuClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMenuClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.sp_country, "field 'sp_country'");
    target.sp_country = finder.castView(view, R.id.sp_country, "field 'sp_country'");
    view = finder.findRequiredView(source, R.id.sp_birthYear, "field 'sp_birthYear'");
    target.sp_birthYear = finder.castView(view, R.id.sp_birthYear, "field 'sp_birthYear'");
    view = finder.findRequiredView(source, R.id.sp_language, "field 'sp_language'");
    target.sp_language = finder.castView(view, R.id.sp_language, "field 'sp_language'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tv_userName'");
    target.tv_userName = finder.castView(view, R.id.tv_userName, "field 'tv_userName'");
    view = finder.findRequiredView(source, R.id.tv_password, "field 'tv_password'");
    target.tv_password = finder.castView(view, R.id.tv_password, "field 'tv_password'");
    view = finder.findRequiredView(source, R.id.tv_confrim_password, "field 'tv_confrim_password'");
    target.tv_confrim_password = finder.castView(view, R.id.tv_confrim_password, "field 'tv_confrim_password'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'");
    target.tv_email = finder.castView(view, R.id.tv_email, "field 'tv_email'");
    view = finder.findRequiredView(source, R.id.ln_password, "field 'ln_password'");
    // ln_password and ln_confrimPassword are declared as plain View, so the found view is assigned
    // without castView.
    target.ln_password = view;
    view = finder.findRequiredView(source, R.id.ln_confrimPassword, "field 'ln_confrimPassword'");
    target.ln_confrimPassword = view;
    view = finder.findRequiredView(source, R.id.iv_prooic, "field 'iv_prooic'");
    target.iv_prooic = finder.castView(view, R.id.iv_prooic, "field 'iv_prooic'");
    view = finder.findRequiredView(source, R.id.hader_text, "field 'hader_text'");
    target.hader_text = finder.castView(view, R.id.hader_text, "field 'hader_text'");
    view = finder.findRequiredView(source, R.id.tv_addCity, "field 'tv_addCity'");
    target.tv_addCity = finder.castView(view, R.id.tv_addCity, "field 'tv_addCity'");
    // btn_submit has no field, only a click handler, so it is looked up here but unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'btnSubmitClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmitClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners stay on the views.
    target.btn_menu = null;
    target.sp_country = null;
    target.sp_birthYear = null;
    target.sp_language = null;
    target.tv_userName = null;
    target.tv_password = null;
    target.tv_confrim_password = null;
    target.tv_email = null;
    target.ln_password = null;
    target.ln_confrimPassword = null;
    target.iv_prooic = null;
    target.hader_text = null;
    target.tv_addCity = null;
  }
}
