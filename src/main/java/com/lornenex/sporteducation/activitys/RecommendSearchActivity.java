/*
 * Search screen that loads hot-search labels from the network, keeps submitted queries in the
 * stored "search_history" value, and sends each query to its result. onCreate must look up the
 * views before initData runs and create the downloader before loadHotSearch runs. onStart rebuilds
 * the history list, newest first, from storage each time the screen becomes visible. On submit, a
 * new query is appended to storage. With intent type "proficien" the query goes back to the caller
 * as the keyWord result; otherwise it opens SearchResultActivity with the topic id, as a tapped
 * history entry or hot label does.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.SearchHistoryListAdapter;
import com.lornenex.sporteducation.beans.HotSearchInfo;
import com.lornenex.sporteducation.selflayout.XCFlowLayout;
import com.umeng.analytics.MobclickAgent;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendSearchActivity extends Activity
{
    SearchView searchView;

    TextView cancelButton;
    RelativeLayout searchBar;
    ImageView hotSearchImage;

    TextView hotSearchText;                   //热门搜索文字

    ListView historyList;                    //所有历史记录列表


    TextView clearButton;              //清空历史记录按钮

    private OkDownLoadData downloader;

    /**
     * Topic id from the "topicID" extra, forwarded to every SearchResultActivity launch; empty
     * when absent.
     */
    private String topicId;

    private XCFlowLayout flowLayout;
    //历史记录列表
    private List<String> history = new ArrayList<String>();

    /**
     * Submitted queries in submission order, each ending with a comma, e.g. "a,b,". It is
     * refilled from the stored value on each submit, so saving it keeps the earlier history and
     * an entry deleted from the list stays deleted.
     */
    private StringBuffer historyBuffer = new StringBuffer();


    public SearchHistoryListAdapter historyAdapter;

    /**
     * Text of the last submit, read back from the SearchView.
     */
    private String query;

    /**
     * Intent type set by the caller, or empty; "proficien" makes a submit return a result instead
     * of opening the results screen.
     */
    private String pageType;

    /**
     * Because the field is static, the 1 set by a submit outlives this instance; the shown code
     * only logs it.
     */
    private static int firstLaunch;//0为第一次进来

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend);

        // Views are found first because initData attaches the adapter to historyList and resizes
        // the SearchView text.
        initViews();
        // The downloader must exist before loadHotSearch below uses it.
        downloader = new OkDownLoadData(getClass().getName());
        initData();
        loadHotSearch();

        setupSearchView();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Analytics pause and resume are paired with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }
    private void loadHotSearch()
    {
        downloader.get(OkNetUrl.getSearchHotUrl(), new OkDownLoadData.ObjectCallBack()
        {

            @Override
            public void onResponse(String response)
            {
                // Parsing runs in the callback; the result is handed to the UI thread because the
                // labels are added to views.
                final HotSearchInfo info = GsonUtils.fromJsonString(response, HotSearchInfo.class);

                runOnUiThread(() -> applyHotSearch(info));
            }

            private void applyHotSearch(HotSearchInfo info)
            {
                // If the response, its data or hot_list is missing, no hot labels are added.
                if (info != null)
                {
                    if (info.data != null)
                    {
                        List<String> list = info.data.hot_list;
                        if (list != null)
                            fillHotLabels(list);
                    }
                }
            }
        });
    }

    private void initData()
    {
        historyAdapter = new SearchHistoryListAdapter(history, this);
        historyList.setAdapter(historyAdapter);

        //调整文本内容字体的大小
        int searchSrcTextId = searchView.getContext().getResources().
                getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchView.findViewById(searchSrcTextId);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // The caller sets the type on its intent, as ProficientActivity does with "proficien";
        // null becomes empty so the submit handler can compare it directly.
        pageType = getIntent().getType();

        if(pageType == null){
            pageType = "";
        }

        topicId = getIntent().getStringExtra("topicID");
        if(topicId == null || topicId.isEmpty()){

            topicId = "";
        }

        LogUtils.errorWithContext(RecommendSearchActivity.this, "nadaode   TYPE====" + pageType + "topicID==========" + topicId + "  ISFIRST:" + firstLaunch);
    }

    private void onCancelClick(View view)
    {
        this.onBackPressed();
    }

    private void onClearClick(View view)
    {
        // Clears the list, the in-memory buffer and the stored value together, so onStart and the
        // next submit find no history.
        history.clear();
        historyBuffer.delete(0,historyBuffer.length());
        SPUtils.remove("search_history");
        historyAdapter.notifyDataSetChanged();
        historyList.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);

    }

    private void onHistoryItemClick(AdapterView<?> parent, View view, int position, long id)
    {
            // position indexes history, which onStart keeps in the same newest-first order the
            // adapter shows.
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("search", history.get(position));
            intent.putExtra("topicID", topicId);
            startActivity(intent);
    }


    private void onHotItemClick(final List<String> list, int position, View v)
    {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("search", list.get(position));
        intent.putExtra("topicID", topicId);
        startActivity(intent);

    }

    private void setupSearchView() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String text) {

                // The query is read back from the SearchView; an empty query is not saved and only
                // triggers a toast below.
                query = searchView.getQuery().toString();
                LogUtils.errorWithContext(RecommendSearchActivity.this, query);
                if(!query.isEmpty()){
                    historyBuffer.setLength(0);
                    historyBuffer.append(SPUtils.getString2("search_history", ""));

                    // Example: stored "a,b," splits into a and b; submitting c stores "a,b,c,",
                    // while submitting a stores nothing new.
                    String[] splitArr = historyBuffer.toString().split(",");

                    if(!QuickWorkUtils.equalsAnyElement(query,splitArr)){

                        historyBuffer.append(query + ",");
                        LogUtils.errorWithContext(RecommendSearchActivity.this,"stringbuffer的数据=========="+historyBuffer.toString());

                        SPUtils.putString("search_history",historyBuffer.toString());
                    }
                }

                if("proficien".equals(pageType)){
                    if (TextUtils.isEmpty(query)) {
                        ToastUtils.showShort(RecommendSearchActivity.this, "请输入搜索内容");
                    } else {

                        // setResult comes before onBackPressed, so the caller receives keyWord
                        // when this activity finishes.
                        Intent res = new Intent();
                        res.putExtra("keyWord", query);
                        setResult(RESULT_OK, res);
                        RecommendSearchActivity.this.onBackPressed();
                    }
                }
                else{
                    if (TextUtils.isEmpty(query)) {
                        ToastUtils.showShort(RecommendSearchActivity.this, "请输入搜索内容");
                    } else {
                        firstLaunch = 1;
                        Intent intent = new Intent(RecommendSearchActivity.this, SearchResultActivity.class);
                        intent.putExtra("search",query);
                        intent.putExtra("topicID",topicId);
                        // The results screen is opened with type homefindsearch, and this screen
                        // stays in the back stack beneath it.
                        intent.setType("homefindsearch");
                        startActivity(intent);
                    }
                }
                // Returning true tells SearchView the submit was handled, so it skips its default
                // search action.
                return true;
            }
        });

        cancelButton.setOnClickListener(view -> onCancelClick(view));
        clearButton.setOnClickListener(view -> onClearClick(view));

    }

    @Override
    protected void onStart() {
        super.onStart();

        // History is reread on every start, so queries saved before opening a result appear when
        // the user comes back.
        String history_str = SPUtils.getString2("search_history", "");

        if(!history_str.isEmpty()){
            StringBuffer strbuf = new StringBuffer();
            String[] arr = history_str.split(",");

            // Example: stored "a,b,c," splits into a, b, c (split drops the trailing empty piece);
            // reversing gives "c,b,a,", so the list shows c first.
            for (int i = 0; i < arr.length; i++) {
                strbuf.append(arr[arr.length - 1 - i] + ",");
            }
            LogUtils.errorWithContext(this,"search_history========" + history_str + "split.length=========" + arr.length + "strbuf=======" + strbuf.toString());
            String[] arr1 = strbuf.toString().split(",");
            history.clear();

            for (int i = 0; i < arr1.length; i++) {
                history.add(arr1[i]);
            }

        }

        // The list and the clear button are shown only when there is history.
        if (QuickWorkUtils.isNotEmpty(history)) {

            historyList.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        } else {

            historyList.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }
        historyAdapter.notifyDataSetChanged();
        // The item listener is set again on each start, replacing the previous one.
        setupListeners();
    }

    private void setupListeners()
    {
        historyList.setOnItemClickListener((parent, view, position, id) -> onHistoryItemClick(parent, view, position, id));
    }


    void initViews()
    {

        searchView = (SearchView) findViewById(R.id.search);

        cancelButton = (TextView) findViewById(R.id.bar_cacle);
        searchBar = (RelativeLayout) findViewById(R.id.search_bar);

        hotSearchImage = (ImageView) findViewById(R.id.hot_search_ima);
        hotSearchText = (TextView) findViewById(R.id.hot_search_text);
        historyList = (ListView) findViewById(R.id.search_all_history_list);

        clearButton = (TextView) findViewById(R.id.remove_search_result);

    }

    /**
     * Adds one clickable TextView per hot-search string to the flow layout, all sharing one set of
     * margin parameters in pixels.
     */
    private void fillHotLabels(final List<String> list)
    {
        flowLayout = (XCFlowLayout) super.findViewById(R.id.flowlayout);

        ViewGroup.MarginLayoutParams lps = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        lps.leftMargin = 10;
        lps.rightMargin = 10;
        lps.topMargin = 20;
        lps.bottomMargin = 15;

        for (int i = 0; i < list.size(); i++)
        {
            TextView tView = new TextView(this);
            tView.setText(list.get(i));
            tView.setTextColor(Color.parseColor("#333333"));
            tView.setBackgroundDrawable(getResources().getDrawable(R.drawable.hot_search_label_shap));
            flowLayout.addView(tView, lps);

            // A final copy of i is needed so each lambda opens the result for its own label.
            final int index = i;
            tView.setOnClickListener(v -> onHotItemClick(list, index, v));
        }
    }
}
