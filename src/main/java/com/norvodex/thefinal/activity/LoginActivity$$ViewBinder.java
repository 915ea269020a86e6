/*
 * Connects a LoginActivity's layout to its fields and click handlers. bind looks up each required
 * view by id in source, casts three of them into typed fields, stores the app-name view as a plain
 * View, and attaches click listeners that forward to three activity methods. unbind clears only
 * the four field references and leaves the listeners on the views.
 */
package com.norvodex.thefinal.activity;

import android.view.View;

import com.norvodex.thefinal.R;

public class LoginActivity$$ViewBinder<T extends com.norvodex.thefinal.activity.LoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id listed
    // here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.tv_forgotPass, "field 'tv_forgotPass'");
    target.tv_forgotPass = finder.castView(view, R.id.tv_forgotPass, "field 'tv_forgotPass'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'");
    target.tv_email = finder.castView(view, R.id.tv_email, "field 'tv_email'");
    view = finder.findRequiredView(source, R.id.tv_password, "field 'tv_password'");
    target.tv_password = finder.castView(view, R.id.tv_password, "field 'tv_password'");
    view = finder.findRequiredView(source, R.id.tv_appname, "field 'tv_appname'");
    // No cast here because the target field is declared as a plain View.
    target.tv_appname = view;
    view = finder.findRequiredView(source, R.id.btn_newUser, "method 'onClickedbtn_newUser'");
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too quickly, so
    // a double tap reaches onClickedbtn_newUser once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickedbtn_newUser();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_signin, "method 'onClickedbtn_signin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickedbtn_signin();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_facebook_login, "method 'FacebookLogin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.FacebookLogin();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_forgotPass = null;
    target.tv_email = null;
    target.tv_password = null;
    target.tv_appname = null;
  }
}
