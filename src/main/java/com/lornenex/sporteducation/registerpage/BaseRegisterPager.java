/*
 * Holds the hosting activity and the page view. The constructor calls the overridable createView,
 * so a subclass's override runs before that subclass's own constructor body and field
 * initializers.
 */
package com.lornenex.sporteducation.registerpage;

import android.view.View;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.sporteducation.R;

/**
 * 注册页   基类
 */
public class BaseRegisterPager {

    RootActivity activity;

    public View view;

    public BaseRegisterPager(RootActivity activity) {

        this.activity = activity;

        //  初始化View, 如果子类需要重写，可以重写.
        view = createView();
    }

    /**
     * 初始化View, 如果子类需要重写，可以重写
     */
    public View createView() {
        return View.inflate(activity, R.layout.registerbasevie, null);
    }

}
