/*
 * Shows one youth grading exam result for a signup id: start() puts the id in the intent, onCreate
 * copies it into requestParams and binds the header and score card views and a recycler list, then
 * the base class's stateful request flow calls getRequest, onLoadStep1InBackgroundThread and
 * onLoadStep2InUIThread in turn for request key 0. The parsed response travels from the background
 * step to the UI step inside step1Result.errorMessage. shareBean is filled from the response's
 * share data and read by the title bar's right image click.
 */
package com.lornenex.sporteducation.signup.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.beans.ShareBean;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.libs.activity.ActivityBaseNeedExtends;
import com.lornenex.sporteducation.signup.jsonbeans.PerformanceVideoList;
import com.lornenex.sporteducation.signup.viewholders.VHolderPerformanceVideo;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.lornenex.sporteducation.utils.ShareUtils;
import com.gturedi.views.StatefulLayout;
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

/**
 * 青少年成绩
 */
public class PerformanceVideoListFromUserSpaceActivity extends ActivityBaseNeedExtends implements View.OnClickListener {

    public static void start(Context context, String baomingId) {
        Intent intent = new Intent(context, PerformanceVideoListFromUserSpaceActivity.class);
        intent.putExtra("baoming_id", baomingId);
        context.startActivity(intent);
    }

    private TextView realNameView, examTimeView, itemView, rankView;
    private View contentView;

    private StatefulLayout statefulLayout;
    private RecyclerView recyclerView;
    private RecyclerViewAdapter<PerformanceVideoList.Data.ScoreData> adapter;
    private List<PerformanceVideoList.Data.ScoreData> scoreList = new ArrayList<>();

    private Map<String, Object> requestParams = new HashMap<>();
    private ShareBean shareBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to "0" when no id was passed, and getRequest later reads the id back from
        // this map.
        requestParams.put("baoming_id", getExtras2().getString("baoming_id", "0"));

        setTitle("青少年等级考试");
        initGoBack();
        setTitleBottomLineVisiable(View.GONE);
        enableRightImg(this);

        realNameView = findView2(R.id.realname);
        examTimeView = findView2(R.id.exam_time);
        itemView = findView2(R.id.item);
        rankView = findView2(R.id.rank);
        contentView = findView2(R.id.id_score_search_result_content);

        scoreList.clear();
        statefulLayout = findView2(R.id.statefulLayout);
        recyclerView = findView2(R.id.recyclerView);
        // The adapter gets the same scoreList instance, so clearing and refilling scoreList and
        // then notifying the adapter is how the list is refreshed.
        adapter = new RecyclerViewAdapter<>(this, recyclerView, scoreList, requestParams);
        adapter.registerViewHolder(7, VHolderPerformanceVideo.class);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 24, 0));

        setStatefulFlags(true, true, 0);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bar_right_img) {
            // Tapping share before a response has delivered share data does nothing.
            if (shareBean == null) return;
            ShareUtils.showShareDialog(this, shareBean);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_performance_video_list_from_user_space;
    }

    @Override
    public Request getRequest(Request.Builder builder, int stepKey) throws Exception {
        // Only request key 0 builds a request; any other key returns null.
        if (QuickWorkUtils.safeEquals(0, stepKey)) {
            String targetUrl = OkNetUrl.buildScoreListUrl(QuickWorkUtils.getStringOr("baoming_id", this.requestParams, null));
            builder.url(targetUrl);
            return builder.build();
        }
        return null;
    }

    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody body, Response response, String requestTag, int reqKey, Step1Result step1Result) throws Exception {
        if (QuickWorkUtils.safeEquals(0, reqKey)) {
            // The body can be read only once, so the string is kept and reused both for the error
            // dialog and for parsing.
            String content = body.string();
            QuickWorkUtils.showErrorMessage(this, content, false, "确定", null);

            step1Result.errorMessage = null;
            PerformanceVideoList json = QuickWorkUtils.parseJson(content, PerformanceVideoList.class);
            // The parsed object is stored in errorMessage so the UI step can cast it back; the
            // null written just before clears any earlier value.
            step1Result.errorMessage = json;

            // Only the first share data is kept; later responses never replace an existing
            // shareBean.
            if (shareBean == null && json.getData() != null) {
                ShareBean data = json.getData().getShare_data();
                if (data != null) {
                    shareBean = data;
                }
            }

            // An error code of 0 returns 1, which makes the UI step fill the views; any other
            // code, for example 3, returns -1 and shows the failure message.
            return json.getError() == 0 ? 1 : -1;
        }
        return 0;
    }

    @Override
    public void onLoadStep2InUIThread(int onLoadStep1InBackgroundThread, int reqKey, Step1Result step1Result) throws Exception {
        if (QuickWorkUtils.safeEquals(0, reqKey)) {
            if (onLoadStep1InBackgroundThread > 0) {
                // The cast holds because step 1 stored a PerformanceVideoList for request key 0.
                PerformanceVideoList json = (PerformanceVideoList) step1Result.errorMessage;
                setTitle(json.getData().getTitle());

                PerformanceVideoList.Data.InfoData content = json.getData().getInfo_data();
                realNameView.setText(content.getRealname());
                examTimeView.setText(content.getExam_time());
                itemView.setText(content.getItem());
                rankView.setText(content.getRank());

                // The score card's views are looked up inside contentView on every successful
                // load, not cached in fields.
                TextView nameText = findViewIn(contentView, R.id.tv_name);
                TextView scoreText = findViewIn(contentView, R.id.tv_score);
                TextView examText = findViewIn(contentView, R.id.tv_examiner);
                ImageView logoImage = findViewIn(contentView, R.id.iv_mechanism);
                TextView coachText = findViewIn(contentView, R.id.tv_coach);

                nameText.setText(content.getRealname());
                scoreText.setText(content.getScore());
                // Color.parseColor expects a string such as "#RRGGBB" and throws
                // IllegalArgumentException on anything it cannot parse.
                scoreText.setTextColor(Color.parseColor(content.getColor()));
                examText.setText(content.getExaminer_realname());
                GlideUtils.loadImageFromFragmentActivity(this, content.getJigou_touxiang(), logoImage);
                coachText.setText(content.getCoach_realname());

                // Clearing first makes a reload replace the rows instead of appending to them.
                scoreList.clear();
                if (json != null && json.getData() != null
                        && json.getData().getScore_data() != null) {
                    scoreList.addAll(json.getData().getScore_data());
                }
                adapter.notifyDataSetChanged();
                showStatefulState(R.id.statefulLayout);

            } else if (onLoadStep1InBackgroundThread == 0) {
                // A zero result shows an empty message, while a negative one below shows a failure
                // message together with the request key.
                showStatefulMessage(R.id.statefulLayout, "没有成绩信息");
            } else {
                setStatefulMessage(R.id.statefulLayout, "获取成绩失败", reqKey);
            }
        }
    }

    @Override
    public void registerStatefulLayout(HashSet<Integer> statefulLayoutIds) {
        // Registers the layout whose states the base class switches between loading, content and
        // message.
        statefulLayoutIds.add(R.id.statefulLayout);
    }

    @Override
    public void registerTagAndStatefulContact(HashMap<Integer, Integer> infos) {
        // Maps request key 0 to that layout, which is why the show/set calls above name
        // R.id.statefulLayout.
        infos.put(0, R.id.statefulLayout);
    }
}
