/*
 * Builds a teaching screen with two header tabs over a container that holds one inflated page: a
 * three-title ViewPager with a tab indicator. The adapter gets the titles and a shared contents
 * list. Each list view it creates is reported through the refresh listener, whose callbacks append
 * or reset ten placeholder rows in contents and then notify the adapter. initViews must run before
 * initTabs, since initTabs styles tab1 and fills childrenContainer.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.JiaoXueViewpageAdapter;
import com.lornenex.sporteducation.selflayout.PullToRefreshListViewWithBar;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 教学界面
 */
public class JiaoXueActivity extends Activity {

    ImageView backImage;
    TextView tab1, tab2;
    FrameLayout childrenContainer;
    View childView;
    ViewPager viewPager;
    TabPageIndicator indicator;
    /**
     * Holds the three star-level titles passed to the pager adapter.
     */
    List<String> titles = new ArrayList<>();
    /**
     * Shared by reference with the adapter, so the edits below are seen after
     * notifyDataSetChanged; it holds ten rows at start.
     */
    List<String> contents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoxue);
        initViews();
        initTabs();
        initExtras();
    }

    private void initExtras() {

    }

    private void initTabs() {
        // Marks the first tab as chosen to match the page shown at start.
        tab1.setBackgroundResource(R.drawable.bar_text_chose_shape);

        childView = View.inflate(this, R.layout.first_view, null);
        indicator = (TabPageIndicator) childView.findViewById(R.id.viewpager_indictor);
        viewPager = (ViewPager) childView.findViewById(R.id.viewpager);

        for (int i = 0; i < 10; i++) {
            contents.add("测试数据"+i);
        }
        titles.add("一星");
        titles.add("二星");
        titles.add("三星");
        final JiaoXueViewpageAdapter adapter = new JiaoXueViewpageAdapter(this, titles, contents);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(0);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // childView is inflated without a parent and gets one here; it is kept in a field so the
        // tab clicks can re-add it.
        childrenContainer.addView(childView);
        adapter.setRefreshListener(new JiaoXueViewpageAdapter.OnListRefershLisener() {
            @Override
            public void onListViewCreated(final PullToRefreshListViewWithBar pullToRefreshListViewWithBar) {
                pullToRefreshListViewWithBar.setOnRefreshListener(new PullToRefreshListViewWithBar.OnReFreshListener() {
                    @Override
                    public void onLoadMore() {
                        LogUtils.debug("JiaoXueActivity", "list加载更多==========");

                        // Load-more appends ten rows, so after one pull the list holds twenty, and
                        // the same labels 测试数据0 to 9 repeat.
                        for (int i = 0; i < 10; i++) {
                            contents.add("测试数据"+i);
                            LogUtils.debug("JiaoXueActivity", i+"===========");
                        }
                        // The pull state is closed before the adapter is told about the new rows.
                        pullToRefreshListViewWithBar.onRefreshComplete();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void refresh() {
                        LogUtils.debug("JiaoXueActivity", "list的刷新==========");
                        // Refresh empties contents first, which brings the list back to its
                        // starting ten rows.
                        contents.clear();
                        for (int i = 0; i < 10; i++) {
                            contents.add("测试数据"+i);
                        }
                        pullToRefreshListViewWithBar.onRefreshComplete();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    void initViews() {
        backImage = findViewById(R.id.edit_course_back);
        tab1 = findViewById(R.id.text1);
        tab2 = findViewById(R.id.text2);
        childrenContainer = findViewById(R.id.children_view);
        // Clicks go to onClick, which switches on the view id.
        backImage.setOnClickListener(this::onClick);
        tab1.setOnClickListener(this::onClick);
        tab2.setOnClickListener(this::onClick);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_course_back:
                finish();
                break;
            case R.id.text1:
                tab1.setBackgroundResource(R.drawable.bar_text_chose_shape);
                tab2.setBackgroundResource(R.drawable.bar_text_normal_shape);
                // Detaching first is needed: childView may already sit in this container, and
                // adding a view that still has a parent throws IllegalStateException.
                childrenContainer.removeAllViews();
                childrenContainer.addView(childView);
                break;
            case R.id.text2:
                // Both tabs show the same childView; only which tab is highlighted differs.
                tab1.setBackgroundResource(R.drawable.bar_text_normal_shape);
                tab2.setBackgroundResource(R.drawable.bar_text_chose_shape);
                childrenContainer.removeAllViews();
                childrenContainer.addView(childView);
                break;
        }
    }
}
