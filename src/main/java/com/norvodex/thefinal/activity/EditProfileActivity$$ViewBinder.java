/*
 * Binds the views of EditProfileActivity's layout to the activity's fields and connects the menu
 * and submit buttons to its click methods. bind looks up each view by id in the given source,
 * casts it to the field's type and stores it on the target, so every field is set before the
 * activity first uses them. unbind sets each of those same fields back to null.
 */
package com.norvodex.thefinal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvodex.thefinal.R;

public class EditProfileActivity$$ViewBinder<T extends EditProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is not in the layout, and the quoted text names the field or
   * method in that error. So a layout change that drops one of these ids breaks binding instead of
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btn_menu' and method 'OnMenuClicked'");
    target.btn_menu = finder.castView(view, R.id.btn_menu, "field 'btn_menu'");
    // The debouncing listener suppresses rapid repeat taps, so OnMenuClicked is not called twice
    // for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btnSubmitClicked'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    // btnSubmitClicked is guarded the same way, which keeps a double tap from starting two profile
    // updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnSubmitClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_prooic, "field 'iv_prooic'");
    target.iv_prooic = finder.castView(view, R.id.iv_prooic, "field 'iv_prooic'");
    view = finder.findRequiredView(source, R.id.hader_text, "field 'hader_text'");
    target.hader_text = finder.castView(view, R.id.hader_text, "field 'hader_text'");
    // No cast is needed for this id because the target field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.ln_password, "field 'ln_password'");
    target.ln_password = view;
    view = finder.findRequiredView(source, R.id.ln_confrimPassword, "field 'ln_confrimPassword'");
    target.ln_confrimPassword = view;
    view = finder.findRequiredView(source, R.id.tv_addCity, "field 'tv_addCity'");
    target.tv_addCity = finder.castView(view, R.id.tv_addCity, "field 'tv_addCity'");
    view = finder.findRequiredView(source, R.id.iv_country, "field 'iv_country'");
    target.iv_country = finder.castView(view, R.id.iv_country, "field 'iv_country'");
    view = finder.findRequiredView(source, R.id.iv_city, "field 'iv_city'");
    target.iv_city = finder.castView(view, R.id.iv_city, "field 'iv_city'");
  }

  /**
   * Clears the same sixteen fields that bind set, so the target stops holding its views. The click
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.btn_menu = null;
    target.sp_country = null;
    target.sp_birthYear = null;
    target.sp_language = null;
    target.tv_userName = null;
    target.tv_password = null;
    target.tv_confrim_password = null;
    target.tv_email = null;
    target.btn_submit = null;
    target.iv_prooic = null;
    target.hader_text = null;
    target.ln_password = null;
    target.ln_confrimPassword = null;
    target.tv_addCity = null;
    target.iv_country = null;
    target.iv_city = null;
  }
}
