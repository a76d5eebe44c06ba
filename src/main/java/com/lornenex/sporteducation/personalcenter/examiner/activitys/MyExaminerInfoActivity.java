/*
 * Shows an examiner's info across two tabbed pages, a spot page and a record page, in a ViewPager
 * linked to a TabLayout. Both pages report back through onExaminerInfoLoaded. That method stores
 * each page's title, time and organizer in infoMap at the page's index. The header title and the
 * two text views then show the entry for the currently selected tab. They are refreshed both when
 * a page reports and when the user switches tabs. infoMap is created in initView together with the
 * fragments that call into it, so initView must run before any report arrives.
 */
package com.lornenex.sporteducation.personalcenter.examiner.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examiner.fragments.ExaminationRecordFragment;
import com.lornenex.sporteducation.personalcenter.examiner.fragments.ExaminationSpotFragment;
import com.lornenex.sporteducation.personalcenter.examiner.interfaces.GetExaminerInfoCallback;
import com.lornenex.sporteducation.signup.adapter.SignupMainVpAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyExaminerInfoActivity extends RootActivity implements GetExaminerInfoCallback {
    @BindView(R.id.tv_time)
    TextView tvTime;            // 考试时间

    @BindView(R.id.tv_organize)
    TextView tvOrganize;        // 主办单位

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private List<String> tabTitles;                 // 页标题
    private SignupMainVpAdapter pagerAdapter;       // ViewPager适配器
    private List<Fragment> fragments;               // 页面列表
    private ExaminationSpotFragment spotFragment;   // 选择考点页
    private ExaminationRecordFragment recordFragment;//考试记录页面

    private Map<String, List<String>> infoMap;      // 存储顶部标题、考试时间、主办单位的信息

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        initGoBack();
        setTitleTextColor(R.color.white);
        setTitleLeftImg(R.mipmap.icon_title_back_white);
        setTitleBottomLineVisiable(View.GONE);
    }

    /**
     * 初始化页面内容
     */
    private void initView() {
        infoMap = new HashMap<>();
        // Each list starts with two empty slots, one per page, so onExaminerInfoLoaded can set
        // index 0 or 1 in place; any larger index throws IndexOutOfBoundsException.
        infoMap.put("titles", new ArrayList<>(Arrays.asList("", "")));
        infoMap.put("times", new ArrayList<>(Arrays.asList("", "")));
        infoMap.put("organizes", new ArrayList<>(Arrays.asList("", "")));

        // ViewPager标题
        tabTitles = Arrays.asList(getResources().getStringArray(R.array.my_examiner_info_tab_layout_titles));

        spotFragment = new ExaminationSpotFragment();
        // The activity registers itself so the page can push its title, time and organizer through
        // onExaminerInfoLoaded.
        spotFragment.setExaminerInfoCallback(this);

        recordFragment = new ExaminationRecordFragment();
        recordFragment.setExaminerInfoCallback(this);
        // ViewPager 页面集合
        fragments = new ArrayList<>();
        // Insertion order fixes the page indices: the spot page is 0 and the record page is 1,
        // matching the slots in the infoMap lists.
        fragments.add(spotFragment);
        fragments.add(recordFragment);

        // A limit of 3 exceeds the two pages, so both fragments stay alive and neither is torn
        // down when tabs switch.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new SignupMainVpAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Selecting a tab only redisplays cached entries; it does not ask either page to reload.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                refreshTabInfo(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 空实现
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 空实现
            }
        });
    }

    /**
     * 切换 Tab 时， 刷新 Tab 对应的重要信息
     *
     * @param position 选项卡下标
     */
    private void refreshTabInfo(int position) {
        // The three updates read separate lists, so their order does not matter; each one quietly
        // skips an empty list or an out-of-range position.
        updateTitle(position);
        updateTime(position);
        updateOrganize(position);
    }

    /**
     * 更新主办单位
     *
     * @param position 所选项卡下标
     */
    private void updateOrganize(int position) {
        List<String> organizes = infoMap.get("organizes");

        if (ListUtils.isListEmpty(organizes)) {
            return;
        }

        // A position past the end changes nothing: with a one-element list, position 1 leaves the
        // old organizer text in place.
        if (position < organizes.size()) {
            tvOrganize.setText(organizes.get(position));
        }
    }

    /**
     * 更新 考试时间
     *
     * @param position 所选项卡下标
     */
    private void updateTime(int position) {
        List<String> times = infoMap.get("times");

        if (ListUtils.isListEmpty(times)) {
            return;
        }

        // Same guard as for organizers: the time text keeps its previous value when the position
        // has no slot.
        if (position < times.size()) {
            tvTime.setText(times.get(position));
        }
    }

    /**
     * 更新标题的显示内容
     *
     * @param position 所选项卡的下标
     */
    private void updateTitle(int position) {
        List<String> titles = infoMap.get("titles");

        if (ListUtils.isListEmpty(titles)) {
            return;
        }

        // The initial slots hold empty strings, which are still set, so selecting a tab before its
        // page reports blanks the title.
        if (position < titles.size()) {
            setTitle(titles.get(position));
        }
    }

    /**
     * Launches the activity with a plain explicit intent and no extras; all displayed data arrives
     * later from its pages.
     */
    public static final void start(Context mContext) {
        Intent intent = new Intent(mContext, MyExaminerInfoActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_examiner_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView dereferences viewPager and tabLayout, so it runs after super.onCreate, and
        // initTitle sets up the title bar before any title is written.
        super.onCreate(savedInstanceState);

        initTitle();
        initView();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    public void onExaminerInfoLoaded(int position, String title, String time, String organize) {
        // 标题
        List<String> titles = infoMap.get("titles");
        // A fresh ArrayList has size 0, so set on it throws IndexOutOfBoundsException; the call
        // succeeds only on the two-slot lists built in initView.
        if (titles == null) {
            titles = new ArrayList<>();
        }
        // position must be the reporting page's index, 0 or 1, to land in an existing slot.
        titles.set(position, title);

        // 时间
        List<String> times = infoMap.get("times");
        if (times == null) {
            times = new ArrayList<>();
        }
        times.set(position, time);
        // 主办单位
        List<String> organizes = infoMap.get("organizes");
        if (organizes == null) {
            organizes = new ArrayList<>();
        }
        // Example: the record page reports (1, "T", "9:00", "Org") while tab 0 is shown. This
        // fills slot 1 of each list, but the header keeps showing slot 0 until tab 1 is selected.
        organizes.set(position, organize);

        // Writing back matters only when a fallback list was created; otherwise the map already
        // holds these same list objects.
        infoMap.put("titles", titles);
        infoMap.put("times", times);
        infoMap.put("organizes", organizes);

        // Shows the info of the tab that is currently selected, whichever page reported.
        refreshTabInfo(viewPager.getCurrentItem());
    }
}
