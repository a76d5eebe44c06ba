/*
 * Shows a coach list page: a banner header above a list of article rows, filled one page at a time
 * from a network list endpoint. createView is called from the base constructor; it inflates both
 * views and binds the list adapter to athleteList. initData connects pull-to-refresh and load-more
 * to loadPage and then loads the first page. loadPage fetches one page for the category and the
 * current page number, then hands the parsed data to bindData on the UI thread. On page 1,
 * bindData rebuilds the banner and clears the list; on later pages it appends. page is shared
 * state: bindData advances it only after a non-empty page, and a refresh resets it to 1.
 */
package com.lornenex.sporteducation.secondpager;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.NewsDetailActivity2;
import com.lornenex.sporteducation.adapters.AthleteListViewAdapter;
import com.lornenex.sporteducation.adapters.AthletePhotoViewPagerAdapter;
import com.lornenex.sporteducation.beans.NewsAthleteInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.selflayout.FOXViewPager;
import com.lornenex.sporteducation.selflayout.PullToRefreshListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class jiaolianyuanPager extends TwoBasePager implements PreferenceManager.OnActivityDestroyListener {
	private PullToRefreshListView listView;
	private AthleteListViewAdapter listAdapter;
	private AthletePhotoViewPagerAdapter bannerAdapter;
	private LinearLayout header;
	private FOXViewPager bannerPager;
	private CirclePageIndicator indicator;
	/**
	 * Backing list shared with listAdapter by reference, so it is cleared and appended in place
	 * and only assigned once, in createView.
	 */
	private List<NewsAthleteInfo.DataBean.ListDataBean> athleteList;
	/**
	 * Next page number to request; it starts at 1 and is reset to 1 before each refresh.
	 */
	private int page = 1;
	private int bannerPosition;
	/**
	 * Last scroll state reported for the banner pager, kept so the wrap-around check can see which
	 * state came just before idle.
	 */
	private int pageScrollState;
	private NewsAthleteInfo.DataBean data;
	/**
	 * Holds only the downloader from the latest loadPage call, so onActivityDestroy can cancel
	 * only that one.
	 */
	private OkDownLoadData downLoader;
	private String category;
	SmartRefreshLayout refreshLayout;
	/**
	 * category is assigned after super returns, so it is still null while createView runs; only
	 * loadPage reads it, later.
	 */
	public jiaolianyuanPager(Activity activity, String category) {
		super(activity);
		this.category = category;
	}



	@Override
	public View createView() {
		MobclickAgent.onEvent(activity, "new_list_Coach");
		View view = View.inflate(activity, R.layout.athlete, null);
		View banner = View.inflate(activity, R.layout.athletebelong, null);
		bannerPager = (FOXViewPager) banner.findViewById(R.id.photo_viewpager_athlete);
		indicator = (CirclePageIndicator) banner.findViewById(R.id.menunewscenter_cpi_indicator_athlete);
		this.header = (LinearLayout) banner.findViewById(R.id.athlete_heard);
		listView = (PullToRefreshListView) view.findViewById(R.id.athlete_listview);
		refreshLayout = view.findViewById(R.id.sl);
		listView.setViewPager(banner);
		// The list's own pull gestures are off; the SmartRefreshLayout listener set in initData
		// drives refreshing and loading more.
		listView.pullLoadMoreEnabled = false;
		listView.pullRefreshEnabled = false;
		athleteList = new ArrayList<>(10);
		listAdapter = new AthleteListViewAdapter(athleteList, activity);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener((parent, view1, position, id) -> onItemClick(parent, view1, position, id));
		return view;
	}

	@Override
	public void initData() {
		refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				loadPage();
				// The load-more indicator is finished as soon as the request starts; the new rows
				// arrive later, when the response reaches bindData.
				refreshlayout.finishLoadmore();
				listView.onRefreshComplete();
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Resetting to 1 makes bindData rebuild the banner and clear the list when this
				// response arrives.
				page = 1;
				loadPage();
				refreshlayout.finishRefresh();

			}
		});
		page = 1;
		loadPage();
	}

	private void onItemClick(AdapterView<?> parent, View view, int position,
							 long id) {
		// position 0 is the banner header
		if (TextUtils.isEmpty(this.athleteList.get(position - 1).arc_action)) {
			// A row with no action and no arc_id does nothing when clicked.
			if (!TextUtils.isEmpty(this.athleteList.get(position - 1).arc_id)) {
				Intent intent = new Intent(activity, NewsDetailActivity2.class);
				intent.putExtra("arc_id", this.athleteList.get(position - 1).arc_id);
				activity.startActivity(intent);
			}
		} else {
			// Any row with a non-empty arc_action goes to FocusLink with its action, id and text,
			// even if it also has an arc_id.
			FocusLink.handleAction(activity, this.athleteList.get(position - 1).arc_action, this.athleteList.get(position - 1).arc_action_id, this.athleteList.get(position - 1).arc_action_text);
		}
	}

	public void loadPage() {
		String url = OkNetUrl.buildArcListUrl(this.category, "" + page);
		if (!TextUtils.isEmpty(url)) {
			downLoader = new OkDownLoadData(this.getClass().getName());
			downLoader.get(url, new OkDownLoadData.ObjectCallBack() {

				@Override
				public void onResponse(String json) {
					// Parsing runs on the callback thread; only the view updates below are posted
					// to the UI thread.
					final NewsAthleteInfo newsAthleteInfo = GsonUtils.fromJsonString(json, NewsAthleteInfo.class);
					activity.runOnUiThread(() -> {
                        listView.onRefreshComplete();
                        // A parse failure or a response without data shows an error toast and
                        // leaves both the list and page as they were.
                        if (newsAthleteInfo == null || newsAthleteInfo.data == null) {
                            ToastUtils.showShort(activity, "网络出错，请稍后重试");
                            return;
                        }
                        data = newsAthleteInfo.data;
                        bindData();
                    });
				}
			});
		} else {
			// An empty URL from buildArcListUrl is treated as meaning there is no further page, so
			// no request is made.
			ToastUtils.showShort(activity, "已经加载到最后一页了");
		}

	}

	private void bindData() {
		if (data == null) {
			return;
		}
		// page is read when the response is bound, not when it was requested, so a refresh that
		// resets it first makes the next response bind as page 1.
		if (page == 1) {
			if (ListUtils.isListEmpty(data.banner)) {
				header.setVisibility(View.GONE);
			} else {
				header.setVisibility(View.VISIBLE);
				// Each first-page load with banners builds a new adapter from its banner list; the
				// wrap-around below uses the same list, not a later page's data.
				final List<NewsAthleteInfo.DataBean.BannerBean> banners = data.banner;
				bannerAdapter = new AthletePhotoViewPagerAdapter(banners,bannerPager);
				bannerPager.setAdapter(bannerAdapter);
				indicator.setViewPager(bannerPager);
				indicator.setSnap(true);
				indicator.onPageSelected(0);
				bannerPager.setCurrentItem(0, false);
				// The listener is attached through the indicator; it records the selected banner
				// in bannerPosition for the wrap-around check.
				indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrollStateChanged(int state) {
						// wrap around when dragging past the first or last banner
						if (pageScrollState == 1 && state == 0
								&& bannerPosition == 0) {
							bannerPager.setCurrentItem(banners.size() - 1, false);
						} else if (pageScrollState == 1
								&& state == 0
								&& bannerPosition == banners.size() - 1) {
							bannerPager.setCurrentItem(0, false);
						}

						// Storing the state here lets the check above spot a drag (1) that ends
						// straight in idle (0) with no settling (2). That happens when a drag at
						// the first or last banner cannot move to another page. Example: with 3
						// banners at position 2, dragging further goes 1 to 0 and jumps to
						// position 0.
						pageScrollState = state;
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageSelected(int position) {
						bannerPosition = position;
					}
				});
			}
		}
		if (page == 1) {
			athleteList.clear();
		}
		// Example: page is 1 and the response has 10 rows, so the list is cleared, refilled with
		// those 10, and page becomes 2 for the next load-more. An empty page shows a toast and
		// leaves page unchanged, so the same page is requested again.
		if (ListUtils.isListEmpty(data.list_data)) {
			ToastUtils.showShort(activity, "暂无数据");
		} else {
			page++;
			athleteList.addAll(data.list_data);
		}
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityDestroy() {
		// Cancels the request held by the latest downloader; requests started before it are not
		// tracked.
		downLoader.cacleOk();
	}
}
