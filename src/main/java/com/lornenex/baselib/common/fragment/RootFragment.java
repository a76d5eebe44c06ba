/*
 * Presenter fragment whose subclasses must build their views in initViews, which runs right after
 * the view is created and the base classes have bound it.
 */
package com.lornenex.baselib.common.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.lornenex.baselib.common.presenter.impl.BasePresenter;
import com.lornenex.baselib.mvp.view.IBaseView;

public abstract class RootFragment<V extends IBaseView, T extends BasePresenter<V>> extends RootPresenterFragment<V, T> {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    protected abstract void initViews();

}
