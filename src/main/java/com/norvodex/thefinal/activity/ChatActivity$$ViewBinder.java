/*
 * Wires ChatActivity's six view fields to the views in its layout by id and routes send-button
 * clicks to the activity's sendClicked. bind must run after the layout is set, because
 * findRequiredView fails when an id is absent from the source; castView then converts each view to
 * the field's declared type. unbind clears the same fields so the activity no longer holds its
 * views.
 */
package com.norvodex.thefinal.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvodex.thefinal.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'et_msg'");
    target.et_msg = finder.castView(view, R.id.et_msg, "field 'et_msg'");
    view = finder.findRequiredView(source, R.id.hader_text, "field 'hader_text'");
    target.hader_text = finder.castView(view, R.id.hader_text, "field 'hader_text'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'sendClicked'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap calls sendClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.sendClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_topBar, "field 'iv_topBar'");
    target.iv_topBar = finder.castView(view, R.id.iv_topBar, "field 'iv_topBar'");
    view = finder.findRequiredView(source, R.id.backButton, "field 'backButton'");
    target.backButton = finder.castView(view, R.id.backButton, "field 'backButton'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays attached to the
   * send button.
   */
  @Override public void unbind(T target) {
    target.lv_main = null;
    target.et_msg = null;
    target.hader_text = null;
    target.btn_send = null;
    target.iv_topBar = null;
    target.backButton = null;
  }
}
