/*
 * Fetches one page of category content from the server and shows its page title and item list on a
 * screen with a back button. start passes the category under the "cate" extra. onCreate binds the
 * views, reads that extra, wires the back button and calls loadData. The response is parsed into
 * AllClassiListInfo. When it carries data, bindData runs on the UI thread to set the title and a
 * fresh FaListViewAdapter. MobclickAgent page start and end are paired in onResume and onPause.
 */
package com.lornenex.sporteducation.coach.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.FaListViewAdapter;
import com.lornenex.sporteducation.beans.AllClassiListInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyMoreClassifiledOldActivity extends Activity {

    private Activity mActivity;
    private String userId;
    private FaListViewAdapter adapter;
  ImageView backButton;
  TextView titleView;
 ListView listView;

    /**
     * Replaced in onCreate by the "cate" extra, and getStringExtra returns null when that extra is
     * absent, so this default only holds before onCreate runs.
     */
    private String category = "0";

    private void loadData() {

        // Only one request is made, with the fixed arguments "1" and "20"; nothing here asks for
        // further pages.
        final String url = OkNetUrl.buildCategoryPageUrl(category, "1", "20");
        LogUtils.error("MyMoreClassifiledActivi", "首页-导航模块-:" + url);

        if (!TextUtils.isEmpty(url)) {
            new OkDownLoadData(getClass().getName()).get(url, new OkDownLoadData.ObjectCallBack() {
                @Override
                public void onResponse(String response) {
                    AllClassiListInfo allList = GsonUtils.fromJsonString(response, AllClassiListInfo.class);
                    final AllClassiListInfo.DataBean data = allList.getData();
                    if (data != null) {
                        // Views may only be touched on the main thread, so binding is posted
                        // through runOnUiThread. When data is null the screen keeps its empty
                        // title and list.
                        MyMoreClassifiledOldActivity.this.runOnUiThread(() -> bindBean(data));
                    }
                }

                private void bindBean(AllClassiListInfo.DataBean dataBean) {
                    bindData(dataBean);
                }
            });
        }
    }

    private void setupClickListeners() {
backButton.setOnClickListener(v-> onBackClicked(v));
    }
    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Each call builds a new adapter over the returned list; a null list leaves whatever adapter
     * was set before.
     */
    private void bindData(AllClassiListInfo.DataBean dataBean) {
          String page_title = dataBean.getPage_title();
        titleView.setText(page_title);
        LogUtils.error("MyMoreClassifiledActivi","---pageTitle---"+page_title);
        List<AllClassiListInfo.DataBean.ListDataBean> list_data = dataBean.getList_data();
        if (list_data != null) {
            adapter = new FaListViewAdapter(this,list_data);
            listView.setAdapter(adapter);
        }
    }

    public static void start(Context context,String category){
        context.startActivity(new Intent(context,MyMoreClassifiledOldActivity.class).putExtra("cate",category));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lanmu_old);
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title_tv);
        listView = findViewById(R.id.listview);
        MobclickAgent.onEvent(this, "Coach");
        mActivity = this;
        userId = SPUtils.getString2("uid", "");

        // Must run before loadData, which reads category to build the URL.
        category = getIntent().getStringExtra("cate");

        setupClickListeners();
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end for "Coach" pairs with the page start recorded in onResume.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("Coach");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("Coach");
    }
}
