/*
 * Base activity for MVP screens: a subclass supplies a layout id and an initView step, and may set
 * presenter. onDestroy detaches that presenter's view when one was set, and skips a null
 * presenter.
 */
package com.lornenex.baselib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 基础Activity
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * presenter
     */
    protected T presenter;

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 资源文件ID
     *
     * @return 获取ContentView
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView so that views can be looked up there.
        setContentView(getLayoutId());

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detachView();
        }
    }

}
