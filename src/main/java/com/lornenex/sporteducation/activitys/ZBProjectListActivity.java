/*
 * Shows a broadcast screen with three title tabs over a pager that holds one graphics fragment,
 * and keeps a count badge on the first tab up to date. onCreate binds the views, reads the boBaoID
 * extra, builds the fragment and tab styling, then requests the count once. While the screen is
 * resumed, a Handler re-runs initData every refreshInterval ms; onPause clears it and onResume
 * re-arms it. Each request sends the fragment's latest request time, and the bobao_arc_num in the
 * reply sets or hides the badge on the UI thread. Touch events are also passed to registered
 * listeners before normal dispatch.
 */
package com.lornenex.sporteducation.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.MyFragmentAdapter;
import com.lornenex.sporteducation.fragment.FragmentZB1Graphics;
import com.lornenex.sporteducation.pager.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class ZBProjectListActivity extends FragmentActivity {
    @BindView(R.id.zb_back)
    ImageView zbBack;
    @BindView(R.id.zb_title_tv0)
    TextView zbTitleTv0;
    @BindView(R.id.zb_title_tv1)
    public TextView zbTitleTv1;
    @BindView(R.id.zb_title_tv2)
    public TextView zbTitleTv2;
    @BindView(R.id.zb_bar_share)
    ImageView zbBarShare;
    public NoScrollViewPager viewPager;
    public MyFragmentAdapter adapter;
    /**
     * After initFragment this list holds exactly one fragment, and the adapter is built from this
     * same list.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();
    private ZBProjectListActivity selfActivity;
    public QBadgeView badgeView;

    /**
     * Kept so getRequestTime can read the fragment's bobaoData for the next refresh request.
     */
    private FragmentZB1Graphics graphicsFragment;
    /**
     * boBaoId is null when the intent has no "boBaoID" extra. It is used both in the fragment's
     * arguments and in the refresh URL.
     */
    private String tag = "---ZBProjectListActivity---", boBaoId;
    /**
     * Created on the first initData call and reused by every later refresh.
     */
    private OkDownLoadData downLoadData;
    /**
     * Delay in milliseconds between badge refreshes: 20000 ms is 20 seconds.
     */
    private int refreshInterval = 20000;
    /**
     * Built while the activity is constructed, so its posts run on the main thread. The refresh
     * runnable relies on this.
     */
    Handler handler = new Handler();


    /**
     * Lets other components observe every touch that reaches this activity. The boolean they
     * return is ignored.
     */
    public interface MyOnTouchListener {
        public boolean dispatchTouchEvent(MotionEvent ev);
    }

    /**
     * Duplicates are allowed. A listener stays referenced until it is unregistered.
     */
    private ArrayList<MyOnTouchListener> touchListeners = new ArrayList<MyOnTouchListener>(10);

    public void registerMyOnTouchListener(MyOnTouchListener onTouchListener) {
        touchListeners.add(onTouchListener);
    }

    /**
     * ArrayList.remove drops only the first matching entry and does nothing when the listener is
     * absent.
     */
    public void unregisterMyOnTouchListener(MyOnTouchListener onTouchListener) {
        touchListeners.remove(onTouchListener);
    }

    /**
     * Listeners see the event first, in registration order, and the normal activity dispatch
     * decides the result. A listener that registers or unregisters inside this loop makes the
     * for-each throw ConcurrentModificationException.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyOnTouchListener listener : touchListeners) {
            listener.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbtwdetail_main);
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this, "Live");
        selfActivity = this;
        badgeView = new QBadgeView(selfActivity);
        boBaoId = getIntent().getStringExtra("boBaoID");
        LogUtils.errorWithContext(this, tag + "  拿到的 参数=========" + boBaoId);
        initFragment();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // A null token clears every pending post on this handler, including the refresh runnable.
        // onResume posts it again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // onStart has already posted the runnable. Removing it first leaves exactly one pending
        // refresh instead of two parallel loops.
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, refreshInterval);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onResume always follows onStart and replaces this post, so the refresh cycle effectively
        // starts from onResume.
        handler.postDelayed(refreshRunnable, refreshInterval);
    }

    /**
     * Refresh loop. Each run schedules the next run and then fetches the current badge count.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The next run is posted before initData, so an exception thrown by initData
                // cannot break the loop. With a run at 20 s, the next comes at 40 s.
                handler.postDelayed(this, refreshInterval);
                // 获取最新数量
                initData();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error(tag, "...exception...");
            }
        }
    };

    @OnClick({R.id.zb_back, R.id.zb_title_tv0, R.id.zb_title_tv1, R.id.zb_title_tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zb_back:
                finish();
                break;
            case R.id.zb_title_tv0:
                viewPager.setCurrentItem(0);
                resetTitleBold(zbTitleTv0, zbTitleTv1, zbTitleTv2);
                zbTitleTv0.setTextColor(getResources().getColor(R.color.blue));
                zbTitleTv1.setTextColor(getResources().getColor(R.color.word6));
                zbTitleTv2.setTextColor(getResources().getColor(R.color.word6));
                break;
            case R.id.zb_title_tv1:
                viewPager.setCurrentItem(1);
                resetTitleBold(zbTitleTv1, zbTitleTv0, zbTitleTv2);
                zbTitleTv0.setTextColor(getResources().getColor(R.color.word6));
                zbTitleTv1.setTextColor(getResources().getColor(R.color.blue));
                zbTitleTv2.setTextColor(getResources().getColor(R.color.word6));
                break;
            case R.id.zb_title_tv2:
                viewPager.setCurrentItem(2);
                resetTitleBold(zbTitleTv2, zbTitleTv0, zbTitleTv1);
                zbTitleTv0.setTextColor(getResources().getColor(R.color.word6));
                zbTitleTv1.setTextColor(getResources().getColor(R.color.word6));
                zbTitleTv2.setTextColor(getResources().getColor(R.color.blue));
                break;
        }
    }


    /**
     * Needs the ButterKnife-bound title views and badgeView, so it must run after both are set up
     * in onCreate.
     */
    public void initFragment() {
        Bundle bundle;
        viewPager = findViewById(R.id.twzb_main_viewpager);
        graphicsFragment = new FragmentZB1Graphics();
        bundle = new Bundle();
        // The fragment gets the same broadcast id under the same "boBaoID" key the activity read
        // from its intent.
        bundle.putString("boBaoID", boBaoId);
        graphicsFragment.setArguments(bundle);

        fragments.add(graphicsFragment);
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps the title colours in step when the page changes other than through a title tap.
        viewPager.setOnPageChangeListener(new ViewpagerOnChangeListener());
        viewPager.setCurrentItem(0);
        resetTitleBold(zbTitleTv0, zbTitleTv1, zbTitleTv2);
        zbTitleTv0.setTextColor(getResources().getColor(R.color.blue));
        zbTitleTv1.setTextColor(getResources().getColor(R.color.word6));
        zbTitleTv2.setTextColor(getResources().getColor(R.color.word6));
        /**角标*/
        badgeView.bindTarget(zbTitleTv0);
        // setOnClickListener replaces the debouncing listener ButterKnife set on this view, so
        // this lambda becomes its only click handler.
        zbTitleTv0.setOnClickListener(view -> onTitleTv0Clicked(view));
    }

    /**
     * Gives the same page and styling result as the zb_title_tv0 case of onViewClicked, plus a log
     * line.
     */
    private void onTitleTv0Clicked(View view) {
        LogUtils.error(tag, "0000000000000000000");
        viewPager.setCurrentItem(0);
        resetTitleBold(zbTitleTv0, zbTitleTv1, zbTitleTv2);
        zbTitleTv0.setTextColor(getResources().getColor(R.color.blue));
        zbTitleTv1.setTextColor(getResources().getColor(R.color.word6));
        zbTitleTv2.setTextColor(getResources().getColor(R.color.word6));

    }

    /**
     * All three titles get the same non-bold setting, so the argument order has no effect.
     */
    private void resetTitleBold(TextView one, TextView two, TextView three) {
        //设置不加粗
        one.getPaint().setFakeBoldText(false);
        two.getPaint().setFakeBoldText(false);
        three.getPaint().setFakeBoldText(false);
    }

    private class ViewpagerOnChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onPageSelected(int arg0) {
            // arg0 is the newly selected page index. Indexes outside 0 to 2 change nothing, and
            // setCurrentItem here targets the page that is already selected.
            switch (arg0) {
                case 0:
                    viewPager.setCurrentItem(0);
                    resetTitleBold(zbTitleTv0, zbTitleTv1, zbTitleTv2);
                    zbTitleTv0.setTextColor(getResources().getColor(R.color.blue));
                    zbTitleTv1.setTextColor(getResources().getColor(R.color.word6));
                    zbTitleTv2.setTextColor(getResources().getColor(R.color.word6));
                    break;
                case 1:
                    viewPager.setCurrentItem(1);
                    resetTitleBold(zbTitleTv1, zbTitleTv0, zbTitleTv2);
                    zbTitleTv1.setTextColor(getResources().getColor(R.color.blue));
                    zbTitleTv0.setTextColor(getResources().getColor(R.color.word6));
                    zbTitleTv2.setTextColor(getResources().getColor(R.color.word6));
                    break;
                case 2:
                    viewPager.setCurrentItem(2);
                    resetTitleBold(zbTitleTv2, zbTitleTv0, zbTitleTv1);
                    zbTitleTv2.setTextColor(getResources().getColor(R.color.blue));
                    zbTitleTv0.setTextColor(getResources().getColor(R.color.word6));
                    zbTitleTv1.setTextColor(getResources().getColor(R.color.word6));
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Returns an empty string until the fragment exists and has loaded bobaoData. Any exception
     * from the getter is logged and also yields the empty string.
     */
    public String getRequestTime() {
        String requestTime = "";
        try {
            if (null != graphicsFragment && null != graphicsFragment.bobaoData) {
                requestTime = graphicsFragment.bobaoData.getRequest_time();
            }
        } catch (Exception e) {
            LogUtils.error(tag, "刷新角标  Exception = " + e);
        }
        return requestTime;
    }

    /**
     * Sends one GET request for the latest count. The reply is handled in the callback below and
     * does not block the caller.
     */
    public void initData() {
        if (null == downLoadData) {
            downLoadData = new OkDownLoadData(getClass().getName());
        }
        // The query combines the broadcast id with the request time the fragment last saw.
        String url = OkNetUrl.buildBobaoTimeUrl(boBaoId, getRequestTime());
        downLoadData.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    // For example, {"data":{"bobao_arc_num":"3"}} gives count 3. runOnUiThread
                    // then applies it on the main thread: it runs the update at once if already
                    // there and queues it otherwise.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String bobao_arc_num = data.getString("bobao_arc_num");
                    // 转换为数字
                    int count = Integer.parseInt(bobao_arc_num);
                    LogUtils.error(tag, count + " = intCount      " + bobao_arc_num + "      onResponse = " + response);
                    /**更新UI*/
                    selfActivity.runOnUiThread(() -> updateBadge(count));
                } catch (Exception e) {
                    // A missing key, malformed JSON or a non-numeric count lands here, and the
                    // badge keeps its previous state.
                    LogUtils.error(tag, "onResponse = Exception = " + e);
                }
            }

            /**
             * 更新角标
             */
            private void updateBadge(int r) {
                /**数字角标数大于   0*/
                if (r > 0) {
                    // With a count of 3 the badge shows "3" at the title's top end, with text size
                    // 10 and padding 4. A count of 0 or below hides the badge instead.
                    badgeView.setBadgeNumber(r)
                            .setBadgeTextSize(10.0F, true)
                            .setBadgePadding(4.0F, true)
                            .setBadgeGravity(Gravity.END | Gravity.TOP);
                } else {
                    // 取消数字角标
                    badgeView.hide(true);
                }
            }
        });
    }
}
