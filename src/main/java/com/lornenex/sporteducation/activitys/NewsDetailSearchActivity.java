/*
 * Searches news by text and role code and pages the results into a pull-to-refresh list; tapping a
 * row runs that item's action through FocusLink. The page field is shared by all requests. A
 * refresh sets it to 1, and each non-empty response advances it, so load-more asks for the next
 * page. Responses are parsed on the callback thread, and the list, adapter and toasts are updated
 * on the UI thread.
 */
package com.lornenex.sporteducation.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.common.presenter.impl.BasePresenter;
import com.lornenex.baselib.mvp.view.IBaseView;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.NewsDetailSearchAdapter;
import com.lornenex.sporteducation.beans.NewsDetailResultInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.selflayout.PullToRefreshListViewWithBar;
import com.lornenex.sporteducation.utils.UrlCodeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailSearchActivity extends RootActivity<IBaseView, BasePresenter<IBaseView>>  {
	private OkDownLoadData downloader;
	private String searchText;
	private String role;
	private String roleCode;
	PullToRefreshListViewWithBar listView;
	/**
	 * The next page number to request. It moves forward only after a non-empty page has arrived.
	 */
	private int page = 1;
	/**
	 * Shared with the adapter by reference, so each change to it is followed by
	 * notifyDataSetChanged.
	 */
	private List<NewsDetailResultInfo.DataBean.ListDataBean> items;
	private NewsDetailSearchAdapter adapter;
	public  NewsDetailSearchActivity(){
		super();
		items = new ArrayList<>(10);
	}
	private void initData(){
		showProgress();
		// searchText is URL-encoded and the page is sent as a string. roleCode comes from the
		// "role" extra.
		downloader.get(OkNetUrl.getNewsSearchUrl(UrlCodeUtils.encode(searchText),""+page, roleCode), new OkDownLoadData.ObjectCallBack() {
			@Override
			public void onResponse(final String responseString) {
				final NewsDetailResultInfo info = GsonUtils.fromJsonString(responseString, NewsDetailResultInfo.class);
				runOnUiThread(() -> {
					hideProgress();
					if(listView !=null) {
						listView.onRefreshComplete();
					}
					// On a failed parse or missing data, items and page stay unchanged and only
					// the no_net toast is shown.
					if(info==null||info.data==null){
						toast(R.string.no_net);
					}else{
						List<NewsDetailResultInfo.DataBean.ListDataBean> data = info.data.list_data;
						// Page 1 is a fresh search or a refresh, so the old rows are cleared and
						// the new ones replace them.
						if(page==1){
							items.clear();
						}
						// An empty page does not advance page. For example, after pages 1 and 2
						// load, page is 3; if page 3 comes back empty, the next load-more asks for
						// 3 again.
						if(ListUtils.isListEmpty(data)){
							toast(R.string.no_more);
						}else{
							page++;
							items.addAll(data);
						}
						adapter.notifyDataSetChanged();
					}
				});

			}
		});
	}
	@Override
	protected void initViews() {
		listView = findViewById(R.id.listview);
		initGoBack();
		// initView must run first, since initData needs the downloader, the search text and the
		// adapter it sets up.
		initView();
		initData();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_news_detail_search;
	}

	@Override
	protected void createPresenter() {
	}

	private void initView() {
		downloader = new OkDownLoadData(getClass().getName());
		role = getIntent().getStringExtra("role");
		searchText = getIntent().getStringExtra("search");
		// role and roleCode both come from the same "role" extra; only roleCode is used in the
		// request.
		roleCode = getIntent().getStringExtra("role");

		setTitle("新闻查询结果");
			listView.setOnRefreshListener(new PullToRefreshListViewWithBar.OnReFreshListener() {
				@Override
				public void refresh() {
					// Setting page back to 1 makes the response clear the list instead of
					// appending to it.
					page = 1;
					initData();
				}

				@Override
				public void onLoadMore() {
					initData();
				}
			});
			adapter = new NewsDetailSearchAdapter(items);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener((parent, view, position, id) -> openItem(parent, view, position, id));
	}

	private void openItem(AdapterView parent, View view, int position, long id) {
		// The click position is offset by one against items, so list position 1 maps to
		// items.get(0).
		FocusLink.handleAction(parent.getContext(),items.get(position-1).arc_action,items.get(position-1).arc_action_id,items.get(position-1).arc_action_text);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
