package com.lornenex.baselib.common.presenter.impl;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.lornenex.baselib.mvp.view.IBaseView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The presenter base of the app's screens. The screen attaches itself after it is created
 * (BasePresenterActivity, RootPresenterFragment) and detaches when it goes; detaching clears the
 * requests added to mCompositeDisposable, so no callback reaches a screen that is gone. Screens
 * also add it to their lifecycle as an observer.
 */
public class BasePresenter<V extends IBaseView> implements LifecycleObserver {

    /** The attached screen. */
    public V v;

    public Activity activity;

    public Context context;

    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    public void attachView(IBaseView view, Activity activity) {
        this.v = (V) view;
        this.activity = activity;
        this.context = activity;
    }

    public void detachView() {
        mCompositeDisposable.clear();
        v = null;
    }

    public V getView() {
        return v;
    }
}
