/*
 * Wires ProfileFrag's header, profile picture, edit button and statistics text views to their
 * layout ids after the base bindings run, and sends clicks on btn_subMenu to btnSubmitClicked.
 * Each lookup goes through findRequiredView, so a missing id makes binding fail, and castView
 * fails when the view does not fit the field's type. unbind clears all eleven fields so the
 * fragment no longer holds views once its layout is gone.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvodex.thefinal.R;

public class ProfileFrag$$ViewBinder<T extends ProfileFrag> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_pro_pic, "field 'iv_pro_pic'");
    target.iv_pro_pic = finder.castView(view, R.id.iv_pro_pic, "field 'iv_pro_pic'");
    view = finder.findRequiredView(source, R.id.hader_text, "field 'hader_text'");
    target.hader_text = finder.castView(view, R.id.hader_text, "field 'hader_text'");
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of this id.
    view = finder.findRequiredView(source, R.id.btn_subMenu, "field 'btn_subMenu' and method 'btnSubmitClicked'");
    target.btn_subMenu = finder.castView(view, R.id.btn_subMenu, "field 'btn_subMenu'");
    // DebouncingOnClickListener drops clicks that arrive before the current one has been handled
    // on the main thread, so a quick double tap calls btnSubmitClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnSubmitClicked();
      }
    });
    // The statistics views from here on are plain field bindings with no listeners.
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

  @Override public void unbind(T target) {
    super.unbind(target);

    target.iv_pro_pic = null;
    target.hader_text = null;
    target.btn_subMenu = null;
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
