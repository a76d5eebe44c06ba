/*
 * Binds score search results as swipeable rows showing name, a score coloured from the data,
 * examiner, coach and an institution image. Tapping the score opens the performance video list for
 * that signup. A swipe menu holds a cancel button and a report button whose colour, label and
 * action depend on whether the result can be reported. Reporting needs a stored uid; without one,
 * the login screen opens instead.
 */
package com.lornenex.sporteducation.signup.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.widget.SwipeMenuLayout;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.login.LogInActivity;
import com.lornenex.sporteducation.signup.activity.AchievementReportOrDeclareActivity;
import com.lornenex.sporteducation.signup.activity.PerformanceVideoListActivity;
import com.lornenex.sporteducation.signup.bean.SignupScoreDataBean;

public class SignupScoreSearchResultAdapter extends CommonAdapter<SignupScoreDataBean> {
    private String currentUid;

    protected SignupScoreSearchResultAdapter() {
        super(null, null, 0);
    }

    /**
     * TextUtils.isEmpty is true for null as well as "", so both show a single dash.
     */
    private void bindTextOrDash(ViewHolder holder, int viewId, String content) {
        holder.setTextById(viewId, TextUtils.isEmpty(content) ? "-" : content);
    }

    @Override
    public void convert(ViewHolder holder, SignupScoreDataBean data, int position) {
        bindTextOrDash(holder, R.id.tv_name, data.getRealname());
        bindTextOrDash(holder, R.id.tv_score, data.getScore());
        // getColor must return a string that Color.parseColor accepts, such as "#RRGGBB"; any
        // other string makes it throw IllegalArgumentException.
        holder.setTextColorById(R.id.tv_score, Color.parseColor(data.getColor()));

        bindTextOrDash(holder, R.id.tv_examiner, data.getExaminer_realname());
        bindTextOrDash(holder, R.id.tv_coach, data.getCoach_realname());

        holder.setOnClickListenerById(R.id.tv_score, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, PerformanceVideoListActivity.class);
                intent.putExtra("baoming_id", data.getBaoming_id());
                intent.putExtra("realname", data.getRealname());
                mContext.startActivity(intent);
            }
        });

        ImageView ivMechanism = (ImageView) holder.findView(R.id.iv_mechanism);
        GlideApp.with(mContext)
                .load(data.getJigou_touxiang())
                .placeholder(R.mipmap.zhan_course_new)
                .error(R.mipmap.zhan_course_new)
                .into(ivMechanism);

        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.findView(R.id.swipe_menu_layout);
        // Closing the menu on every bind stops a recycled row view from appearing already swiped
        // open.
        swipeMenuLayout.closeMenu();
        holder.setOnClickListenerById(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeMenuLayout.closeMenu();
            }
        });
        // The comparison ignores case, so "y" also counts, and a null value selects the
        // not-reportable branch.
        if ("Y".equalsIgnoreCase(data.getIs_report())) {
            holder.setViewBackgroundColor(R.id.btn_report, R.color.ec3636);
            holder.setTextById(R.id.btn_report, holder.getContext().getString(R.string.signup_score_search_result_item_report));
            holder.setOnClickListenerById(R.id.btn_report, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipeMenuLayout.closeMenu();
                    // The uid is read at tap time rather than bind time, so a login made after the
                    // list was shown is picked up.
                    String uid = SPUtils.getString2("uid", "");
                    if (TextUtils.isEmpty(uid)) {
                        Intent intent = new Intent(mContext, LogInActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        // Passes the signup id, the result's own uid, currentUid and the real name
                        // to the report screen.
                        AchievementReportOrDeclareActivity.startReport(view.getContext(), data.getBaoming_id(), data.getUid(), currentUid, data.getRealname());
                    }
                }
            });
        } else {
            holder.setViewBackgroundColor(R.id.btn_report, R.color.cacaca);
            holder.setTextById(R.id.btn_report, holder.getContext().getString(R.string.signup_score_search_result_item_not_report));
            // Both branches replace the report listener, so a recycled row cannot keep the
            // previous row's report action.
            holder.setOnClickListenerById(R.id.btn_report, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipeMenuLayout.closeMenu();
                }
            });
        }
    }

}
