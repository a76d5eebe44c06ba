/*
 * Builds a screen with an image banner at the top and three tabbed fragment pages below it. Each
 * onStart calls getData, which refills the banner and tab-title lists, creates fresh fragment
 * instances and then calls refreshAdapters. refreshAdapters creates the two pager adapters on
 * first use, notifies them on later calls, and binds the tab and circle indicators to their
 * pagers. No data is loaded from the network here; the banner list holds one fixed entry.
 */
package com.lornenex.sporteducation.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.BannerPagerAdapter;
import com.lornenex.sporteducation.adapters.ContextFrangeAdapter;
import com.lornenex.sporteducation.fragment.BaomingFragment;
import com.lornenex.sporteducation.fragment.GonggaoFragment;
import com.lornenex.sporteducation.fragment.GradeShowFragment;
import com.lornenex.sporteducation.selflayout.FOXViewPager;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class DengjiHomeActivity extends FragmentActivity {

    private BannerPagerAdapter bannerAdapter;
    /**
     * Fragment pages in tab order; each index matches the title at the same index in tabStrings.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    private ContextFrangeAdapter fragmentAdapter;
    private CirclePageIndicator circleIndictor;
    private TabPageIndicator tabPageIndictor;
    private ViewPager viewPager;
    private FOXViewPager bannerPage;
    private List<String> imagDatas = new ArrayList<String>();
    private List<String> tabStrings = new ArrayList<String>();
    private ImageView backImage;
    private ImageView shareImage;
    private ScrollView mainView;

    /**
     * Each half runs only for a non-empty list, so empty data leaves that pager untouched.
     */
    private void refreshAdapters() {
        if (imagDatas != null && imagDatas.size() > 0) {
            // The adapter was built with the imagDatas list object, so later calls only notify it.
            if (bannerAdapter == null) {
                bannerAdapter = new BannerPagerAdapter(imagDatas, this, bannerPage);
                bannerPage.setAdapter(bannerAdapter);
            } else {
                bannerAdapter.notifyDataSetChanged();
            }
            // Dots are shown only for two or more images; getData adds a single entry, so the
            // indicator is hidden.
            if (imagDatas.size() > 1) {
                circleIndictor.setVisibility(View.VISIBLE);
                circleIndictor.setViewPager(bannerPage);
                circleIndictor.setSnap(true);
            } else {
                circleIndictor.setVisibility(View.GONE);
            }
        }
        if (fragments != null && fragments.size() > 0) {
            if (fragmentAdapter == null) {
                // Constructed with the fragment list and the tab titles; on later onStart calls
                // the existing adapter is notified instead.
                fragmentAdapter = new ContextFrangeAdapter(getSupportFragmentManager(), fragments, tabStrings);
            } else {
                fragmentAdapter.notifyDataSetChanged();
            }
            // The adapter is set and the tab indicator rebound on every call, which also resets
            // the selected tab to the first page.
            viewPager.setAdapter(fragmentAdapter);
            tabPageIndictor.setViewPager(viewPager);
            tabPageIndictor.setCurrentItem(0);
            tabPageIndictor.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }
    private void initView() {
        backImage= (ImageView) findViewById(R.id.bar_back_ima);
        shareImage= (ImageView) findViewById(R.id.bar_white_share_ima);
        circleIndictor = (CirclePageIndicator) findViewById(R.id.cirile_indictor);
        bannerPage = (FOXViewPager) findViewById(R.id.banner_viewpage);
        tabPageIndictor = (TabPageIndicator) findViewById(R.id.pager_tab_indictor);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        mainView= (ScrollView) findViewById(R.id.main_view);
    }

    /**
     * Runs from onStart, so returning to the screen clears and rebuilds every list and replaces
     * the three fragments with new instances before refreshing the adapters.
     */
    public void getData() {
        imagDatas.clear();
        imagDatas.add("diyige");
        tabStrings.clear();
        tabStrings.add("报名");
        tabStrings.add("公告");
        tabStrings.add("成绩公示");
        fragments.clear();
        BaomingFragment addressListFragment = new BaomingFragment();
        Bundle bundle = new Bundle();
        fragments.add(addressListFragment);
        GonggaoFragment sportCircleFragment = new GonggaoFragment();
        fragments.add(sportCircleFragment);
        GradeShowFragment contactsFragment = new GradeShowFragment();
        fragments.add(contactsFragment);
        refreshAdapters();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dengji_home);
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Data is built here rather than in onCreate, so it is rebuilt each time the activity
        // becomes visible.
        getData();
    }
}
