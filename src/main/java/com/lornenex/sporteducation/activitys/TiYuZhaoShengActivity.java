/*
 * Loads one sports-admission page for the stored uid and the intent's zs_key, and renders its
 * title, top banner, two-column menu grid, news list and bottom banner. onCreate binds the views,
 * creates the downloader and requests page 1; pull-to-refresh resets the page to 1 and load-more
 * increments it, and both go back through loadData. The network callback parses the JSON into a
 * TiYuZhaoShengBean and posts bindData to the UI thread, which decides per section whether to fill
 * it or hide it. The page counter and the loadingMore flag are set by the refresh handlers and
 * read later by bindData, which uses them to decide whether newsItems is replaced or appended to.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.TYDZGridAdapter;
import com.lornenex.sporteducation.adapters.TYDZListAdapter;
import com.lornenex.sporteducation.beans.TiYuZhaoShengBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.selflayout.NoScrollGridViewManager;
import com.lornenex.sporteducation.selflayout.NoScrollListView;
import com.lornenex.sporteducation.utils.GlideImageLoader;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class TiYuZhaoShengActivity extends AppCompatActivity {
    ImageView backButton;
    TextView titleText;
    Banner topBanner;
    Banner middleBanner;
    RecyclerView gridRecycler;
    NoScrollListView newsGrid;
    ImageView newsIcon;
    TextView newsTitle;
    LinearLayout newsLayout;
    SmartRefreshLayout refreshLayout;
    private TiYuZhaoShengActivity activity;
    private List<String> topAdUrls = new ArrayList<>();
    private List<String> bottomAdUrls = new ArrayList<>();
    private List<Integer> ids = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TiYuZhaoShengBean bean;
    /**
     * News rows gathered across pages; a refresh replaces this list and a load-more appends to it,
     * and the whole list is handed to a new adapter each time.
     */
    private List<TiYuZhaoShengBean.DataBean.NewsListBean> newsItems;
    /**
     * Set by onLoadMore and onRefresh before the request; bindData reads it only when the response
     * arrives, so it reflects whichever action ran last.
     */
    private boolean loadingMore;
    /**
     * One-based page number, turned into a string for the URL builder.
     */
    private int page = 1;
    private String zsKey = "";
    private String uid = "";
    private OkDownLoadData downloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // On API 26 (Android 8.0) the orientation is left unspecified; on every other level the
        // screen is locked to portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        setContentView(R.layout.tiyudanzhao_activity);
        initViews();
        activity = TiYuZhaoShengActivity.this;
        // downloader and activity must both be set before loadData below, because the request goes
        // through downloader and the callback posts to the UI thread through activity.
        downloader = new OkDownLoadData(this.getClass().getName());
        uid = SPUtils.getString2("uid", "");
        // getStringExtra returns null when the extra is absent; that null is passed unchanged into
        // the URL builder.
        zsKey = getIntent().getStringExtra("zs_key");
        loadData(uid, zsKey, page + "");
        // Listeners are attached after the first request has started, so they do not depend on its
        // result.
        initRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void initViews() {
        backButton = findViewById(R.id.activity_back);
        titleText = findViewById(R.id.activity_title_tv0);
        topBanner = findViewById(R.id.tydz_banner);
        middleBanner = findViewById(R.id.tydz_banner_middle);
        gridRecycler = findViewById(R.id.tydz_recycleview_grid);
        newsGrid = findViewById(R.id.tydz_newslist);
        newsIcon = findViewById(R.id.im_icon_news_list);
        newsTitle = findViewById(R.id.tv_title_news_list);
        newsLayout = findViewById(R.id.ll_main_list);
        refreshLayout = findViewById(R.id.ty_refresh);

    }

    private void initRefresh() {
        backButton.setOnClickListener(this::onBackClick);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadmoreListener(this::onLoadMore);
    }


    /**
     * True when the activity is null, finishing or already destroyed; bindData checks it before
     * starting a Glide load into newsIcon.
     */
    private boolean isDestroy(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    /**
     * bottomAdUrls is rebuilt in the same order as bottomlsit, so banner position i matches
     * bottomlsit.get(i) in the click handler.
     */
    private void setupBottomBanner(List<TiYuZhaoShengBean.DataBean.BottomTopBean> bottomlsit) {
        bottomAdUrls.clear();
        for (int i = 0; i < bottomlsit.size(); i++) {
            bottomAdUrls.add(bottomlsit.get(i).ad_pic);
        }

        // 配置banner的宽高比、图片、轮播间隔和指示器
        if (bottomlsit.size() > 0) {
            try {
                ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) middleBanner.getLayoutParams();
                // The ratio comes from the first item only; for example, width 750 and height 300
                // gives "750:300". If the cast or the parameter update throws, the error is logged
                // and the banner still starts with its layout size.
                param.dimensionRatio = bottomlsit.get(0).ad_pic_width + ":" + bottomlsit.get(0).ad_pic_height;
                middleBanner.setLayoutParams(param);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TiYuZhaoShengActivity", "图片宽高比例异常:" + e.getMessage());
            }

            // Slides change every 3000 ms; the click listener keeps the original bean list so that
            // a position can be resolved back to its action fields.
            middleBanner.setImages(bottomAdUrls).setImageLoader(new GlideImageLoader())
                    .setDelayTime(3000).setIndicatorGravity(6)
                    .setOnBannerListener(position -> TiYuZhaoShengActivity.this.onBottomBannerClick(bottomlsit, position)).start();
        }
    }

    private void setupTopBanner(List<TiYuZhaoShengBean.DataBean.AdTopBean> toplist) {
        topAdUrls.clear();
        for (int i = 0; i < toplist.size(); i++) {
            topAdUrls.add(toplist.get(i).ad_pic);
        }
        // 配置banner的宽高比、图片、轮播间隔和指示器
        if (topAdUrls.size() > 0) {
            try {
                ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) topBanner.getLayoutParams();
                param.dimensionRatio = toplist.get(0).ad_pic_width + ":" + toplist.get(0).ad_pic_height;
                topBanner.setLayoutParams(param);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TiYuZhaoShengActivity", "图片宽高比例异常:" + e.getMessage());
            }
            topBanner.setImages(topAdUrls).setImageLoader(new GlideImageLoader())
                    .setDelayTime(3000).setIndicatorGravity(6)
                    .setOnBannerListener(position -> TiYuZhaoShengActivity.this.onTopBannerClick(toplist, position)).start();
        }
    }


    /**
     * 请求体育招生数据
     */

    private void loadData(String uid, String zs_key, String page) {
        String reqUrl = OkNetUrl.buildTiyuZsUrl(uid, zs_key, page);
        LogUtils.error("--TiYuZhaoShengActivity--", "体育单招 = " + " " + reqUrl);
        downloader.get(reqUrl, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String datas) {
                LogUtils.error("--TiYuZhaoShengActivity--", "体育单招 onResponse= " + datas);
                // The parsed bean is stored in the field even when parsing gives null.
                final TiYuZhaoShengBean bean = GsonUtils.fromJsonString(datas, TiYuZhaoShengBean.class);
                TiYuZhaoShengActivity.this.bean = bean;
                // Three outcomes: data present, so the UI thread binds it when error is 0 or
                // otherwise shows a toast with message; data missing but message set, so a
                // non-cancelable dialog closes the screen when OK is pressed; anything else is
                // ignored.
                if (bean != null && bean.data != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean.error == 0) {
                                bindData(bean.data);
                            } else {
                                ToastUtils.showShort(TiYuZhaoShengActivity.this, bean.message);
                            }
                        }
                    });
                } else if (bean != null && !TextUtils.isEmpty(bean.message)) {
                    MessageDialog.show(TiYuZhaoShengActivity.this, "提示", bean.message, "确定").setCancelable(false).setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            baseDialog.doDismiss();
                            finish();
                            return false;
                        }
                    });
                }
            }
        });
    }

    //初始化菜单网格
    private void setupMenuGrid(List<TiYuZhaoShengBean.DataBean.MenuListBean> gridDate) {
        // Two columns; a new layout manager and adapter are built on every response, so the grid
        // always shows only the latest menu_list.
        NoScrollGridViewManager noScrollGridViewManager = new NoScrollGridViewManager(activity, 2);
        TYDZGridAdapter adapter = new TYDZGridAdapter(activity, gridDate);
        gridRecycler.setLayoutManager(noScrollGridViewManager);
        gridRecycler.setAdapter(adapter);
    }

    //初始化适配
    private void setupNewsList(List<TiYuZhaoShengBean.DataBean.NewsListBean> newsDate) {
        TYDZListAdapter adapter = new TYDZListAdapter(activity, newsDate);
        newsGrid.setAdapter(adapter);
    }

    //底部图片点击
    private void onBottomBannerClick(List list, int position) {
        LogUtils.error("--TiYuZhaoShengActivity--", "--mBanner.setOnBannerListener--");
        FocusLink.handleAction(activity, ((TiYuZhaoShengBean.DataBean.BottomTopBean) list.get(position)).ad_go_action,
                ((TiYuZhaoShengBean.DataBean.BottomTopBean) list.get(position)).ad_go_action_id,
                ((TiYuZhaoShengBean.DataBean.BottomTopBean) list.get(position)).ad_go_action_text);
    }

    //顶部图片点击
    private void onTopBannerClick(List list, int position) {
        LogUtils.error("--TiYuZhaoShengActivity--", "--mBanner.setOnBannerListener--");
        FocusLink.handleAction(activity, ((TiYuZhaoShengBean.DataBean.AdTopBean) list.get(position)).ad_go_action, ((TiYuZhaoShengBean.DataBean.AdTopBean) list.get(position)).ad_go_action_id,
                ((TiYuZhaoShengBean.DataBean.AdTopBean) list.get(position)).ad_go_action_text);
    }

    //返回上一页
    private void onBackClick(View v) {
        finish();
    }

    // 加载更多
    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request, and the load-more footer is closed after 1000 ms
        // whether or not the response has arrived.
        page++;
        loadingMore = true;
        loadData(uid, zsKey, page + "");
        refreshLayout.finishLoadmore(1000);
    }

    // 下拉刷新
    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting loadingMore makes bindData replace newsItems with page 1 instead of appending
        // to it.
        page = 1;
        loadingMore = false;
        loadData(uid, zsKey, page + "");
        refreshLayout.finishRefresh(1000);
    }


    private void bindData(TiYuZhaoShengBean.DataBean data) {

        titleText.setText(data.page_title);
        List<TiYuZhaoShengBean.DataBean.AdTopBean> toplist = data.ad_top;
        // A null or empty ad_top hides the top banner.
        if (toplist != null && toplist.size() > 0) {
            setupTopBanner(toplist);
        } else {
            topBanner.setVisibility(View.GONE);
        }

        List<TiYuZhaoShengBean.DataBean.MenuListBean> gridDate = data.menu_list;
        if (gridDate != null) {
            setupMenuGrid(gridDate);
        }

        // Only "N", in any case, hides the news section; any other value, including null, takes
        // the show branch.
        if ("N".equalsIgnoreCase(data.is_show_news)) {
            newsLayout.setVisibility(View.GONE);
            newsGrid.setVisibility(View.GONE);
        } else {
            // The news header is made visible only when news_icon is non-empty; otherwise its
            // visibility is left as it was.
            if (!TextUtils.isEmpty(data.news_icon)) {
                newsLayout.setVisibility(View.VISIBLE);
                newsGrid.setVisibility(View.VISIBLE);
                newsTitle.setText(data.news_title);
                if (!isDestroy(activity)) {
                    GlideUtils.loadImageFromFragmentActivity(activity, data.news_icon, newsIcon);
                }
            }
            List<TiYuZhaoShengBean.DataBean.NewsListBean> newsDate = data.news_list;
            if (newsDate != null) {
                // Worked example: page 1 returns 10 items, so newsItems holds 10; a load-more of
                // page 2 adds 10 more, giving 20, and all 20 are rebound. Because newsItems =
                // newsDate keeps the bean's own list, later addAll calls grow that same list
                // object.
                if (loadingMore) {
                    if (newsItems != null) {
                        newsItems.addAll(newsDate);
                    } else {
                        newsItems = newsDate;
                    }
                } else {
                    newsItems = newsDate;
                }
            }
            if (newsItems != null) {
                setupNewsList(newsItems);
            }
        }

        // The bottom banner is shown only when bottom_ad is present and news_list is null; an
        // empty but present news_list still hides it.
        if (data.bottom_ad != null) {
            if (data.news_list == null) {
                middleBanner.setVisibility(View.VISIBLE);
                setupBottomBanner(data.bottom_ad);
            } else {
                middleBanner.setVisibility(View.GONE);
            }
        } else {
            middleBanner.setVisibility(View.GONE);
        }

    }


}
