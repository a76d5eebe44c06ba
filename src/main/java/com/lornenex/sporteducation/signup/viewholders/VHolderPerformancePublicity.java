/*
 * Score publicity row showing the examinee, a score coloured by the server, the examiner, the
 * coach and an institution icon, with a swipe menu holding cancel and report buttons. Taps on the
 * name, examiner, icon or coach open that person's or institution's FocusLink action when one is
 * set. Tapping the score opens the performance video list. Cancel closes the swipe menu, and
 * report opens the report screen only when the record allows it.
 */
package com.lornenex.sporteducation.signup.viewholders;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.widget.SwipeMenuLayout;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.signup.activity.AchievementReportOrDeclareActivity;
import com.lornenex.sporteducation.signup.activity.PerformanceVideoListActivity;
import com.lornenex.sporteducation.signup.jsonbeans.PerformancePublicityBean.Data.ScoreData;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.zy.libs.recycler_view.AbsViewHolder;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 成绩公示
 */
public class VHolderPerformancePublicity extends AbsViewHolder<View, ScoreData> {

    private Button btnCancel, btnReport;//取消，举报
    //item
    private TextView nameView;
    private TextView mechanismNameView;
    private TextView scoreView;
    private TextView examinerView;
    private TextView coachView;
    private SwipeMenuLayout swipeMenuLayout;
    private ImageView mechanismIcon;

    @Override
    protected Object getRootView() {
        return R.layout.item_score_search_result_content;
    }

    @Override
    protected void onRootViewCreate(View rootView, Map<String, Object> other) {
        swipeMenuLayout = (SwipeMenuLayout) findView(R.id.swipe_menu_layout);
        nameView = (TextView) findViewAndBindClick(R.id.tv_name);
        scoreView = (TextView) findViewAndBindClick(R.id.tv_score);
        examinerView = (TextView) findViewAndBindClick(R.id.tv_examiner);
        mechanismIcon = (ImageView) findViewAndBindClick(R.id.iv_mechanism);
        mechanismNameView = (TextView) findView(R.id.tv_mechanism);
        // The institution is shown as an icon only, and its text label stays hidden.
        mechanismNameView.setVisibility(View.GONE);
        mechanismIcon.setVisibility(View.VISIBLE);
        coachView = (TextView) findViewAndBindClick(R.id.tv_coach);
        btnCancel = (Button) findViewAndBindClick(R.id.btn_cancel);
        btnReport = (Button) findViewAndBindClick(R.id.btn_report);
        //根据other的参数判断是否能够左滑
        Object o = other.get("KEY_CAN_LEFT_DRAG");
        if (o != null && o instanceof Boolean) {
            swipeMenuLayout.setSwipeEnable((Boolean) o);
        }
    }

    @Override
    public void onBindViewHolder(View holder, ScoreData entity, int position, Map<String, Object> other) {
        nameView.setText(entity.getRealname());
        scoreView.setText(entity.getScore());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // color field must hold a valid color such as "#RRGGBB".
        scoreView.setTextColor(Color.parseColor(entity.getColor()));
        examinerView.setText(entity.getExaminer_realname());
        coachView.setText(entity.getCoach_realname());
        GlideUtils.loadImageWithGifSupport(getActivity(), entity.getJigou_touxiang(), mechanismIcon);
        // The check ignores case, so "y" and "Y" both allow reporting. Any other value gives a
        // grey, non-clickable button labelled "无权举报" (not allowed to report).
        boolean report = "Y".equals(entity.getIs_report().toUpperCase());
        btnReport.setBackgroundColor(report ? Color.RED : getActivity().getResources().getColor(R.color.hui));
        btnReport.setClickable(report);
        btnReport.setText(report ? "举报" : "无权举报");
    }

    @Override
    protected void onClickView(@NotNull View holder, @NotNull View view, @NotNull ScoreData entity, int position,
                               Map<String, Object> other) {
        // The name, examiner and icon checks stand outside the else-if chain below, and none of
        // those views matches any branch in that chain.
        if (nameView == view && !TextUtils.isEmpty(entity.getUid_action())) {
            FocusLink.handleAction(holder.getContext(), entity.getUid_action(),
                    entity.getUid_action_id(), "");
        }
        if (examinerView == view && !TextUtils.isEmpty(entity.getExaminer_uid_action())) {
            FocusLink.handleAction(holder.getContext(), entity.getExaminer_uid_action(),
                    entity.getExaminer_uid_action_id(), "");
        }
        //机构
        if (mechanismIcon == view && !TextUtils.isEmpty(entity.getJigou_uid_action())) {
            FocusLink.handleAction(holder.getContext(), entity.getJigou_uid_action(),
                    entity.getJigou_uid_action_id(), "");
        }
        if (coachView == view) {
            if (!TextUtils.isEmpty(entity.getCoach_uid_action())) {
                FocusLink.handleAction(holder.getContext(), entity.getCoach_uid_action(),
                        entity.getCoach_uid_action_id(), "");
            }
        } else if (scoreView == view) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), PerformanceVideoListActivity.class);
            // The video list screen receives the registration id and the examinee's name as
            // extras.
            intent.putExtra("baoming_id", entity.getBaoming_id());
            intent.putExtra("realname", entity.getRealname());
            getActivity().startActivity(intent);
        } else if (btnCancel == view) {
            swipeMenuLayout.closeMenu();
        } else if (btnReport == view) {
            // The report flag is checked again here, so a tap that still reaches this point opens
            // nothing when reporting is not allowed.
            if ("Y".equals(entity.getIs_report().toUpperCase())) {
                // "name" is read from the other map and is null when absent.
                String name = QuickWorkUtils.getStringOr("name", other, null);
                AchievementReportOrDeclareActivity.startReport(getActivity(),
                        entity.getBaoming_id(), entity.getUid(), name, entity.getRealname());
            }
        }
    }
}
