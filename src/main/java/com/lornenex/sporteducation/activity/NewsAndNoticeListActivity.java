/*
 * Shows a paged list of news and notices on top of MyListViewActivity. onCreate binds the
 * inherited listView, sets the title and back button, then calls loadFirstPage. requestPage and
 * onPageLoaded are overrides of the base class. requestPage fetches one page through
 * EduApi.fetchNewsList. onPageLoaded replaces the data for page 1, or appends a later page and
 * moves the inherited pageIndex. Tapping a row whose news_action is not empty opens WebActivity
 * with that item's URL, title and picture.
 */
package com.lornenex.sporteducation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapter.NewsListAdapter;
import com.lornenex.sporteducation.bean.NewsListBean;
import com.lornenex.sporteducation.network.EduApi;
import com.lornenex.sporteducation.util.CommonUtil;
import com.lornenex.sporteducation.view.mylistview.MyListView;
import com.lornenex.sporteducation.view.mylistview.MyListViewActivity;

/**
 * 新闻公告列表页
 */
public class NewsAndNoticeListActivity extends MyListViewActivity implements View.OnClickListener {
    private NewsListBean newsData;
    private NewsListAdapter adapter;
    private ImageView backButton;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // listView is assigned after the layout is set and before super.onCreate, so the field is
        // already set when the base class's onCreate runs.
        setContentView(R.layout.activity_news_and_notice_list);
        listView = (MyListView) findViewById(R.id.mMyListView);
        super.onCreate(savedInstanceState);
        findViews();
        titleView.setText("新闻公告");
        backButton.setOnClickListener(this);
        loadFirstPage();
    }

    private void findViews() {
        backButton = (ImageView) findViewById(R.id.mIvBack);
        titleView = (TextView) findViewById(R.id.mTvTitle);
        backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public Object requestPage(int pageIndex) {
        // The page number goes to the API as a decimal string; for example, 2 becomes "2".
        return EduApi.fetchNewsList(pageIndex + "");
    }

    @Override
    public void onPageLoaded(Object data, int pageIndex) {
        NewsListBean result = (NewsListBean) data;
        // Page 1 replaces newsData and builds a new adapter. Pull-to-load is enabled only if this
        // first page has items, and a null list_data leaves the pull state unchanged.
        if (pageIndex == 1) {
            newsData = result;
            showList();
            if (newsData.data.list_data != null) {
                if (newsData.data.list_data.size() == 0) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            }
        } else if (result.data.list_data == null || result.data.list_data.size() == 0) {
            this.pageIndex--;
            listView.setPullLoadEnable(false);
        } else {
            this.pageIndex++;
            // Appends into the same list object the current adapter wraps, so notifyDataSetChanged
            // is enough to show the new rows.
            newsData.data.list_data.addAll(result.data.list_data);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showList() {
        // Each first page, the first load and every pull-down, gets an adapter around its own
        // list object, and later pages are added into that list.
        adapter = new NewsListAdapter(newsData.data.list_data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is one higher than the data index, so position 1 reads item 0.
                // Rows with an empty news_action do nothing on tap.
                if (!CommonUtil.isEmpty(newsData.data.list_data.get(position - 1).news_action)) {
                    startActivity(new Intent(NewsAndNoticeListActivity.this, WebActivity.class).
                            putExtra("url", newsData.data.list_data.get(position - 1).news_action)
                            .putExtra("title", newsData.data.list_data.get(position - 1).news_title)
                            .putExtra("logo", newsData.data.list_data.get(position - 1).news_pic));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.mIvBack:
                finish();
                break;
            default:
                break;
        }
    }
}
