/*
 * Adds lazy-loading hooks to a presenter fragment. onFirstUserVisible fires once, after the view
 * exists and the fragment has first become visible, in either order. Later visibility changes,
 * from the user-visible hint, the hidden state and resume/pause, are reported through
 * onUserVisible and onUserInvisible.
 */
package com.lornenex.baselib.common.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.baselib.common.presenter.impl.BasePresenter;
import com.lornenex.baselib.mvp.view.IBaseView;

/**
 * Fragment 懒加载
 */
public abstract class BaseLazyFragment<V extends IBaseView, T extends BasePresenter<V>> extends RootPresenterFragment<V, T> {

    /**
     * Counts initPrepare calls: one comes from onViewCreated and one from the first visibility
     * event.
     */
    private int preparedCount = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPrepare();
        initViews();
    }

    protected void initViews() {
    }

    /**
     * The second call triggers onFirstUserVisible. Example: setUserVisibleHint(true) before the
     * view exists moves the count from 0 to 1; onViewCreated then moves it from 1 to 2 and fires
     * the hook. Calls after the second only increment.
     */
    protected synchronized void initPrepare() {
        if (preparedCount == 1) {
            preparedCount += 1;
            onFirstUserVisible();
        } else {
            preparedCount += 1;
        }
    }

    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;


    protected void onUserVisible() {

    }

    protected void onFirstUserVisible() {
        //do nothing
    }

    public void onUserInvisible() {
        //do nothing
    }

    protected void onFirstUserInvisible() {
        //do nothing
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped, so the initial appearance is reported only through the
        // first-visible path and not also as onUserVisible.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as becoming invisible only when the fragment was visible to the user.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }
}
