/*
 * Binds the views and click handlers of a PrivateFrag to an inflated layout through ButterKnife's
 * Finder. bind first lets the superclass bind its own views, then looks up each required view by
 * id and casts it into the matching target field. It then attaches click listeners to three more
 * ids, and each listener forwards to a method on the target. unbind reverses the field part of
 * this, after the superclass has unbound.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvodex.thefinal.R;

public class PrivateFrag$$ViewBinder<T extends PrivateFrag> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass runs first, so base-class views are bound before this class's fields are
    // filled.
    super.bind(finder, target, source);

    View view;
    // With findRequiredView, a missing id is an error rather than a null field; the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.hader_text, "field 'hader_text'");
    target.hader_text = finder.castView(view, R.id.hader_text, "field 'hader_text'");
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.tv_strDate, "field 'tv_strDate'");
    target.tv_strDate = finder.castView(view, R.id.tv_strDate, "field 'tv_strDate'");
    view = finder.findRequiredView(source, R.id.tv_strTime, "field 'tv_strTime'");
    target.tv_strTime = finder.castView(view, R.id.tv_strTime, "field 'tv_strTime'");
    view = finder.findRequiredView(source, R.id.tv_regDate, "field 'tv_regDate'");
    target.tv_regDate = finder.castView(view, R.id.tv_regDate, "field 'tv_regDate'");
    view = finder.findRequiredView(source, R.id.tv_regTime, "field 'tv_regTime'");
    target.tv_regTime = finder.castView(view, R.id.tv_regTime, "field 'tv_regTime'");
    view = finder.findRequiredView(source, R.id.tv_resTime, "field 'tv_resTime'");
    target.tv_resTime = finder.castView(view, R.id.tv_resTime, "field 'tv_resTime'");
    view = finder.findRequiredView(source, R.id.AgeGroup, "field 'AgeGroup'");
    target.AgeGroup = finder.castView(view, R.id.AgeGroup, "field 'AgeGroup'");
    view = finder.findRequiredView(source, R.id.et_turCode, "field 'et_turCode'");
    target.et_turCode = finder.castView(view, R.id.et_turCode, "field 'et_turCode'");
    view = finder.findRequiredView(source, R.id.btn_create, "field 'btn_create'");
    target.btn_create = finder.castView(view, R.id.btn_create, "field 'btn_create'");
    view = finder.findRequiredView(source, R.id.et_turName, "field 'et_turName'");
    target.et_turName = finder.castView(view, R.id.et_turName, "field 'et_turName'");
    // The three click views bound from here on are never stored in fields; each only gets a
    // listener that calls the named method on the target.
    view = finder.findRequiredView(source, R.id.btn_strDate, "method 'btn_strDateClicked'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid taps do not open two pickers.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.btn_strDateClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_strTime, "method 'btn_strTimeClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.btn_strTimeClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.rasTime, "method 'rasTimeClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.rasTimeClicked();
        }
      });
  }

  /**
   * The eleven fields set in bind are cleared here. The click listeners stay on their views, since
   * unbind does not touch them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.hader_text = null;
    target.lv_main = null;
    target.tv_strDate = null;
    target.tv_strTime = null;
    target.tv_regDate = null;
    target.tv_regTime = null;
    target.tv_resTime = null;
    target.AgeGroup = null;
    target.et_turCode = null;
    target.btn_create = null;
    target.et_turName = null;
  }
}
