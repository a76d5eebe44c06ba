/*
 * Base pager that inflates the shared baseview layout when it is built and looks up the title bar
 * parts and the content frame. It offers empty initData and onActivityDestory hooks for
 * subclasses.
 */
package com.lornenex.sporteducation.pager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;

public class Basepager {
    private static final String TAG = "Basepager";
    public Activity activity;
    public View view;
    public TextView title;
    public FrameLayout mContent;
    public ImageView barSearch;
    public ImageView barSetting;
    protected View baseview_toobar_container;
    protected View baseview_toobar_driver;

    public Basepager(Activity activity) {
        this.activity = activity;
        // initView runs inside this constructor, so an override runs before subclass field
        // initializers. It also assigns view itself, so both writes hold the same object.
        this.view = initView();
    }

    //1.初始化布局的方法
    public View initView() {
        view = View.inflate(activity, R.layout.baseview, null);
        mContent = view.findViewById(R.id.basepager_fl_content);
        title = (TextView) view.findViewById(R.id.titlebar_tv_title);
        barSearch =  view.findViewById(R.id.titlebar_tv_search);
        barSetting =  view.findViewById(R.id.titlebar_tv_setting);
        baseview_toobar_container =  view.findViewById(R.id.baseview_toobar_container);
        baseview_toobar_driver =  view.findViewById(R.id.baseview_toobar_driver);
        return view;
    }



    //2.初始化数据的方法
    public void initData() {

    }

    public void onActivityDestory(){}

}
