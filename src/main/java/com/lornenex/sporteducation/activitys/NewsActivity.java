/*
 * Shows news in six tabs, each a jiaolianyuanPager built with a category code string, inside a
 * ViewPager. The tab view is inflated separately and then added into the bound FrameLayout. Pages
 * load lazily: the first page's initData runs during setup, and each other page's runs when its
 * tab is selected.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.TwoViewPagerAdapter;
import com.lornenex.sporteducation.secondpager.TwoBasePager;
import com.lornenex.sporteducation.secondpager.jiaolianyuanPager;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表界面
 */
public class NewsActivity extends Activity {
    @BindView(R.id.course_bar_back)
    ImageView courseBarBack;
    @BindView(R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.framlayout)
    FrameLayout framlayout;
    /**
     * A parallel list to pages. Entry i of titles labels entry i of pages, so the two are always
     * added in pairs.
     */
    public List<String> titles = new ArrayList<String>();
    public List<TwoBasePager> pages;
    public TwoViewPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private View pagerView;
    private ViewPager viewPager;

    /**
     * 初始化tabview数据
     */
    private void setupPages() {
        // Inflated with no parent so it can be attached to framlayout at the end of setupPages.
        pagerView = View.inflate(this, R.layout.homepager, null);
        tabLayout = (TabLayout) pagerView.findViewById(R.id.tabindictor);
        viewPager = (ViewPager) pagerView.findViewById(R.id.two_viewpager);
        pages = new ArrayList<TwoBasePager>();
        //用友盟统计新闻列表
        MobclickAgent.onEvent(this, "news_list");
        //推荐
        titles.add(getString(R.string.new_tuijian));
        // The codes are added in the order "0", "2", "5", "1", "3", "4", so the tab position does
        // not equal the code.
        pages.add(new jiaolianyuanPager(this, "0"));
        //教练员
        titles.add(getString(R.string.new_jiaolianyuan));
        pages.add(new jiaolianyuanPager(this, "2"));
        //公告
        titles.add(getString(R.string.new_gonggao));
        pages.add(new jiaolianyuanPager(this, "5"));
        //机构
        titles.add(getString(R.string.newjigou));
        pages.add(new jiaolianyuanPager(this, "1"));
        //运动员
        titles.add(getString(R.string.new_yundongyuan));
        pages.add(new jiaolianyuanPager(this, "3"));
        //院校
        titles.add(getString(R.string.new_yuanxiao));
        pages.add(new jiaolianyuanPager(this, "4"));
        // Linked before the adapter is set; the tabs are filled from the adapter assigned below.
        tabLayout.setupWithViewPager(viewPager);
        // On the first call pagerAdapter is null and is built from the two lists. The notify
        // branch runs only if setupPages has already run once.
        if (pagerAdapter == null) {
            pagerAdapter = new TwoViewPagerAdapter(pages, titles);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //如根据不同位置切换界面执行不同逻辑则在此方法中添加
                pages.get(position).initData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //初始化viewpager中的第一个view
        pages.get(0).initData();
        framlayout.addView(pagerView);
    }

    /**
     * 加载数据 绑定控件
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Must run before setupPages, which uses the bound framlayout, and before the listener on
        // courseBarBack is set.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();
        courseBarBack.setOnClickListener(view -> closeActivity(view));
        setupPages();

    }

    private void closeActivity(View view) {
        finish();
    }
}
