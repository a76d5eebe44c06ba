/*
 * Runs a keyword search across five result sections and lets the user open any result item or a
 * section's "more" row. initViews reads the query and an optional topicID from the launching
 * intent, binds the views, wires the SearchView and the "more" rows, then calls fetchData.
 * fetchData requests the topic search URL and parses the JSON response into resultInfo in the
 * callback. It then posts finishFetch to the UI thread, which passes the result to showResult.
 * showResult refills five activity-owned lists in place, and every click handler resolves to
 * FocusLink.handleAction using fields read from those lists or from resultInfo.
 */
package com.lornenex.sporteducation.activitys;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.common.presenter.impl.BasePresenter;
import com.lornenex.baselib.mvp.view.IBaseView;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.AthleteSearchAdapter;
import com.lornenex.sporteducation.adapters.CoachSearchAdapter;
import com.lornenex.sporteducation.adapters.NewsSearchAdapter;
import com.lornenex.sporteducation.adapters.OrganzitionSearchAdapter;
import com.lornenex.sporteducation.adapters.SchoolSearchAdapter;
import com.lornenex.sporteducation.beans.SearchResultInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.selflayout.NoScrollListView;
import com.lornenex.sporteducation.utils.UrlCodeUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no presenter: createPresenter is empty, and all network work goes through downLoadData
 * instead.
 */
