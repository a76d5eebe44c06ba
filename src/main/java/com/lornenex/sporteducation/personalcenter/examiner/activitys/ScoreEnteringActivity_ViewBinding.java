/*
 * Binds the views of ScoreEnteringActivity by id and wires six of them to its onViewClicked
 * handler. The constructor assigns fifteen view fields on the target, each looked up as a required
 * view of the expected type. For each clickable id it installs a debouncing listener that forwards
 * the clicked view. Each clickable view is also kept in a field of its own so unbind can detach
 * its listener. unbind clears the stored target first, so a second call throws
 * IllegalStateException. It then nulls the fifteen fields and removes the six listeners.
 */
package com.lornenex.sporteducation.personalcenter.examiner.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.baselib.widget.SwipeMenuLayout;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examiner.widget.ClipViewPager;
import com.lornenex.sporteducation.personalcenter.examiner.widget.ScoreSubjectLv;

public class ScoreEnteringActivity_ViewBinding implements Unbinder {
  private ScoreEnteringActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other five view fields below
   * serve the same purpose.
   */
  private View tvChooseChangeView;

  private View clSubmitContainerView;

  private View tvFirstExaminerSubmitView;

  private View tvChooseTotalScoreView;

  private View ivChooseTotalScoreView;

  private View ivChooseChangeView;

  @UiThread
  public ScoreEnteringActivity_ViewBinding(final ScoreEnteringActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable id: it is found once, cast to the field type,
    // stored and given its listener.
    View view;
    target.tvProjectRank = Utils.findRequiredViewAsType(source, R.id.tv_project_rank, "field 'tvProjectRank'", TextView.class);
    target.tvExaminer = Utils.findRequiredViewAsType(source, R.id.tv_examiner, "field 'tvExaminer'", TextView.class);
    // The description names both the field and the method, and it appears in the exception if the
    // id is missing from source.
    view = Utils.findRequiredView(source, R.id.tv_choose_change, "field 'tvChooseChange' and method 'onViewClicked'");
    target.tvChooseChange = Utils.castView(view, R.id.tv_choose_change, "field 'tvChooseChange'", TextView.class);
    tvChooseChangeView = view;
    // All six listeners call the same onViewClicked, which has to tell the views apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step, so a view of the wrong type
    // fails here instead of at first use.
    target.cardFirstExaminer = Utils.findRequiredViewAsType(source, R.id.card_first_examiner, "field 'cardFirstExaminer'", CardView.class);
    // The field name differs from its id; the lookup goes by R.id.listview.
    target.mSubjectListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mSubjectListview'", ScoreSubjectLv.class);
    target.tvSubmitTimes = Utils.findRequiredViewAsType(source, R.id.tv_submit_times, "field 'tvSubmitTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_submit_container, "field 'clSubmitContainer' and method 'onViewClicked'");
    target.clSubmitContainer = Utils.castView(view, R.id.cl_submit_container, "field 'clSubmitContainer'", ConstraintLayout.class);
    clSubmitContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clLvBottomContainer = Utils.findRequiredViewAsType(source, R.id.cl_lv_bottom_container, "field 'clLvBottomContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_first_examiner_submit, "field 'tvFirstExaminerSubmit' and method 'onViewClicked'");
    target.tvFirstExaminerSubmit = Utils.castView(view, R.id.tv_first_examiner_submit, "field 'tvFirstExaminerSubmit'", TextView.class);
    tvFirstExaminerSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_total_score, "field 'tvChooseTotalScore' and method 'onViewClicked'");
    target.tvChooseTotalScore = Utils.castView(view, R.id.tv_choose_total_score, "field 'tvChooseTotalScore'", TextView.class);
    tvChooseTotalScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_total_score, "field 'ivChooseTotalScore' and method 'onViewClicked'");
    target.ivChooseTotalScore = Utils.castView(view, R.id.iv_choose_total_score, "field 'ivChooseTotalScore'", ImageView.class);
    ivChooseTotalScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe_menu, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
    target.llVpContainer = Utils.findRequiredViewAsType(source, R.id.ll_vp_container, "field 'llVpContainer'", LinearLayout.class);
    target.clipViewpager = Utils.findRequiredViewAsType(source, R.id.clip_viewpager, "field 'clipViewpager'", ClipViewPager.class);
    target.tvSubmitTips = Utils.findRequiredViewAsType(source, R.id.tv_submit_tips, "field 'tvSubmitTips'", TextView.class);
    // This id has a click handler but no target field, so the view is kept only in
    // ivChooseChangeView.
    view = Utils.findRequiredView(source, R.id.iv_choose_change, "method 'onViewClicked'");
    ivChooseChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreEnteringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fifteen fields set in the constructor; the iv_choose_change view has no
    // target field to clear.
    target.tvProjectRank = null;
    target.tvExaminer = null;
    target.tvChooseChange = null;
    target.cardFirstExaminer = null;
    target.mSubjectListview = null;
    target.tvSubmitTimes = null;
    target.clSubmitContainer = null;
    target.clLvBottomContainer = null;
    target.tvFirstExaminerSubmit = null;
    target.tvChooseTotalScore = null;
    target.ivChooseTotalScore = null;
    target.swipeMenuLayout = null;
    target.llVpContainer = null;
    target.clipViewpager = null;
    target.tvSubmitTips = null;

    // Each listener is an inner class that holds the target, so detaching it from the kept view
    // drops that reference before the view field itself is cleared.
    tvChooseChangeView.setOnClickListener(null);
    tvChooseChangeView = null;
    clSubmitContainerView.setOnClickListener(null);
    clSubmitContainerView = null;
    tvFirstExaminerSubmitView.setOnClickListener(null);
    tvFirstExaminerSubmitView = null;
    tvChooseTotalScoreView.setOnClickListener(null);
    tvChooseTotalScoreView = null;
    ivChooseTotalScoreView.setOnClickListener(null);
    ivChooseTotalScoreView = null;
    ivChooseChangeView.setOnClickListener(null);
    ivChooseChangeView = null;
  }
}
