/*
 * Adds a presenter to the titled base activity: subclasses create the presenter, usually through
 * setPresenter, and this class attaches it to the view during creation and detaches it when the
 * screen is destroyed.
 */
package com.lornenex.baselib.common.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lornenex.baselib.common.presenter.impl.BasePresenter;
import com.lornenex.baselib.mvp.view.IBaseView;

public abstract class BasePresenterActivity<V extends IBaseView, P extends BasePresenter<V>> extends RootTitleActivity {

    /**
     * 与该界面关联的Presenter
     */
    public P presenter;

    /**
     * @return 返回界面关联的Presenter
     */
    protected P getPresenter() {
        return presenter;
    }

    /**
     * 创建P层逻辑
     */
    protected abstract void createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the presenter already exists during the base setup.
        createPresenter();
        super.onCreate(savedInstanceState);
        // Attached after super.onCreate, so the activity field it is passed is read once base
        // creation has finished.
        if (presenter != null)
            presenter.attachView(this, activity);
    }

    protected void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the presenter drops the view while it is still alive.
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }
}
