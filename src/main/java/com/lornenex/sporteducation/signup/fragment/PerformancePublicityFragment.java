/*
 * Fragment that lists published exam scores page by page in a RecyclerView, with popup selectors
 * for exam date and level that filter the list. Request parameters come from the arguments Bundle,
 * and the organisation uid and item are also tracked through the activity's ExamineeModel
 * LiveData. Each load uses one of three tags: 0 fetches the URL fixed in onCreate, 1 reloads page
 * 1 with the current date and level, and 2 fetches the next page. The background step parses the
 * response and fills in share data, the name used by rows and the selector options, then parks the
 * new rows in pendingData. The UI step merges those rows into the adapter's list and settles the
 * refresh and stateful layouts.
 */
package com.lornenex.sporteducation.signup.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.beans.ShareBean;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.libs.fragment.BaseFragmentNeedExtends;
import com.lornenex.sporteducation.signup.ExamineeModel;
import com.lornenex.sporteducation.signup.SignupChooseBean;
import com.lornenex.sporteducation.signup.interfaces.SignupShareCallback;
import com.lornenex.sporteducation.signup.jsonbeans.PerformancePublicityBean;
import com.lornenex.sporteducation.signup.viewholders.VHolderPerformancePublicity;
import com.lornenex.sporteducation.signup.widget.SignPopupWindow;
import com.lornenex.sporteducation.utils.ShareUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zy.libs.recycler_view.RecyclerViewAdapter;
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

public class PerformancePublicityFragment extends BaseFragmentNeedExtends implements View.OnClickListener, OnRefreshLoadmoreListener, SignupShareCallback {

    public static final String KEY_LOGIN_UID = "login_uid";
    public static final String KEY_JIGOU_UID = "jigou_uid";
    public static final String KEY_EXAM_TIME = "exam_time";
    public static final String KEY_ITEM = "item";
    public static final String KEY_RANK = "rank";
    public static final String KEY_SOURCE = "source";
    /**
     * These are the query values for the score list. The ExamineeModel observers can replace
     * jigou_uid and item later. firstIntUrl is fixed in onCreate and is used only for tag 0.
     */
    private String login_uid, jigou_uid, exam_time, item, rank,source,firstIntUrl;
    private ExamineeModel mExamineeModel;

    private View dataSelectContainer, levelSelectContainer, hintContainer;
    private TextView date_select, level_select;
    private RecyclerView recyclerView;
    private SignPopupWindow dateSelector, levelSelector;
    private View tv_cha;
    private SmartRefreshLayout smartRefreshLayout;
    private List<PerformancePublicityBean.Data.ScoreData> data = new ArrayList<>();
    /**
     * Rows parsed on the background thread wait here until onLoadStep2InUIThread copies them into
     * data, so the adapter's list is changed only on the UI thread.
     */
    private List<PerformancePublicityBean.Data.ScoreData> pendingData;
    private RecyclerViewAdapter<PerformancePublicityBean.Data.ScoreData> adapter;
    private ViewStub viewstub_hint;
    private List<SignupChooseBean> dateData = new ArrayList<>();
    private List<SignupChooseBean> levelData = new ArrayList<>();
    private ShareBean shareData;
    /**
     * These values are shown before any response and are sent as request filters. They are
     * overwritten when step 1 first fills the date or level options.
     */
    private String curDate = "无日期数据", curLevel = "1级", curLevelValue = "1";
    /**
     * page is the next page that tag 2 requests. Tags 0 and 1 reset it to 1, and any response that
     * contains score rows increments it.
     */
    private int page = 1, page_size = 10;

    /**
     * Extra values handed to the adapter alongside the rows. It holds the real name under "name",
     * taken from the first response that carries one.
     */
    private Map<String, Object> other=new HashMap<>();

