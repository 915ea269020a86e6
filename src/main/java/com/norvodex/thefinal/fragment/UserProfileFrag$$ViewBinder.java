/*
 * Assigns UserProfileFrag's thirteen annotated view fields from its inflated layout and clears
 * them again on unbind. bind lets BaseFragment$$ViewBinder handle inherited fields first. It then
 * resolves each id in source and casts the view to the field's declared type. unbind nulls the
 * same thirteen fields after the parent's unbind. No click handlers are bound here; the fragment
 * attaches its listeners itself in code.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvodex.thefinal.R;

@SuppressWarnings("ConstantConditions")
public class UserProfileFrag$$ViewBinder<T extends com.norvodex.thefinal.fragment.UserProfileFrag> extends BaseFragment$$ViewBinder<T> {
  /**
   * bind must run after the layout is inflated, because each lookup searches source for an id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView raises an error naming the quoted field when the id is missing. castView
    // does the same when the view's type does not fit the field. Either way, binding stops at the
    // first bad id.
    view = finder.findRequiredView(source, R.id.iv_pro_pic, "field 'iv_pro_pic'");
    target.iv_pro_pic = finder.castView(view, R.id.iv_pro_pic, "field 'iv_pro_pic'");
    view = finder.findRequiredView(source, R.id.hader_text, "field 'hader_text'");
    target.hader_text = finder.castView(view, R.id.hader_text, "field 'hader_text'");
    view = finder.findRequiredView(source, R.id.btn_subMenu, "field 'btn_subMenu'");
    target.btn_subMenu = finder.castView(view, R.id.btn_subMenu, "field 'btn_subMenu'");
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btn_menu'");
    target.btn_menu = finder.castView(view, R.id.btn_menu, "field 'btn_menu'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_cityCountAge, "field 'tv_cityCountAge'");
    target.tv_cityCountAge = finder.castView(view, R.id.tv_cityCountAge, "field 'tv_cityCountAge'");
    view = finder.findRequiredView(source, R.id.tv_rating, "field 'tv_rating'");
    target.tv_rating = finder.castView(view, R.id.tv_rating, "field 'tv_rating'");
    view = finder.findRequiredView(source, R.id.tv_last100Qution, "field 'tv_last100Qution'");
    target.tv_last100Qution = finder.castView(view, R.id.tv_last100Qution, "field 'tv_last100Qution'");
    view = finder.findRequiredView(source, R.id.tv_ansAllTime, "field 'tv_ansAllTime'");
    target.tv_ansAllTime = finder.castView(view, R.id.tv_ansAllTime, "field 'tv_ansAllTime'");
    view = finder.findRequiredView(source, R.id.tv_numPlayTur, "field 'tv_numPlayTur'");
    target.tv_numPlayTur = finder.castView(view, R.id.tv_numPlayTur, "field 'tv_numPlayTur'");
    view = finder.findRequiredView(source, R.id.tv_bestResult, "field 'tv_bestResult'");
    target.tv_bestResult = finder.castView(view, R.id.tv_bestResult, "field 'tv_bestResult'");
    view = finder.findRequiredView(source, R.id.tv_bestResultWorldCup, "field 'tv_bestResultWorldCup'");
    target.tv_bestResultWorldCup = finder.castView(view, R.id.tv_bestResultWorldCup, "field 'tv_bestResultWorldCup'");
  }

  /**
   * Nulling the fields releases the views while the fragment instance itself may live on. Any
   * later access to a field will then find null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.iv_pro_pic = null;
    target.hader_text = null;
    target.btn_subMenu = null;
    target.btn_menu = null;
    target.tv_status = null;
    target.tv_name = null;
    target.tv_cityCountAge = null;
    target.tv_rating = null;
    target.tv_last100Qution = null;
    target.tv_ansAllTime = null;
    target.tv_numPlayTur = null;
    target.tv_bestResult = null;
    target.tv_bestResultWorldCup = null;
  }
}
