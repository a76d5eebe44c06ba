/*
 * Runs a paged list screen. onCreate wires a SmartRefreshLayout and a RecyclerView around the
 * shared entities list, lets the subclass configure both, and flags a refresh request when
 * loadOnCreate is set. Each request goes through getRequest, which asks buildUrl for a URL for the
 * current page. onLoadStep1InBackgroundThread then parses into pendingEntities, and
 * onLoadStep2InUIThread swaps that list into entities and updates the refresh and stateful views.
 * Refresh and load-more gestures start new requests with the two request types, and page, entities
 * and pendingEntities carry state across those steps.
 */
package com.lornenex.sporteducation.libs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lornenex.sporteducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zy.libs.recycler_view.AbsEntity;
import com.zy.libs.recycler_view.RecyclerViewAdapter;
import com.zy.libs.recycler_view.VHolderZYBottom;
import com.zy.libs.recycler_view.ZYBottomEntity;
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

public abstract class ListActivityBaseNeedExtends extends AbstractReadImageUseBaseActivity
        implements OnRefreshLoadmoreListener {
	/**
	 * Assigned in onCreate, so setLoadmoreEnabled and the step 2 handling need onCreate to have
	 * run first.
	 */
	private SmartRefreshLayout refreshLayout;
	protected RecyclerView recyclerView;
	/**
	 * Backing list handed to the adapter. It is only refilled in place, so the adapter and the
	 * grid span lookup keep reading the same object.
	 */
	protected List<AbsEntity> entities = new ArrayList<>();
	protected Map<String, Object> extraParams = new HashMap<>();
	protected RecyclerViewAdapter<AbsEntity> adapter = null;
	/**
	 * 1-based page number passed to buildUrl. A refresh request resets it to 1, and each non-empty
	 * parse advances it by one.
	 */
	private int page = 1;
	private int pageSize = 10;
	private ZYBottomEntity bottomEntity = null;
	/**
	 * Hand-off from the background step to the UI step; set back to null once step 2 has copied it
	 * into entities.
	 */
	private List<AbsEntity> pendingEntities = null;

	/**
	 * 创建页面时是否立即加载数据
	 */
	private boolean loadOnCreate = true;

	/**
	 * Turns both gestures off after a failed load and back on after a successful one.
	 */
	private void setRefreshLoadmoreEnabled(boolean enabled) {
		refreshLayout.setEnableRefresh(enabled);
		refreshLayout.setEnableLoadMore(enabled);
	}

	/** Whether the list loads its first page in onCreate; set it before super.onCreate. */
	public void setAutoLoadEnabled(boolean enabled) {
		loadOnCreate = enabled;
	}

	public void setLoadmoreEnabled(boolean enabled) {
		refreshLayout.setEnableLoadmore(enabled);
	}

	@Override
	public void registerStatefulLayout(@NonNull HashSet<Integer> layoutIds) {
		layoutIds.add(R.id.zy_stateful_layout);
	}

	@Override
	public void registerTagAndStatefulContact(
			@NonNull HashMap<Integer, Integer> linkedMap) {
		// Only the refresh request type is linked to the stateful layout; load-more requests have
		// no entry here.
		linkedMap.put(2147482647, R.id.zy_stateful_layout);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.zy_list_activity_layout;
	}

	/**
	 * 外部待载入stateful layout onCreate
	 *
	 * @param recyclerView recyclerView
	 */

	protected void configureRecyclerView(@NonNull RecyclerView recyclerView) {

	}

	/**
	 * 配置适配器
	 *
	 * @param adapter adapter
	 */
	protected abstract void configureAdapter(@NonNull RecyclerViewAdapter<AbsEntity> adapter);

	/**
	 * 已经载入了stateful layout onCreate
	 *
	 * @param stateful     stateful
	 * @param rootView     rootView
	 * @param recyclerView recyclerView
	 * @param adapter      adapter
	 * @param entities     entities
	 */
	protected abstract void onViewReady(@NonNull ActivityBaseNeedExtends stateful,
	                                    @NonNull View rootView,
	                                    @NonNull RecyclerView recyclerView,
	                                    @NonNull RecyclerViewAdapter<AbsEntity> adapter,
	                                    @NonNull List<AbsEntity> entities,
	                                    Bundle args);

	/**
	 * 获取载入数据的url
	 *
	 * @param isLoadmore 是否加载更多
	 * @param page       page
	 * @param pageSize   pageSize
	 * @return url
	 */
	protected abstract String buildUrl(boolean isLoadmore, int page, int pageSize);

	/**
	 * Answers only the refresh and load-more types and returns null for any other. A refresh
	 * rewinds page to 1 before building the URL, while load-more reuses the page left by the last
	 * non-empty parse. A null URL from buildUrl also yields no request.
	 */
	@Override
	public Request getRequest(@NonNull Request.Builder builder, int requestType) throws Exception {
		//2147482647为刷新，2147482648为加载更多
		if (!QuickWorkUtils.equalsAny(requestType,
				2147482647, 2147482648)) {
			return null;
		}
		if (requestType == 2147482647) {
			page = 1;
		}

		String url = buildUrl(requestType == 2147482648, page, pageSize);
		if (url == null) {
			return null;
		}
		return builder.url(url).build();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// adapter is only set in onCreate, so forwarding results to it needs onCreate to have run.
		adapter.dispatchActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Order matters here. The adapter is attached before configureRecyclerView, and a linear
	 * layout manager is added only if the subclass set none. The span lookup is installed after
	 * that so it sees the final manager, and the bottom holder is registered after
	 * configureAdapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refreshLayout = findView2(R.id.zy_smart_refresh_layout);
		recyclerView = findView2(R.id.zy_recycler_view);

		refreshLayout.setOnRefreshLoadmoreListener(this);

		adapter = new RecyclerViewAdapter<>(this, recyclerView, entities, extraParams);
		recyclerView.setAdapter(adapter);

		configureRecyclerView(recyclerView);

		if (recyclerView.getLayoutManager() == null) {
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
		}
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
			final int spanCount = gridLayoutManager.getSpanCount();
			// In a grid, the bottom placeholder fills the whole row and every other item takes one
			// cell; with 3 spans the bottom item returns 3 and the rest return 1. Positions index
			// entities directly, so entities must stay the adapter's list.
			gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					AbsEntity entity = entities.get(position);
					//103598为底部占位项的viewType
					if (entity.getViewType() == 103598) {
						return spanCount;
					} else {
						return 1;
					}
				}
			});
		}
		configureAdapter(adapter);
		adapter.registerViewHolder(103598, VHolderZYBottom.class);
		onViewReady(this, getRootView(), recyclerView, adapter, entities, getExtras2());
		// With loadOnCreate false, no request is flagged here, and the first data waits for a
		// refresh gesture.
		if (loadOnCreate) {
			setStatefulFlags(true, true, 2147482647);
		}
	}

	/**
	 * Called on the background thread with the response text. Returning null makes step 1 return
	 * -1, which step 2 treats as a failure, while an empty list means no data.
	 */
	@Nullable
	protected abstract List<? extends AbsEntity> parseEntities(boolean isLoadMore,
	                                                           @NonNull String result,
	                                                           @NonNull Step1Result step1Result) throws Exception;

	/**
	 * Called on the UI thread after entities has been replaced. Any exception it throws sends step
	 * 2 into the failure branch, and its return value is not used.
	 */
	protected abstract int handleLoadResult(boolean isLoadmore, int loadSize,
	                                        @NonNull Step1Result step1Result) throws Exception;

	/**
	 * Runs on a background thread. A fresh Step1Result goes to parseEntities and reaches step 2
	 * through step1Result.errorMessage, where it is cast back. A refresh starts from an empty copy
	 * before parsing; the copy replaces entities on the UI thread in step 2. The return value is -1 for a null
	 * list, 0 for an empty one, otherwise the item count. For example, a refresh that parses 10
	 * items returns 10, and the next load-more asks for page 2.
	 */
	@Override
	public int onLoadStep1InBackgroundThread(ResponseBody body, Response response, String result,
	                                         int requestType,
	                                         @NonNull Step1Result step1Result) throws Exception {
		if (!QuickWorkUtils.equalsAny(requestType,
				2147482647, 2147482648)) {
			return 0;
		}
		//load all entities
		if (body != null) {
			result = body.string();
		}
		Step1Result step1ResultTemp = new Step1Result();
		step1Result.errorMessage = step1ResultTemp;

		boolean isLoadmore = requestType == 2147482648;
		// Works on a copy so the adapter's list is not changed off the UI thread. A refresh clears
		// the copy so parsed items replace the old list, while load-more keeps the current items
		// to build on.
		List<AbsEntity> newEntities = new ArrayList<>(entities);
		if (!isLoadmore) {
			newEntities.clear();
		}
		pendingEntities = newEntities;
		List<? extends AbsEntity> list = parseEntities(isLoadmore, result, step1ResultTemp);
		boolean isNotEmpty = QuickWorkUtils.isNotEmpty(list);
		//移除老的bottom
		if (isNotEmpty && this.bottomEntity != null) {
			// The old bottom item is dropped only when new items arrived and it sits last, so
			// after the merge a bottom item can be added at the end again.
			int size = newEntities.size();
			if (size > 0) {
				AbsEntity absEntity = newEntities.get(size - 1);
				if (absEntity instanceof ZYBottomEntity) {
					newEntities.remove(bottomEntity);
				}
			}
		}
		// Merges the parsed items into the working list through QuickWorkUtils.copyList with
		// retainAll false; the returned list becomes the pending one.
		newEntities = QuickWorkUtils.copyList(list, newEntities, false);
		//添加新的bottom
		if (isNotEmpty) {
			// page only advances on a non-empty parse, so after an empty load-more the next one
			// asks for the same page.
			page++;
			if (bottomEntity != null && bottomEntity.getHeight() > 0) {
				// In a staggered grid the bottom item is marked full-span, the counterpart of the
				// grid span lookup set in onCreate.
				bottomEntity.setFullSpan(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager);
				newEntities.add(bottomEntity);
			}
		}
		pendingEntities = newEntities;
		return list == null ? -1 : list.size();
	}

	@Override
	public void onLoadStep2InUIThread(int loadSize, int requestType,
	                                  @NonNull Step1Result step1Result) throws Exception {
		if (!QuickWorkUtils.equalsAny(requestType, 2147482647, 2147482648)) {
			return;
		}
		// Refills entities in place from the pending list, so the adapter's reference stays valid,
		// then redraws.
		if (pendingEntities != null) {
			entities.clear();
			entities.addAll(pendingEntities);
			pendingEntities = null;
			adapter.notifyDataSetChanged();
		}
		// Recovers the Step1Result that step 1 handed to parseEntities.
		Step1Result step1ResultTemp = (Step1Result) step1Result.errorMessage;
		boolean isLoadmore = requestType == 2147482648;
		boolean failed = false;
		try {
			handleLoadResult(isLoadmore, loadSize, step1ResultTemp);
		} catch (Exception ex) {
			ex.printStackTrace();
			//子类处理出错时按加载失败处理
			failed = true;
		}

		// A loadSize of -1 (null parse) or a handleLoadResult exception falls to the failure
		// branch. Zero on refresh shows the empty message, zero on load-more marks no more data,
		// and a positive count finishes whichever gesture ran and shows the content.
		if (!failed && loadSize >= 0) {
			if (loadSize == 0) {
				if (requestType == 2147482647) {
					setRefreshLoadmoreEnabled(true);
					refreshLayout.finishRefresh();
					adapter.notifyDataSetChanged();
					showStatefulMessage(R.id.zy_stateful_layout, "暂无数据");
				} else {
					refreshLayout.finishLoadmoreWithNoMoreData();
				}
			} else {
				adapter.notifyDataSetChanged();
				setRefreshLoadmoreEnabled(true);
				if (isLoadmore) {
					refreshLayout.finishLoadmore();
				} else {
					refreshLayout.finishRefresh();
				}
				showStatefulState(R.id.zy_stateful_layout);
			}
		} else {
			// Only a failed refresh puts the failure message on the stateful layout; both kinds
			// then disable refresh and load-more.
			if (requestType == 2147482647) {
				adapter.notifyDataSetChanged();
				setStatefulMessage(R.id.zy_stateful_layout, "加载失败", requestType);
			}
			setRefreshLoadmoreEnabled(false);
		}
	}

	@Override
	public void onLoadmore(RefreshLayout refreshLayout) {
		applyStatefulState(true, false, 2147482648);
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// Clears the no-more-data mark that an empty load-more set, so load-more works again after
		// this refresh.
		this.refreshLayout.setLoadmoreFinished(false);
		applyStatefulState(true, false, 2147482647);
	}
}