public class SearchResultActivity extends RootActivity<IBaseView, BasePresenter<IBaseView>>
        implements View.OnClickListener {

    private TextView cancelTxt;
    private LinearLayout organzitionlayout;
    private LinearLayout coachlayout;
    private LinearLayout athletelayout;
    private LinearLayout schoollayout;
    private LinearLayout newslayout;
    private TextView organzitiontitle;
    private TextView coachtitle;
    private TextView athletetitle;
    private TextView schooltitle;
    private TextView newstitle;
    private TextView organzitionmore;
    private TextView coachmore;
    private TextView athletemore;
    private TextView schoolmore;
    private TextView newsmore;
    private SearchView search;
    private NoScrollListView organzTionlistView;
    private NoScrollListView coachListview;
    private NoScrollListView athleteListview;
    private NoScrollListView schoolListview;
    private NoScrollListView newsListview;
    private LinearLayout organzitionmoreLin;
    private LinearLayout coachmoreLin;
    private LinearLayout athletemoreLin;
    private LinearLayout schoolmoreLin;
    private LinearLayout newsmoreLin;
    /**
     * Holds the query from the "search" intent extra. A query submitted later from the SearchView
     * goes straight to fetchData and does not update this field.
     */
    private String searchString;
    private String type;
    private OrganzitionSearchAdapter organzitionAdapter;
    private CoachSearchAdapter coachAdapter;
    private AthleteSearchAdapter athleteAdapter;
    private SchoolSearchAdapter schoolAdapter;
    private NewsSearchAdapter newsAdapter;
    /**
     * Created in initViews with the class name as its constructor argument. onDestroy calls
     * cacleOk on this same instance.
     */
    private OkDownLoadData downLoadData;
    /**
     * Holds the most recent parsed response. It is null before the first response arrives or when
     * parsing returns null. finishFetch and showResult read it, and onClick reads it later to find
     * each section's "more" target.
     */
    private SearchResultInfo resultInfo;
    /**
     * Never null after initView: a missing or empty "topicID" extra becomes the empty string, so
     * the URL builder always receives a string.
     */
    private String topicID;
    /**
     * These lists are created once and never reassigned. showResult clears and refills them, so
     * they stay the same instances that were passed to the adapter constructors and that the item
     * click handlers index into.
     */
    private List<SearchResultInfo.DataBean.JigouBean.ListBean> organzitionLists = new ArrayList<>();
    private List<SearchResultInfo.DataBean.YundongyuanBean.ListBeanX> athleteLists = new ArrayList<>();
    private List<SearchResultInfo.DataBean.JiaolianBean.ListBeanXX> coachLists = new ArrayList<>();
    private List<SearchResultInfo.DataBean.YuanxiaoBean.ListBeanXXX> schoolLists = new ArrayList<>();
    private List<SearchResultInfo.DataBean.ArcBean.ListBeanXXXX> newsLists = new ArrayList<>();

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.searchresult;
    }

    @Override
    protected void initViews() {
        // Must run first, because initView and setUpLinstener dereference the views bound here.
        findViews(getRootView());
        searchString = getIntent().getStringExtra("search");
        type = getIntent().getType();
        downLoadData = new OkDownLoadData(getClass().getName());
        initView();
        setUpLinstener();
        // The first request uses the query from the intent. Later requests come only from
        // SearchView submits.
        fetchData(searchString);
    }

    /**
     * Binds the five sections by id. Note the numbering of the "more" rows: lin1_more is news,
     * lin2_more is school, lin3_more is athlete, lin4_more is coach and lin5_more is organization.
     * onClick switches on these same ids.
     */
    private void findViews(View rootView) {
        search = rootView.findViewById(R.id.search);
        cancelTxt = rootView.findViewById(R.id.bar_cacle);

        organzitiontitle = rootView.findViewById(R.id.organzition_search_ttile);
        organzTionlistView = rootView.findViewById(R.id.organzition_search_listview);
        organzitionmore = rootView.findViewById(R.id.oganzition_search_more);
        organzitionmoreLin = rootView.findViewById(R.id.lin5_more);

        coachtitle = rootView.findViewById(R.id.coach_search_ttile);
        coachListview = rootView.findViewById(R.id.coach_search_listview);
        coachmore = rootView.findViewById(R.id.coach_search_more);
        coachmoreLin = rootView.findViewById(R.id.lin4_more);

        athletetitle = rootView.findViewById(R.id.athlete_search_ttile);
        athleteListview = rootView.findViewById(R.id.athlete_search_listview);
        athletemore = rootView.findViewById(R.id.athlete_search_more);
        athletemoreLin = rootView.findViewById(R.id.lin3_more);

        schooltitle = rootView.findViewById(R.id.school_search_ttile);
        schoolListview = rootView.findViewById(R.id.school_search_listview);
        schoolmore = rootView.findViewById(R.id.school_search_more);
        schoolmoreLin = rootView.findViewById(R.id.lin2_more);

        newstitle = rootView.findViewById(R.id.news_search_ttile);
        newsListview = rootView.findViewById(R.id.news_search_listview);
        newsmore = rootView.findViewById(R.id.news_search_more);
        newsmoreLin = rootView.findViewById(R.id.lin1_more);

        organzitionlayout = rootView.findViewById(R.id.organzition);
        coachlayout = rootView.findViewById(R.id.coach);
        athletelayout = rootView.findViewById(R.id.athlete);
        schoollayout = rootView.findViewById(R.id.school);
        newslayout = rootView.findViewById(R.id.news);

    }

    private void initView() {
        organzitionLists.clear();
        athleteLists.clear();
        coachLists.clear();
        schoolLists.clear();
        newsLists.clear();
        // Passing false as the second argument fills the box without submitting, so no second
        // fetch starts alongside the one initViews makes.
        if (!TextUtils.isEmpty(searchString)) search.setQuery(searchString, false);

        topicID = getIntent().getStringExtra("topicID");
        // Turns both null and "" into "", which keeps the URL builder from seeing null.
        if (topicID == null || topicID.isEmpty()) topicID = "";

        LogUtils.errorWithContext(this, "nadaode   topicID==========" + topicID);

        // Each "more" row routes its clicks to this activity's onClick, which picks the section by
        // view id.
        newsmoreLin.setClickable(true);
        schoolmoreLin.setClickable(true);
        athletemoreLin.setClickable(true);
        coachmoreLin.setClickable(true);
        organzitionmoreLin.setClickable(true);
        newsmoreLin.setOnClickListener(this);
        schoolmoreLin.setOnClickListener(this);
        athletemoreLin.setOnClickListener(this);
        coachmoreLin.setOnClickListener(this);
        organzitionmoreLin.setOnClickListener(this);
    }

    private void setUpLinstener() {
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submission shows a toast and returns true, so the event is consumed and
                // no request is made.
                if (TextUtils.isEmpty(query)) {
                    ToastUtils.showShort(SearchResultActivity.this, "请输入搜索内容");
                    return true;
                }
                // A new query reuses the current topicID, so the search stays within the same
                // topic scope as the first request.
                fetchData(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the SearchView's default handling. A
                // search runs only on submit, never while the user is typing.
                return false;
            }
        });
        cancelTxt.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * Shows the progress indicator and issues a GET. The query is URL-encoded before it is placed
     * in the search URL together with topicID.
     */
    private void fetchData(String search) {
        showProgress();
        downLoadData.get(OkNetUrl.buildTopicSearchUrl(UrlCodeUtils.encode(search), topicID),
                new OkDownLoadData.ObjectCallBack() {
                    @Override
                    public void onResponse(String s) {

                        resultInfo = null;
                        // The parsed result can be null. finishFetch and showResult both check for
                        // that before touching it.
                        resultInfo = GsonUtils.fromJsonString(s, SearchResultInfo.class);

                        // The callback delivers the response string, and the view updates are
                        // posted through runOnUiThread.
                        runOnUiThread(() -> {
                            finishFetch();
                        });

                    }
                });
    }

    /**
     * Hides the progress indicator, then shows the server's message as a toast whenever it is
     * non-empty, whatever the outcome. Only after that does it render the result.
     */
    private void finishFetch() {
        hideProgress();
        if (resultInfo != null && !TextUtils.isEmpty(resultInfo.message)) {
            ToastUtils.showToast(resultInfo.message);
        }
        showResult(resultInfo);
    }

    private void showResult(SearchResultInfo bean) {
        // organzitionlayout is bound by findViews, so this check stops rendering when the section
        // views have not been bound.
        if (organzitionlayout == null) return;

        if (null == bean) return;
        if (null == bean.data) {
            newslayout.setVisibility(View.GONE);
            return;
        }
        // When all five sections are absent, every section is hidden and rendering stops. For
        // example, a response whose data object has no section fields leaves the screen showing
        // only the search bar.
        if (bean.data.jiaolian == null && bean.data.jigou == null && bean.data.yundongyuan == null &&
            bean.data.yuanxiao == null && bean.data.arc == null) {
            organzitionlayout.setVisibility(View.GONE);
            coachlayout.setVisibility(View.GONE);
            athletelayout.setVisibility(View.GONE);
            schoollayout.setVisibility(View.GONE);
            newslayout.setVisibility(View.GONE);
            return;
        }
        // Each of the five blocks below follows the same steps. It refills the section's list,
        // shows the section, and writes the title and total into the header and "more" label. It
        // builds the adapter on the first result or notifies it afterwards, then sets the item
        // click listener. A section missing from the response is hidden.
        if (bean.data.jigou != null) {
            organzitionLists.clear();
            organzitionLists.addAll(bean.data.jigou.list);
            organzitionlayout.setVisibility(View.VISIBLE);
            organzitiontitle.setText(bean.data.jigou.title);
            organzitionmore.setText(bean.data.jigou.total);
            organzitionmore.setTextColor(Color.parseColor("#508cee"));
            if (null == organzitionAdapter) {
                organzitionAdapter = new OrganzitionSearchAdapter(this, organzitionLists);
                organzTionlistView.setAdapter(organzitionAdapter);
            } else {
                organzitionAdapter.notifyDataSetChanged();
            }

            // The listener is set again on every render. The handler looks up the list at click
            // time, so it always sees the current contents.
            organzTionlistView.setOnItemClickListener((parent, view, position, id) -> {
                onOrganizationItemClick(parent, view, position, id);
            });
        } else {
            organzitionlayout.setVisibility(View.GONE);
        }
        if (bean.data.jiaolian != null) {
            coachLists.clear();
            coachLists.addAll(bean.data.jiaolian.list);
            coachlayout.setVisibility(View.VISIBLE);
            coachtitle.setText(bean.data.jiaolian.title);
            coachmore.setText(bean.data.jiaolian.total);
            coachmore.setTextColor(Color.parseColor("#508cee"));
            if (null == coachAdapter) {
                coachAdapter = new CoachSearchAdapter(this, coachLists);
                coachListview.setAdapter(coachAdapter);
            } else {
                coachAdapter.notifyDataSetChanged();
            }

            coachListview.setOnItemClickListener((parent, view, position, id) -> {
                onCoachItemClick(parent, view, position, id);
            });
        } else {
            coachlayout.setVisibility(View.GONE);
        }
        if (bean.data.yundongyuan != null) {
            athleteLists.clear();
            athleteLists.addAll(bean.data.yundongyuan.list);
            athletelayout.setVisibility(View.VISIBLE);
            athletetitle.setText(bean.data.yundongyuan.title);
            athletemore.setText(bean.data.yundongyuan.total);
            athletemore.setTextColor(Color.parseColor("#508cee"));
            if (null == athleteAdapter) {
                athleteAdapter = new AthleteSearchAdapter(this, athleteLists);
                athleteListview.setAdapter(athleteAdapter);
            } else {
                athleteAdapter.notifyDataSetChanged();
            }
            athleteListview.setOnItemClickListener((parent, view, position, id) -> {
                onAthleteItemClick(parent, view, position, id);
            });
        } else {
            athletelayout.setVisibility(View.GONE);
        }
        if (bean.data.yuanxiao != null) {
            schoolLists.clear();
            schoolLists.addAll(bean.data.yuanxiao.list);
            schoollayout.setVisibility(View.VISIBLE);
            schooltitle.setText(bean.data.yuanxiao.title);
            schoolmore.setText(bean.data.yuanxiao.total);
            schoolmore.setTextColor(Color.parseColor("#508cee"));
            if (null == schoolAdapter) {
                schoolAdapter = new SchoolSearchAdapter(this, schoolLists);
                schoolListview.setAdapter(schoolAdapter);
            } else {
                schoolAdapter.notifyDataSetChanged();
            }
            schoolListview.setOnItemClickListener((parent, view, position, id) -> {
                onSchoolItemClick(parent, view, position, id);
            });
        } else {
            schoollayout.setVisibility(View.GONE);
        }
        // Like the other sections, the news section is hidden when arc is missing.
        if (bean.data.arc != null) {
            newsLists.clear();
            newsLists.addAll(bean.data.arc.list);
            newslayout.setVisibility(View.VISIBLE);
            newstitle.setText(bean.data.arc.title);
            newsmore.setText(bean.data.arc.total);
            newsmore.setTextColor(Color.parseColor("#508cee"));
            if (null == newsAdapter) {
                newsAdapter = new NewsSearchAdapter(this, newsLists);
                newsListview.setAdapter(newsAdapter);
            } else {
                newsAdapter.notifyDataSetChanged();
            }
            newsListview.setOnItemClickListener((parent, view, position, id) -> {
                onNewsItemClick(parent, view, position, id);
            });
        } else {
            newslayout.setVisibility(View.GONE);
        }
    }


    private void onCancelClick(View v) {
        onBackPressed();
    }

    private void onOrganizationItemClick(AdapterView<?> parent, View view, int position,
                                         long id) {
        // Opens the item only when QuickWorkUtils.allNotBlank accepts its uid. This section passes
        // null as the last argument, whereas the other sections pass "".
        SearchResultInfo.DataBean.JigouBean.ListBean oda = organzitionLists.get(position);
        if (QuickWorkUtils.allNotBlank(organzitionLists.get(position).uid)) {
            FocusLink.handleAction(this, oda.action, oda.uid, null);
        }
    }

    private void onCoachItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchResultInfo.DataBean.JiaolianBean.ListBeanXX md = coachLists.get(position);
        // The coach, athlete and school handlers share the same shape: they read the row's action
        // and uid and pass "" as the last argument.
        FocusLink.handleAction(view.getContext(), md.action, md.uid, "");
    }

    private void onAthleteItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchResultInfo.DataBean.YundongyuanBean.ListBeanX md = athleteLists.get(position);
        FocusLink.handleAction(view.getContext(), md.action, md.uid, "");
    }

    private void onSchoolItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchResultInfo.DataBean.YuanxiaoBean.ListBeanXXX md = schoolLists.get(position);
        FocusLink.handleAction(view.getContext(), md.action, md.uid, "");
    }

    private void onNewsItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchResultInfo.DataBean.ArcBean.ListBeanXXXX mb = newsLists.get(position);
        // News rows use the arc_action, arc_action_id and arc_action_text fields instead of action
        // and uid, and they pass the row's action text through.
        FocusLink.handleAction(parent.getContext(), mb.arc_action, mb.arc_action_id,
                mb.arc_action_text);
    }

    // "More" links of each result section; only handled once result data is present
    @Override
    public void onClick(View view) {
        if (resultInfo == null || resultInfo.data == null) return;
        // Each "more" row forwards its section's go_action, go_value and go_text from the last
        // response.
        switch (view.getId()) {
            case R.id.lin5_more:
                SearchResultInfo.DataBean.JigouBean md = resultInfo.data.jigou;
                FocusLink.handleAction(this, md.go_action, md.go_value, md.go_text);
                break;
            case R.id.lin4_more:
                SearchResultInfo.DataBean.JiaolianBean mb = resultInfo.data.jiaolian;
                FocusLink.handleAction(this, mb.go_action, mb.go_value, mb.go_text);
                break;
            case R.id.lin3_more:
                SearchResultInfo.DataBean.YundongyuanBean ma = resultInfo.data.yundongyuan;
                FocusLink.handleAction(this, ma.go_action, ma.go_value, ma.go_text);
                break;
            case R.id.lin2_more:
                SearchResultInfo.DataBean.YuanxiaoBean mc = resultInfo.data.yuanxiao;
                FocusLink.handleAction(this, mc.go_action, mc.go_value, mc.go_text);
                break;
            case R.id.lin1_more:
                SearchResultInfo.DataBean.ArcBean mbd = resultInfo.data.arc;
                FocusLink.handleAction(this, mbd.go_action, mbd.go_value, mbd.go_text);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page resume and pause to the analytics agent, so the paired calls bracket
        // each foreground session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls cacleOk on the downloader created in initViews after the base class has finished
        // its own teardown.
        downLoadData.cacleOk();
    }

}
