/*
 * Binds InternetLose's menu button and header text by id; bind needs both views present in the
 * layout, and unbind clears both fields.
 */
package com.norvodex.thefinal.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norvodex.thefinal.R;

public class InternetLose$$ViewBinder<T extends InternetLose> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btn_menu'");
    target.btn_menu = finder.castView(view, R.id.btn_menu, "field 'btn_menu'");
    view = finder.findRequiredView(source, R.id.hader_text, "field 'hader_text'");
    target.hader_text = finder.castView(view, R.id.hader_text, "field 'hader_text'");
  }

  @Override public void unbind(T target) {
    target.btn_menu = null;
    target.hader_text = null;
  }
}