    /**
     * Builds the arguments that onCreate reads with getString directly, so the fragment needs this
     * Bundle to be present.
     */
    public static Bundle makeBundle(String login_uid, String jigou_uid, String item, String source) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LOGIN_UID, login_uid);
        bundle.putString(KEY_JIGOU_UID, jigou_uid);
        bundle.putString(KEY_ITEM, item);
        bundle.putString(KEY_SOURCE, source);
        return bundle;
    }

    @Override
    public void clickShare(int position) {
        // This does nothing until a response has carried share data, and position is not used.
        if (shareData != null)
            ShareUtils.showShareDialog(getActivity(), shareData);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_performancepublicity;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is scoped to the activity, so its jigou uid and project are shared with
        // anything else using the same activity scope.
        mExamineeModel = ViewModelProviders.of(getActivity()).get(ExamineeModel.class);
        Bundle arguments = getArguments();
        login_uid = arguments.getString(KEY_LOGIN_UID);
        jigou_uid = arguments.getString(KEY_JIGOU_UID);
        // Later model values overwrite the argument value, including with null. Tags 1 and 2 read
        // the field when the request is built, while firstIntUrl keeps the values from onCreate.
        mExamineeModel.getJigouUid().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                jigou_uid = s;
            }
        });
        item = arguments.getString(KEY_ITEM);
        mExamineeModel.getProject().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                item = s;
            }
        });
        source = arguments.getString(KEY_SOURCE);
        // The URL is built once with page 1. resolveJigouUid already maps an empty value to "", so
        // the extra isEmpty check yields the same string.
        firstIntUrl = OkNetUrl.buildScorePublicListUrl(login_uid, TextUtils.isEmpty(resolveJigouUid()) ? "" : resolveJigouUid(), resolveItem(), source, 1, page_size);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        dataSelectContainer = findView(R.id.data_select_container);
        levelSelectContainer = findView(R.id.level_select_container);
        date_select = findView(R.id.date_select);
        level_select = findView(R.id.level_select);
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        // The hint is inflated only until a load has reached content once and stored
        // KEY_PERFORMANCE_PUBLIC_HINT as true. Otherwise viewstub_hint and tv_cha stay null.
        if (!SPUtils.getBoolean2("KEY_PERFORMANCE_PUBLIC_HINT", false)) {
            viewstub_hint = findView(R.id.viewstub_hint);
            hintContainer = viewstub_hint.inflate();
            tv_cha = findView(hintContainer, R.id.tv_cha);
            tv_cha.setOnClickListener(this);
        }
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        dataSelectContainer.setOnClickListener(this);
        levelSelectContainer.setOnClickListener(this);
        recyclerView = findView(R.id.recyclerView);
        adapter = new RecyclerViewAdapter<>(this, recyclerView, data,other);
        adapter.registerViewHolder(8, VHolderPerformancePublicity.class);
        recyclerView.setAdapter(adapter);
        date_select.setText(curDate);
        level_select.setText(curLevel);
        // The first load uses tag 0, which requests firstIntUrl.
        notifyLoadData(true, true, 0);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == dataSelectContainer) {
            showDateSelector();
        } else if (v == levelSelectContainer) {
            showLevelSelector();
        } else if (v == tv_cha) {
            // After inflate, ViewStub passes setVisibility on to the inflated layout, so this
            // hides the hint on this screen only. The preference is not changed here.
            viewstub_hint.setVisibility(View.GONE);
        }
    }

    private SignPopupWindow createDateSelector() {
        SignPopupWindow dateSelector = new SignPopupWindow(getActivity(), 1);
        dateSelector.setTitle("时间");
        dateSelector.setItems(dateData);
        // Index 0 is preselected, matching the first option, which step 1 marks with is_show "Y"
        // and copies into curDate.
        dateSelector.setSelectedIndex(0);
        dateSelector.setItemClickListener((position) -> selectDate(position));
        dateSelector.setOnDismissListener(() -> onDateDismiss());
        return dateSelector;
    }

    private void selectDate(int position) {
        curDate = dateData.get(position).getText();
        date_select.setText(curDate);
        // Tag 1 reloads page 1 with the chosen date and the current level value.
        refresh(true, true, 1);
    }

    private void onDateDismiss() {
        backgroundAlpha(1.0f);
    }

    private void showDateSelector() {
        // Selectors are created in the first onLoadStep2InUIThread, so taps before the first load
        // finishes do nothing.
        if (dateSelector != null) {
            // The 0.6f set here is undone by the dismiss listener, which sets 1.0f again.
            backgroundAlpha(0.6f);
            dateSelector.showAtBottom(rootView);
        }
    }

    private SignPopupWindow createLevelSelector() {
        SignPopupWindow levelSelector = new SignPopupWindow(getActivity(), 3);
        levelSelector.setTitle("项目等级");
        levelSelector.setItems(levelData);
        levelSelector.setSelectedIndex(0);
        levelSelector.setItemClickListener((position) -> selectLevel(position));
        levelSelector.setOnDismissListener(() -> onLevelDismiss());
        return levelSelector;
    }

    private void showLevelSelector() {
        if (levelSelector != null) {
            backgroundAlpha(0.6f);
            levelSelector.showAtBottom(rootView);
        }
    }

    private void selectLevel(int position) {
        curLevel = levelData.get(position).getText();
        // The level's value, not its display text, is what the tag 1 and tag 2 URLs send.
        curLevelValue = levelData.get(position).getValue();
        level_select.setText(curLevel);
        refresh(true, true, 1);
    }

    /**
     * Falls back to the model's project only when item is null or empty and caches it in the
     * field. The result can still be null.
     */
    private String resolveItem() {
        if(TextUtils.isEmpty(item)) {
            item = mExamineeModel.getProject().getValue();
        }
        return item;
    }

    private void onLevelDismiss() {
        backgroundAlpha(1.0f);
    }

    /**
     * Same fallback for the organisation uid, but this never returns null: an absent model value
     * becomes "".
     */
    private String resolveJigouUid() {
        if (TextUtils.isEmpty(jigou_uid)) {
            jigou_uid = mExamineeModel.getJigouUid().getValue();
            return TextUtils.isEmpty(jigou_uid) ? "" : jigou_uid;
        }
        return TextUtils.isEmpty(jigou_uid) ? "" : jigou_uid;
    }

    @Override
    public void registerStatefulLayout(HashSet<Integer> statefulLayoutSet) {
        statefulLayoutSet.add(R.id.stateful_layout_for_performancePublicity);
    }

    @Override
    public void registerTagAndStatefulContact(HashMap<Integer, Integer> loadTagAndStatefulLayoutIdSet) {
        // All three load tags drive the same stateful layout.
        loadTagAndStatefulLayoutIdSet.put(0, R.id.stateful_layout_for_performancePublicity);
        loadTagAndStatefulLayoutIdSet.put(1, R.id.stateful_layout_for_performancePublicity);
        loadTagAndStatefulLayoutIdSet.put(2, R.id.stateful_layout_for_performancePublicity);
    }

    @Override
    public Request getRequest(Request.Builder builder, int tag) throws Exception {
        // Tags 0, 1 and 2 are the ones this fragment starts, and each branch below sets url.
        String url = null;
        //当tag为0时，当不执行刷新动作时使用该url刷新
        if (QuickWorkUtils.safeEquals(0, tag)) {
            url = firstIntUrl;
            page = 1;//重置页数
        } else if (QuickWorkUtils.safeEquals(1, tag)) {
            //刷新时
            url = OkNetUrl.buildExamTimeListUrl(login_uid, resolveJigouUid(), resolveItem(), source, curDate, curLevelValue, 1, page_size);
            page = 1;
        } else if (QuickWorkUtils.safeEquals(2, tag)) {
            // Load more requests the page as advanced by earlier responses. For example, after
            // page 1 and page 2 both returned rows, page is 3.
            url = OkNetUrl.buildExamTimeListUrl(login_uid, resolveJigouUid(), resolveItem(), source, curDate, curLevelValue, page, page_size);
        }
        return builder.url(url).get().build();
    }

    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody responseBody, Response response, String json, int tag, Step1Result step1Result) throws Exception {
        LogUtils.info("PerformancePublicityFra", "onLoadStep1InBackgroundThread: tag=" + tag);
        PerformancePublicityBean performancePublicityBean = parseJsonToBean(responseBody, PerformancePublicityBean.class);
        // Share data is kept from the latest response that carries it, and it survives responses
        // without it.
        if (performancePublicityBean != null && performancePublicityBean.getData() != null && performancePublicityBean.getData().getShare_data() != null)
            shareData = performancePublicityBean.getData().getShare_data();
        // Tags 0 and 1 replace the list, and tag 2 appends to it. The rows are applied to the
        // list in step 2 on the UI thread.

        if (QuickWorkUtils.allNotNull(performancePublicityBean,performancePublicityBean.getData(),performancePublicityBean.getData().getInfo_data())) {
            // The name is taken once: a later response does not replace a non-empty "name" already
            // stored in other.
            String nameTmp= performancePublicityBean.getData().getInfo_data().getLogin_realname();
            if (QuickWorkUtils.allNotBlank(nameTmp)) {
                if(!QuickWorkUtils.allKeysNonEmpty(other,"name")) {
                    other.put("name",nameTmp);
                }
            }
        }
        // Copying into a fresh list keeps these rows out of data until step 2.
        List<PerformancePublicityBean.Data.ScoreData> pageData = copyList(performancePublicityBean.getData().getScore_data(), new ArrayList<PerformancePublicityBean.Data.ScoreData>(), false);
        //处理时间级别数据
        List<PerformancePublicityBean.Data.ExamTimeData> exam_time_data = performancePublicityBean.getData().getExam_time_data();
        List<PerformancePublicityBean.Data.RankData> rank_data = performancePublicityBean.getData().getRank_data();

        // The list is filled only while it is still empty. The first response with dates therefore
        // fixes the options, and later responses keep the user's chosen curDate.
        if (!QuickWorkUtils.isNotEmpty(dateData)) {
            dateData.clear();
            if (null != exam_time_data) {
                for (PerformancePublicityBean.Data.ExamTimeData examTimeData : exam_time_data) {
                    dateData.add(new SignupChooseBean(examTimeData.getExam_time()));
                }
                if (QuickWorkUtils.isNotEmpty(dateData))
                    dateData.get(0).setIs_show("Y");
            }
            // With no dates, the placeholder text becomes curDate, and tags 1 and 2 then send it
            // as the date.
            curDate = dateData.isEmpty() ? "无日期数据" : dateData.get(0).getText();
        }

        if (!QuickWorkUtils.isNotEmpty(levelData)) {
            levelData.clear();
            if (null != rank_data) {
                for (PerformancePublicityBean.Data.RankData rankData : rank_data) {
                    //传递字典值
                    levelData.add(new SignupChooseBean(rankData.getDict_name(), rankData.getDict_value()));
                }
                if (QuickWorkUtils.isNotEmpty(levelData))
                    levelData.get(0).setIs_show("Y");
            }
            curLevel = levelData.isEmpty() ? "1级" : levelData.get(0).getText();
            // These defaults match the initial fields: "1级" is shown and "1" is sent.
            curLevelValue = levelData.isEmpty() ? "1" : levelData.get(0).getValue();
        }

        // Tag 1 resets page to 1 in getRequest, and a reply with rows moves it to 2 for the next
        // load more. An empty reply leaves page unchanged, so the same page is asked for again.
        if (QuickWorkUtils.isNotEmpty(performancePublicityBean.getData().getScore_data()))
            page++;
        // The result is the list size after step 2 merges. For tag 2, 20 existing rows plus 10 new
        // give 30. For tags 0 and 1 it is just the new count, such as 0 for a filter with no
        // scores.
        int total = (QuickWorkUtils.safeEquals(2, tag) ? data.size() : 0) + pageData.size();
        pendingData = pageData;
        return total;
    }

    @Override
    public void onLoadStep2InUIThread(int count, int tag, Step1Result step1Result) throws Exception {
        // Selectors are built on the first UI step, after step 1 has had a chance to fill dateData
        // and levelData, and are reused afterwards.
        if (null == dateSelector || null == levelSelector) {
            dateSelector = createDateSelector();
            levelSelector = createLevelSelector();
        }
        LogUtils.info("PerformancePublicityFra", "onLoadStep2InUIThread: tag=" + tag);
        // A count of -1 is treated as a failed load: both refresh animations stop and the error is
        // shown with this tag.
        if (count == -1) {
            smartRefreshLayout.finishLoadmore();
            smartRefreshLayout.finishRefresh();
            notifyStatefulLayoutShowError(R.id.stateful_layout_for_performancePublicity, "加载异常", tag);
            return;
        } else {
            if (pendingData != null) {
                if (!QuickWorkUtils.safeEquals(2, tag))
                    data.clear();
                data.addAll(pendingData);
                // Cleared so that a later pass in which step 1 did not set it cannot add the same
                // rows again.
                pendingData = null;
            }
            date_select.setText(curDate);
            level_select.setText(curLevel);
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.finishLoadmore();
            smartRefreshLayout.finishRefresh();
            adapter.notifyDataSetChanged();
            // An empty load more keeps the rows already on screen. An empty tag 0 or tag 1 result
            // shows the empty message instead.
            if (count < 1 && !QuickWorkUtils.safeEquals(2, tag))
                notifyStatefulLayoutShowEmpty(R.id.stateful_layout_for_performancePublicity, "该条件下没有公示信息");
            else {
                // Any load that reaches content marks the hint as seen, so onCreateView skips
                // inflating it next time.
                SPUtils.putBoolean("KEY_PERFORMANCE_PUBLIC_HINT", true);
                notifyStatefulLayoutShowContent(R.id.stateful_layout_for_performancePublicity);
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load more and pull-to-refresh both go through refresh, with tag 2 and tag 1, which
        // getRequest turns into the next page or page 1.
        refresh(true, false, 2);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refresh(true, false, 1);
    }
}
