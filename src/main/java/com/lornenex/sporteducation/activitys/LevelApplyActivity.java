/*
 * Hosts the grade-application screen: three fragments (examinee registration, introduction,
 * performance publicity) sit in a pager that cannot be swiped and is tied to a tab bar, and the
 * title and share button follow the selected page. One of two static starters builds the launch
 * intent. onCreate reads that intent's keyFrom extra to decide which argument bundle the first
 * fragment gets. onCreate also fills the activity-scoped ExamineeModel and the params map, and
 * onPagerSelected later reads params for the title prefix. The share button forwards to the
 * current fragment only when that fragment implements SignupShareCallback.
 */
package com.lornenex.sporteducation.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup.ExamineeModel;
import com.lornenex.sporteducation.signup.fragment.ExaminationIntroduceFragment;
import com.lornenex.sporteducation.signup.fragment.ExamineeRegistrationFragment;
import com.lornenex.sporteducation.signup.fragment.PerformancePublicityFragment;
import com.lornenex.sporteducation.signup.interfaces.SignupShareCallback;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.zy.libs.utils.QuickWorkUtils;
import com.zy.libs.viewpager.CurPosition;
import com.zy.libs.viewpager.CustomTabEntityImpl;
import com.zy.libs.viewpager.NotScrollViewPager;
import com.zy.libs.viewpager.OnPageChangeListenerImpl;
import com.zy.libs.viewpager.OnPagerSelectListener;
import com.zy.libs.viewpager.OnTabSelectListenerImpl;
import com.zy.libs.viewpager.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//申请定级
public class LevelApplyActivity extends RootActivity
        implements OnPagerSelectListener {

    private NotScrollViewPager viewPager;
    private CommonTabLayout tabLayout;
    private ExamineeModel model;

    /**
     * Pages in tab order. Index i here matches tabNames[i] and pager position i. The list is
     * filled in onCreate and cleared in onDestroy.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Exactly three titles, also used as the screen-title suffix. Indexes 0 to 2 must stay in step
     * with the fragments list.
     */
    private String[] tabNames = new String[3];
    private ViewPagerAdapter pagerAdapter = null;
    /**
     * The same instance is passed to both the page-change listener and the tab-select listener
     * built in onCreate, so both share it.
     */
    private CurPosition curPosition = new CurPosition();
    /**
     * Holds only the "item" value put in onCreate; onPagerSelected reads it back.
     */
    private Map<String, Object> params = new HashMap<>();

    private void bindViews(View rootView) {

        viewPager = rootView.findViewById(R.id.viewPager);
        tabLayout = rootView.findViewById(R.id.slidingTabHome);
    }

    private void goBack(View view) {
        finish();
    }

    /**
     * Calls clickShare only when the fragment at the pager's current index implements
     * SignupShareCallback. The bounds check skips any index that has no fragment in the list.
     */
    private void share(View view) {
        int position = viewPager.getCurrentItem();
        if (position >= 0 && position < fragments.size()) {
            Fragment fragment = fragments.get(position);
            if (fragment instanceof SignupShareCallback) {
                ((SignupShareCallback) fragment).clickShare(position);
            }
        }
    }

    //from mechanism
    public static final void startForMechanism(Context context,
                                               String jigoUid,
                                               String item) {
        // keyFrom 1 makes onCreate give the first fragment the bundle built from jigo_uid and
        // item.
        Intent intent = new Intent(context, LevelApplyActivity.class);
        intent.putExtra("jigo_uid", jigoUid);
        intent.putExtra("item", item);
        intent.putExtra("keyFrom", 1);
        context.startActivity(intent);
    }

    //from search page
    public static final void startFromSearch(Context context,
                                             String applyId,
                                             String baomingTime) {
        // keyFrom 2, or any value other than 1, sends onCreate into the branch that reads apply_id
        // and baoming_time.
        Intent intent = new Intent(context, LevelApplyActivity.class);
        intent.putExtra("apply_id", applyId);
        intent.putExtra("baoming_time", baomingTime);
        intent.putExtra("keyFrom", 2);
        context.startActivity(intent);
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_level_apply;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onPagerSelected(int position) {

        // The title prefix falls back to "" when no item is stored. For example, item "X" at
        // position 1 gives "X" plus the introduction tab name.
        String item = QuickWorkUtils.getStringOr(
                "item", params, "");

        setTitle(item + tabNames[position]);
        RelativeLayout shareContainer = findViewById(R.id.rl_share_containre);
        if (shareContainer != null) {
            // Share is offered only on the registration page (0) and the publicity page (2).
            // INVISIBLE keeps the button's layout space, unlike GONE.
            if (position == 0 || position == 2) {
                shareContainer.setVisibility(View.VISIBLE);

            } else {
                shareContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The model is scoped to this activity, so anything that requests ExamineeModel for this
        // activity gets this same instance.
        model = ViewModelProviders.of(this).get(ExamineeModel.class);

        bindViews(getRootView());
        initGoBack(this::goBack);

        setTitleTextColor(R.color.white);
        setTitleLeftImg(R.mipmap.icon_title_back_white);
        setTitleRightImg(R.mipmap.icon_title_share_white);
        setTitleBottomLineVisiable(View.GONE);

        Intent intent = getIntent();
        // A missing extra defaults to 1, so a launch without keyFrom follows the startForMechanism
        // path.
        int fromKey = intent.getIntExtra("keyFrom", 1);

        // Null values are turned into "" here and for the extras below, so no argument bundle
        // receives null.
        String uid = SPUtils.getString2("uid", "");
        if (uid == null) {
            uid = "";
        }

        String jigoUid = intent.getStringExtra("jigo_uid");
        if (jigoUid == null) {
            jigoUid  = "";

        }
        // postValue delivers the value on the main thread later, not synchronously within this
        // onCreate pass.
        model.getJigouUid().postValue(jigoUid);

        String item = intent.getStringExtra("item");
        if (item == null) {
            item = "";
        }

        model.getProject().postValue(item);
        // Stored for onPagerSelected, which builds later titles from it.
        params.put("item", item);

        fragments.clear();
        // The tab order fixed here must match the order in which the fragments are added below.
        tabNames[0] = getString(R.string.tab_name_examinee_registration);
        tabNames[1] = getString(R.string.tab_name_introduce);
        tabNames[2] = getString(R.string.tab_name_performance_publicity);

        Fragment fragment0 = new ExamineeRegistrationFragment();
        Fragment fragment1 = new ExaminationIntroduceFragment();
        Fragment fragment2 = new PerformancePublicityFragment();
        // Only the first fragment's arguments depend on the launch path; the other two pages are
        // set up the same way either way.
        if (QuickWorkUtils.safeEquals(fromKey, 1)) {

            fragment0.setArguments(
                    ExamineeRegistrationFragment.makeBundleForFromMechanism(jigoUid, item)
                    );
        } else {

            String apply_id = intent.getStringExtra("apply_id");
            if (apply_id == null) {
                apply_id = "";
            }

            String baoming_time = intent.getStringExtra("baoming_time");
            if (baoming_time == null) {
                baoming_time = "";
            }

            fragment0.setArguments(
                    ExamineeRegistrationFragment.makeBundleForFromSerach(apply_id, baoming_time)
                    );
        }


        // Both later pages get the saved user uid. The publicity page also gets jigoUid, item and
        // a fixed "1".
        fragment1.setArguments(
                ExaminationIntroduceFragment.newArguments(uid)
                );

        fragment2.setArguments(
                PerformancePublicityFragment.makeBundle(uid, jigoUid, item, "1")
                );

        fragments.add(fragment0);
        fragments.add(fragment1);
        fragments.add(fragment2);

        // Builds one tab entity per tab name, so the tab count equals tabNames.length, which is 3.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabNames.length; i++) {
            tabEntities.add(new CustomTabEntityImpl(tabNames[i]));
        }

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabData(tabEntities);
        // With swiping off, pages change through the tab listener, which is given the viewPager.
        // This activity is handed to the page-change listener as its OnPagerSelectListener.
        viewPager.setScrollable(false);
        viewPager.addOnPageChangeListener(
                new OnPageChangeListenerImpl(
                        curPosition,
                        tabLayout,
                        this)
        );

        tabLayout.setOnTabSelectListener(
                new OnTabSelectListenerImpl(
                        curPosition,
                        viewPager)
        );

        // Sets the starting title from the tab that is current at startup, using the same
        // item-plus-tab-name pattern as onPagerSelected.
        int position = tabLayout.getCurrentTab();
        setTitle(item + tabNames[position]);

        RelativeLayout shareContainer = findViewById(R.id.rl_share_containre);
        if (shareContainer != null) {
            // The share handler is attached only if the layout contains the share container.
            shareContainer.setOnClickListener(this::share);
        }
    }

    @Override
    protected void onDestroy() {

        // Fragment references are released through the adapter, the list and the fields before
        // super.onDestroy runs.
        pagerAdapter.clearFragments();
        fragments.clear();
        tabNames = null;
        pagerAdapter = null;

        super.onDestroy();
    }
}
