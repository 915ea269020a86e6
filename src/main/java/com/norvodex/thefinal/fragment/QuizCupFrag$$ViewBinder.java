/*
 * Connects each view field and click handler of a QuizCupFrag to the views of its inflated layout,
 * after the parent binder has bound its own fields. bind looks up each id as a required view,
 * casts it to the field's type and stores it. The four answer views and the next button also get a
 * DebouncingOnClickListener that calls the matching handler method on the fragment. unbind lets
 * the parent clear its fields first, then sets to null each of the twenty fields that bind filled.
 */
package com.norvodex.thefinal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvodex.thefinal.R;

public class QuizCupFrag$$ViewBinder<T extends QuizCupFrag> extends BaseFragment$$ViewBinder<T> {
  /**
   * The parent bind runs first, so the fields BaseFragment declares are set before this class's
   * own; every view is searched for under source through finder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A lookup fails with an error naming the quoted field when the layout lacks that id, and
    // castView fails when the view is not of the field's type, so a layout change must keep every
    // one of these ids and view types.
    view = finder.findRequiredView(source, R.id.hader_text, "field 'hader_text'");
    target.hader_text = finder.castView(view, R.id.hader_text, "field 'hader_text'");
    view = finder.findRequiredView(source, R.id.customProgress, "field 'customProgress'");
    target.customProgress = finder.castView(view, R.id.customProgress, "field 'customProgress'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
    target.tv_timer = finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
    view = finder.findRequiredView(source, R.id.iv_user2_icon, "field 'iv_user2_icon'");
    target.iv_user2_icon = finder.castView(view, R.id.iv_user2_icon, "field 'iv_user2_icon'");
    view = finder.findRequiredView(source, R.id.iv_user1_icon, "field 'iv_user1_icon'");
    target.iv_user1_icon = finder.castView(view, R.id.iv_user1_icon, "field 'iv_user1_icon'");
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btn_menu'");
    target.btn_menu = finder.castView(view, R.id.btn_menu, "field 'btn_menu'");
    view = finder.findRequiredView(source, R.id.tv_game_name, "field 'tv_game_name'");
    target.tv_game_name = finder.castView(view, R.id.tv_game_name, "field 'tv_game_name'");
    view = finder.findRequiredView(source, R.id.tv_user1_name, "field 'tv_user1_name'");
    target.tv_user1_name = finder.castView(view, R.id.tv_user1_name, "field 'tv_user1_name'");
    view = finder.findRequiredView(source, R.id.tv_user2_name, "field 'tv_user2_name'");
    target.tv_user2_name = finder.castView(view, R.id.tv_user2_name, "field 'tv_user2_name'");
    view = finder.findRequiredView(source, R.id.tv_qution, "field 'tv_qution'");
    target.tv_qution = finder.castView(view, R.id.tv_qution, "field 'tv_qution'");
    // The message names both the field and the handler because this one view feeds both: the
    // listener below is attached to the same view object that was just stored in tv_ans1.
    view = finder.findRequiredView(source, R.id.tv_ans1, "field 'tv_ans1' and method 'tv_ans1Onclikecd'");
    target.tv_ans1 = finder.castView(view, R.id.tv_ans1, "field 'tv_ans1'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
    // tv_ans1Onclikecd once; the fragment's own canAns flag then guards any later taps on the same
    // question.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_ans1Onclikecd();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ans2, "field 'tv_ans2' and method 'tv_ans2Onclikecd'");
    target.tv_ans2 = finder.castView(view, R.id.tv_ans2, "field 'tv_ans2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_ans2Onclikecd();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ans3, "field 'tv_ans3' and method 'tv_ans3Onclikecd'");
    target.tv_ans3 = finder.castView(view, R.id.tv_ans3, "field 'tv_ans3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_ans3Onclikecd();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ans4, "field 'tv_ans4' and method 'tv_ans4Onclikecd'");
    target.tv_ans4 = finder.castView(view, R.id.tv_ans4, "field 'tv_ans4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_ans4Onclikecd();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_count_currect, "field 'tv_count_currect'");
    target.tv_count_currect = finder.castView(view, R.id.tv_count_currect, "field 'tv_count_currect'");
    view = finder.findRequiredView(source, R.id.tv_count_wrong, "field 'tv_count_wrong'");
    target.tv_count_wrong = finder.castView(view, R.id.tv_count_wrong, "field 'tv_count_wrong'");
    view = finder.findRequiredView(source, R.id.tv_qution_no, "field 'tv_qution_no'");
    target.tv_qution_no = finder.castView(view, R.id.tv_qution_no, "field 'tv_qution_no'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'btn_nextClicked'");
    // btn_next is declared as a plain View, so the found view is stored with no cast; lay_progress
    // below is handled the same way.
    target.btn_next = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btn_nextClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.lay_progress, "field 'lay_progress'");
    target.lay_progress = view;
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
  }

  /**
   * Clears the parent's fields first, then every field bind set, so the fragment keeps no
   * references into the destroyed view tree.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.hader_text = null;
    target.customProgress = null;
    target.tv_timer = null;
    target.iv_user2_icon = null;
    target.iv_user1_icon = null;
    target.btn_menu = null;
    target.tv_game_name = null;
    target.tv_user1_name = null;
    target.tv_user2_name = null;
    target.tv_qution = null;
    target.tv_ans1 = null;
    target.tv_ans2 = null;
    target.tv_ans3 = null;
    target.tv_ans4 = null;
    target.tv_count_currect = null;
    target.tv_count_wrong = null;
    target.tv_qution_no = null;
    target.btn_next = null;
    target.lay_progress = null;
    target.tv_next = null;
  }
}
