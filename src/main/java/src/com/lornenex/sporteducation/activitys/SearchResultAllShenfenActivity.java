/*
 * Shows paged search results for one role, using the role, query text and display Type passed in
 * the intent. onCreate binds the views and reads the extras, then setUpListener installs the
 * pull-to-refresh callbacks and loads page 1. fetchData requests one page, and on the UI thread
 * showFind either replaces the list (first load or refresh) or appends to it (load more). page is
 * increased before a load-more request and decreased again when the server reports an error or
 * returns an empty page, so the next load-more asks for the same page number again.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.FindOrgItemAdapter;
import com.lornenex.sporteducation.beans.FindOrgInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.selflayout.PullToRefreshListViewWithBar;
import com.lornenex.sporteducation.utils.UrlCodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged search results for one role.
 */
public class SearchResultAllShenfenActivity extends Activity {

    private TextView titleText;
    private ImageView backImage;
    private PullToRefreshListViewWithBar listView;
    private FindOrgItemAdapter adapter;
    private TextView addText;
    /**
     * Created during field initialization, so it exists before onCreate runs.
     */
    private OkDownLoadData downLoadData = new OkDownLoadData(getClass().getName());
    /**
     * Holds the 1-based number of the page most recently requested. refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Acts as the adapter's backing list: a refresh clears it and refills it, and a load-more
     * appends to it.
     */
    private List<FindOrgInfo.DataBean.ListDataBean> beans = new ArrayList<>();
    private String role;
    private String searcContent;
    /**
     * Read from the "Type" extra, defaulting to 0, and passed only to FindOrgItemAdapter.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_all_sehnfen);
        findViews();
        initData();
        setUpListener();
    }

    private void findViews() {
        backImage = findViewById(R.id.bar_back_ima);
        titleText = findViewById(R.id.bar_title);
        listView = findViewById(R.id.listview);
        addText = findViewById(R.id.bar_add_text);
    }

    private void initData() {
        addText.setVisibility(View.GONE);
        role = getIntent().getStringExtra("role");
        searcContent = getIntent().getStringExtra("search");
        type = getIntent().getIntExtra("Type", 0);
        backImage.setOnClickListener((View v) -> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void setUpListener() {
        listView.setOnRefreshListener(new PullToRefreshListViewWithBar.OnReFreshListener() {
            @Override
            public void onLoadMore() {
                // Increased before the request is made. If the page turns out to be empty or the
                // server reports an error, it is decreased again. For example, page 3 returning no
                // rows puts page back to 2, so the next pull asks for 3 again.
                page++;
                fetchData(page, true);
                listView.onRefreshComplete();
            }

            @Override
            public void refresh() {
                page = 1;
                fetchData(page, false);
                listView.onRefreshComplete();
            }
        });
        fetchData(page, false);
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the list header
        FindOrgInfo.DataBean.ListDataBean fdb = beans.get(position - 1);
        FocusLink.handleAction(view.getContext(), fdb.getAction(), fdb.getUid(), "");
    }

    private void fetchData(int page, boolean isLoadMore) {
        // The page number is sent as a string, and the query text is URL-encoded first.
        downLoadData.get(OkNetUrl.buildRoleSearchPagedUrl(role, UrlCodeUtils.encode(searcContent), page + ""),
                new OkDownLoadData.ObjectCallBack() {
                    @Override
                    public void onResponse(String s) {
                        FindOrgInfo findOrgInfo = GsonUtils.fromJsonString(s, FindOrgInfo.class);
                        runOnUiThread(() -> {
                            // An error code of 0 is treated as success. Any other code shows the
                            // server's message as a toast.
                            if (findOrgInfo.getError() == 0) {
                                showFind(findOrgInfo, isLoadMore);
                            } else {
                                ToastUtils.showShort(SearchResultAllShenfenActivity.this,
                                        findOrgInfo.getMessage());
                                if (isLoadMore) {
                                    // The field has to be qualified because the page parameter
                                    // shadows it. Only a failed load-more is rolled back, since a
                                    // refresh already starts from 1.
                                    SearchResultAllShenfenActivity.this.page--;
                                }
                            }
                        });
                    }
                });
    }

    private void showFind(FindOrgInfo findOrgInfos, boolean isLoadMore) {
        List<FindOrgInfo.DataBean.ListDataBean> pageData = findOrgInfos.getData().getList_data();
        // An empty or missing page during load-more means no more data, so the counter steps back.
        if (isLoadMore && (pageData == null || pageData.isEmpty())) {
            page--;
        }
        // When the list is null, a "no results" toast is shown and the rows already displayed stay
        // as they are.
        if (findOrgInfos.getData().getList_data() != null) {
            titleText.setText(findOrgInfos.getData().getTitle());
            if (isLoadMore) {
                beans.addAll(findOrgInfos.getData().getList_data());
            } else {
                beans.clear();
                beans.addAll(findOrgInfos.getData().getList_data());
            }
            // The adapter is built once with beans. Later loads only refill beans and notify the
            // adapter.
            if (null == adapter) {
                adapter = new FindOrgItemAdapter(this, beans, type);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            listView.setOnItemClickListener((parent, view, position, id) -> {
                onItemClick(parent, view, position, id);
            });
        } else {
            ToastUtils.showShort(this, "搜索无结果");
        }
    }

}
