/*
 * Keeps the attached view for subclasses; detachView nulls it, so later code sees null.
 */
package com.lornenex.baselib.base;

/**
 * 基本的Presenter （com.lornenex.baselib.base.BasePresenter）
 */
public class BasePresenter<V extends BaseView> {

    /**
     * View
     */
    protected V view;

    /**
     * detachView
     * 释放View
     */
    public void detachView() {
        view = null;
    }
}
