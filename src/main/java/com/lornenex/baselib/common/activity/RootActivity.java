/*
 * Activity base that calls the abstract initViews hook right after the presenter base's onCreate.
 * It unregisters this activity from the event bus before the superclass teardown and offers a
 * window alpha helper.
 */
package com.lornenex.baselib.common.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.lornenex.baselib.common.presenter.impl.BasePresenter;
import com.lornenex.baselib.mvp.view.IBaseView;
import com.lornenex.baselib.utils.BaseExtensionsKt;

public abstract  class RootActivity<V extends IBaseView, P extends BasePresenter<V>> extends BasePresenterActivity<V,P> {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base setup has finished before subclasses build their
        // views.
        initViews();
    }

    protected abstract void initViews();

    @Override
    protected void onDestroy() {
        BaseExtensionsKt.unregisterEventBus(this);
        super.onDestroy();
    }

    /**
     * 设置窗口透明度
     * @param bshowNeedShimingackgroundAlpha 透明度
     */
    public void setBackgroundAlpha(float bshowNeedShimingackgroundAlpha){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bshowNeedShimingackgroundAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


}
