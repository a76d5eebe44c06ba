/*
 * Base lazy fragment that owns a StatefulLayoutHelper and delays the first load until the view
 * exists and the fragment counts as visible. notifyLoadData only stores the offline, loading and
 * tag settings on the helper, while refresh stores them and loads at once. onViewCreated and
 * setUserVisibleHint later replay the stored settings through helper.loadData. isInitOver and
 * canExecuteFirstLoad track view creation and visibility, and onDestroy clears both along with the
 * helper.
 */
package com.lornenex.sporteducation.libs.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.lornenex.baselib.common.fragment.BaseLazyFragment;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.signup.interfaces.ChangeTitleListener;
import com.zy.libs.QuickWorkInterface;
import com.zy.libs.stateful_layout_helper.StatefulLayoutHelper;
import com.zy.libs.stateful_layout_helper.StatefulLayoutHelperInterface;
import com.zy.libs.stateful_layout_helper.StatefulLayoutInterface;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.List;

import okhttp3.ResponseBody;

public abstract class BaseFragmentNeedExtends extends BaseLazyFragment
		implements StatefulLayoutHelperInterface, StatefulLayoutInterface, QuickWorkInterface {

	/**
	 * Created in onCreate and set to null in onDestroy, so the notify and refresh methods only
	 * work between those two calls.
	 */
	private StatefulLayoutHelper helper = null;
	private String childClassName = null;
	/**
	 * Mirrors the last visibility hint; onViewCreated uses it to catch a hint that arrived before
	 * the view.
	 */
	private boolean canExecuteFirstLoad = false;
	/**
	 * True once onViewCreated has run; until then a visible hint only sets canExecuteFirstLoad.
	 */
	private boolean isInitOver = false;
    private ChangeTitleListener titleListener;

    public BaseFragmentNeedExtends() {
		super();
		// Subclass simple name, used only in debug logs.
		childClassName = this.getClass().getSimpleName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtils.debug("BaseFragmentNeedExtends", "onCreate: " + childClassName);
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		if (helper == null) {
			helper = new StatefulLayoutHelper(getActivity(), this);
		}

	}


	@UiThread
	public void notifyStatefulLayoutShowContent(int tag) {
		helper.showContent(tag);
	}

	@UiThread
	public void notifyStatefulLayoutShowEmpty(int tag, String emptyText) {
		helper.showEmpty(tag, emptyText);
	}

	public void notifyStatefulLayoutShowError(int tag, String errorText, int code) {
		helper.showError(tag, errorText, code);
	}

	/**
	 * Only records the settings on the helper and marks it loading. No request starts here; the
	 * next loadData call replays them.
	 */
	@UiThread
	public void notifyLoadData(boolean isOffline, boolean showLoading, int tag) {
		LogUtils.debug("BaseFragmentNeedExtends", "notifyLoadData: " + "tag=" + tag);
		helper.setOffline(isOffline);
		helper.setLoading(true);
		helper.setShowLoading(showLoading);
		helper.setLastTag(tag);
	}

	/**
	 * Records the settings, then loads immediately with them.
	 */
	public void refresh(boolean isOffline, boolean showLoading, int tag) {
		LogUtils.debug("BaseFragmentNeedExtends", "refresh: " + "tag=" + tag);
		notifyLoadData(isOffline, showLoading, tag);
		helper.loadData(isOffline, showLoading, tag);
	}

	public void setOnChangeTitleListener(ChangeTitleListener listener) {
		this.titleListener = listener;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dropping the hint on pause means the next visible hint triggers a fresh load.
		this.setUserVisibleHint(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		helper.reset();
		helper = null;
		isInitOver = false;
		canExecuteFirstLoad = false;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		LogUtils.debug("BaseFragmentNeedExtends", "setUserVisibleHint: " + isVisibleToUser + " "
				+ childClassName);
		canExecuteFirstLoad = isVisibleToUser;
		// Loads only when the view is ready, for example a pager page shown after its view was
		// created; before that, onViewCreated does the load.
		if (canExecuteFirstLoad && isInitOver) {
			helper.loadData(helper.isOffline(), helper.isShowLoading(), helper.getLastTag());
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LogUtils.debug("BaseFragmentNeedExtends", "onViewCreated: " + childClassName);
		isInitOver = true;
		this.helper.setRootView(view);
		// Visibility arrived before the view existed, so the deferred load runs now and the flag
		// is cleared. A fragment outside a pager is never told it is visible: its hint stays true.
		if (canExecuteFirstLoad || getUserVisibleHint()) {
			canExecuteFirstLoad = false;
			helper.loadData(helper.isOffline(), helper.isShowLoading(), helper.getLastTag());
		}
	}

	public void setVisibility(View view, boolean visibility) {
		if (view != null) {
			view.setVisibility(visibility ? View.VISIBLE : View.GONE);
		}
	}

	public void setVisibilityAndText(TextView textView, String value, boolean visibility) {
		// The text is kept when value is null, but visibility is applied either way.
		if (textView != null && value != null) {
			textView.setText(value);
		}
		setVisibility(textView, visibility);
	}

	public <T> T findView(@IdRes int id) {
		// Unchecked cast: a wrong target type fails with ClassCastException where the result is
		// assigned.
		return (T) rootView.findViewById(id);
	}

	public <T> T findView(View view, @IdRes int id) {
		return (T) view.findViewById(id);
	}

	public <F> List<F> copyList(List<F> source, List<F> target, boolean retainAll) {
		return QuickWorkUtils.copyList(source, target, retainAll);
	}

	public <T> T parseJsonToBean(ResponseBody body,
	                             Class<T> clazz) {
		return QuickWorkUtils.parseBody(body, clazz);
	}

	public <T> T parseJsonToBean(String json, Class<T> clazz) {
		return QuickWorkUtils.parseJson(json, clazz);
	}


}
