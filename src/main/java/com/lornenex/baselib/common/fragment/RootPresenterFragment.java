/*
 * Adds a presenter to the view-fragment base. After the views are built, createPresenter is
 * expected to store one through setPresenter. That presenter is then attached to this fragment and
 * its host activity until the view is destroyed.
 */
package com.lornenex.baselib.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lornenex.baselib.common.presenter.impl.BasePresenter;
import com.lornenex.baselib.mvp.view.IBaseView;

/**
 * describe: 需要presenter请使用
 *
 */
public abstract class RootPresenterFragment<V extends IBaseView, T extends BasePresenter<V>> extends BaseViewFragment {

    /**
     * 指定Presenter
     */
    protected abstract void createPresenter();

    protected T presenter;

    protected void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        createPresenter();
        if(presenter!=null){
            // Unchecked cast: the subclass must itself implement V. A null presenter is skipped,
            // so createPresenter may leave it unset.
            presenter.attachView((V)this,activity);
        }

        return rootView;
    }

    protected T getPresenter() {
            return presenter;
    }

    @Override
    public void onDestroyView() {
        // Detached before super.onDestroyView unbinds the ButterKnife fields and unregisters
        // EventBus.
        if (presenter != null)
            presenter.detachView();
        super.onDestroyView();
    }

}
