/*
 * Shows one applicant's score card: a header with the total score, avatar, name, project with
 * rank, and exam-site institution, above a list of score entries. The base class loads it in two
 * steps under tag 0. getRequest builds the URL from the baoming_id saved in requestParams.
 * onLoadStep1InBackgroundThread parses the body into scoreItems and carries the parsed object in
 * result.errorMessage. onLoadStep2InUIThread fills the header from that object. The count returned
 * by step 1 decides whether statefulLayout shows the content, an empty message or a failure
 * message. Certificate and grade data saved from the response drive the avatar, institution and
 * user-space clicks.
 */
package com.lornenex.sporteducation.signup.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.common.utils.SpannableStringUtils;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.libs.activity.ActivityBaseNeedExtends;
import com.lornenex.sporteducation.signup.jsonbeans.PerformanceVideoList;
import com.lornenex.sporteducation.signup.viewholders.VHolderPerformanceVideo;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.zy.libs.recycler_view.RecyclerViewAdapter;
import com.zy.libs.recycler_view.SpaceItemDecoration;
import com.zy.libs.stateful_layout_helper.Step1Result;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PerformanceVideoListActivity extends ActivityBaseNeedExtends {
    private RecyclerView recyclerView;
    private RecyclerViewAdapter<PerformanceVideoList.Data.ScoreData> adapter;
    /**
     * Filled in step 1 and given to the adapter, so both steps and the adapter work on this one
     * list.
     */
    private List<PerformanceVideoList.Data.ScoreData> scoreItems = new ArrayList<>();
    /**
     * Holds realname and baoming_id from the extras; the same map is also handed to the adapter.
     */
    private Map<String, Object> requestParams = new HashMap<>();

    private TextView totalScoreView;
    private RoundImageView avatarView;
    private TextView realNameView;
    private TextView projectView;
    private RoundImageView institutionIconView;
    private TextView institutionNameView;

    private PerformanceVideoList.Data.CertificateData certificateData;
    private PerformanceVideoList.Data.GradeScoreData gradeScoreData;

    @Override
    public Request getRequest(Request.Builder requestBuilder, int tag) throws Exception {
        // Only tag 0 builds a request; any other tag gets null.
        if (QuickWorkUtils.safeEquals(0, tag)) {
            requestBuilder.url(OkNetUrl.buildScoreListUrl(QuickWorkUtils.getStringOr("baoming_id", requestParams, null)));
            return requestBuilder.build();
        }
        return null;
    }

    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody responseBody, Response response, String url, int tag, Step1Result result) throws Exception {
        if (QuickWorkUtils.safeEquals(0, tag)) {
            // Clearing first means a reload never stacks on old entries, and a response without
            // data returns 0.
            scoreItems.clear();
            // errorMessage is used as the slot that carries the parsed PerformanceVideoList to
            // step 2; it is null when nothing was parsed.
            result.errorMessage = null;
            PerformanceVideoList list = QuickWorkUtils.parseBody(responseBody, PerformanceVideoList.class);
            if (list != null && list.getData() != null && list.getData().getScore_data() != null) {
                QuickWorkUtils.copyList(list.getData().getScore_data(), scoreItems, true);
                // A non-empty pic_data adds one extra ScoreData at the end, so 3 scores plus
                // pic_data return a count of 4.
                if (!TextUtils.isEmpty(list.getData().pic_data)) {
                    scoreItems.add(new PerformanceVideoList.Data.ScoreData(list.getData().pic_data));
                }
                result.errorMessage = list;
            }
        }
        // This size becomes count in step 2; for tags other than 0 it is whatever the list already
        // held.
        return scoreItems.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onLoadStep2InUIThread(int count, int tag, Step1Result result) throws Exception {
        if (QuickWorkUtils.safeEquals(0, tag)) {
            // Items are only ever added in step 1 together with setting errorMessage, so a
            // positive count guarantees the cast below has an object. Zero shows the empty
            // message; anything else shows the failure message for this tag.
            if (count > 0) {
                PerformanceVideoList list = (PerformanceVideoList) result.errorMessage;
                String totalScoreColor;//总成绩颜色
                String totalScoreValue;//总成绩

                totalScoreColor = list.getData().getInfo_data().getColor();
                totalScoreValue = list.getData().getInfo_data().getScore();

                PerformanceVideoList.Data.InfoData infoData = list.getData().getInfo_data();
                // is_score "Y" and "N" pick the smiling or non-smiling left drawable; any other
                // value passes 0.
                if (TextUtils.equals(infoData.is_score, "Y")) {
                    SpannableStringUtils.INSTANCE.setTextLeftDrawable(this, totalScoreView, R.drawable.icon_image_smile);
                } else if (TextUtils.equals(infoData.is_score, "N")) {
                    SpannableStringUtils.INSTANCE.setTextLeftDrawable(this, totalScoreView, R.drawable.icon_image_nosmile);
                } else {
                    SpannableStringUtils.INSTANCE.setTextLeftDrawable(this, totalScoreView, 0);
                }

                // Color.parseColor throws IllegalArgumentException on an unparsable color, and
                // this method passes that exception on to its caller.
                totalScoreView.setTextColor(Color.parseColor(totalScoreColor));
                totalScoreView.setText(totalScoreValue);
                //头像
                GlideUtils.loadImageFromFragmentActivity(PerformanceVideoListActivity.this, infoData.touxiang, avatarView);
                //名字
                realNameView.setText(infoData.getRealname());
                //项目及等级
                projectView.setText(infoData.getItem() + " " + infoData.getRank());
                GlideUtils.loadImageFromFragmentActivity(PerformanceVideoListActivity.this, infoData.kaodian_jigou_touxiang, institutionIconView);
                institutionNameView.setText(infoData.kaodian_name);
                // Both fields stay null until a load succeeds, and until then the click handlers
                // do nothing.
                this.certificateData = list.getData().certificate_data;
                this.gradeScoreData = list.getData().grade_score_data;
                this.showStatefulState(R.id.statefulLayout);
            } else if (count == 0)
                this.showStatefulMessage(R.id.statefulLayout, "没有成绩信息");
            else
                this.setStatefulMessage(R.id.statefulLayout, "获取成绩失败", tag);
        }
    }

    @Override
    public void registerStatefulLayout(HashSet<Integer> mTags) {
        mTags.add(R.id.statefulLayout);
    }

    @Override
    public void registerTagAndStatefulContact(HashMap<Integer, Integer> mapContacts) {
        // This mapping ties request tag 0 to the stateful layout whose state step 2 switches.
        mapContacts.put(0, R.id.statefulLayout);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_performance_video_list;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {

    }

    private void initListener() {
        // The avatar and llClickUserSpace use the certificate action; the institution icon and
        // name use the grade action.
        avatarView.setOnClickListener(this::onCertificateClick);
        institutionIconView.setOnClickListener(v -> {
            if (gradeScoreData != null)
                FocusLink.handleAction(this, gradeScoreData.action, gradeScoreData.action_id, gradeScoreData.action_text);
        });
        institutionNameView.setOnClickListener(this::onGradeClick);
    }


    /**
     * @param view 头像点击
     */
    private void onCertificateClick(View view) {
        if (certificateData != null)
            FocusLink.handleAction(this, certificateData.action, certificateData.action_id, certificateData.action_text);
    }

    /**
     * @param view 机构名称
     */
    private void onGradeClick(View view) {
        if (gradeScoreData != null)
            FocusLink.handleAction(this, gradeScoreData.action, gradeScoreData.action_id, gradeScoreData.action_text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // realname defaults to "" and baoming_id to null; getRequest passes the latter straight
        // into the URL builder.
        final String realName = getExtras2().getString("realname", "");
        this.requestParams.put("realname", realName);
        this.requestParams.put("baoming_id", getExtras2().getString("baoming_id", null));
        // When realName is blank, the title is only the fixed suffix; otherwise the name and a
        // joining character come before it.
        this.setTitle((QuickWorkUtils.allNotBlank(realName) ? realName + "的" : realName) + "成绩卡");
        this.initGoBack();

        this.totalScoreView = (TextView) this.findView2(R.id.totle_score_value);
        this.avatarView = (RoundImageView) this.findView2(R.id.left_icon);
        this.realNameView = (TextView) this.findView2(R.id.tvRealName);
        this.projectView = (TextView) this.findView2(R.id.tvProject);
        this.institutionIconView = (RoundImageView) this.findView2(R.id.ivJiGouIcon);
        this.institutionNameView = (TextView) this.findView2(R.id.tvJigouName);

        this.scoreItems.clear();
        // recyclerView is assigned inside the constructor call, so it is already set when
        // setAdapter runs two lines below.
        this.adapter = new RecyclerViewAdapter<>(this, this.recyclerView = this.findViewById(R.id.recyclerView), this.scoreItems, this.requestParams);
        // VHolderPerformanceVideo is registered under type 7.
        this.adapter.registerViewHolder(7, VHolderPerformanceVideo.class);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(this, 24, 0));
        this.setStatefulFlags(true, true, 0);
        // This must come after the header views are found, because the listeners are attached to
        // those fields.
        initListener();
    }

    /**
     * Runs the same certificate action as the avatar click and does nothing while certificateData
     * is null.
     */
    public void llClickUserSpace(View view) {
        if (this.certificateData != null)
            FocusLink.handleAction(this, certificateData.action, certificateData.action_id, certificateData.action_text);
    }
}
