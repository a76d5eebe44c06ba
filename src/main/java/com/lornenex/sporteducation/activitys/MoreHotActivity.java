/*
 * Hosts a ViewPager for the hot-recommendation screen. Which single fragment it shows depends on
 * the launching intent, and a back button closes the screen. onCreate sets the layout, stores
 * activity, logs a MobclickAgent "Hot_recommendation" event and then calls initView. The static
 * accessors let MoreHotActivity$1 and MoreHotActivity$1$1, separate classes in this package, read
 * and write the private hotData and activity fields. onResume and onPause pair MobclickAgent
 * session and page tracking under the same page name.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.MyFragmentAdapter;
import com.lornenex.sporteducation.beans.HotDataBean;
import com.lornenex.sporteducation.fragment.MoreHotingFragment;
import com.lornenex.sporteducation.fragment.MoreHotwillFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MoreHotActivity extends FragmentActivity implements View.OnClickListener {

	private int pageNum = 1;
	private int pageSize = 15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.morehot_activity);

		// Must be set before any callback reads it through activityOf.
		activity = this;

		MobclickAgent.onEvent(this, "Hot_recommendation");
		initView();

	}

	private Activity activity;
	private ViewPager viewPager;
	private View hotingView, hotwillView;
	private TextView hotTab, willTab;
	private ImageView backButton; // 返回按钮
	// 服务器端返回的数据
	private HotDataBean hotData;
	private String uid;
	private MyFragmentAdapter pagerAdapter;

	/**
	 * Package-level access to private state for the callback classes; a callback stores the parsed
	 * response through setHotData and reads it back through hotDataOf.
	 */
	static HotDataBean hotDataOf(MoreHotActivity owner) {
		return owner.hotData;
	}

	static Activity activityOf(MoreHotActivity owner) {
		return owner.activity;
	}

	static void setHotData(MoreHotActivity owner, HotDataBean hotData) {
		owner.hotData = hotData;
	}

	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.more_hot_vpager);
		hotTab = (TextView) findViewById(R.id.title_tv1);
		willTab = (TextView) findViewById(R.id.title_tv2);
		backButton = (ImageView) findViewById(R.id.hot_back);

		LayoutInflater mLi = getLayoutInflater();
		hotingView = mLi.inflate(R.layout.hoting_fragment, null);
		hotwillView = mLi.inflate(R.layout.hotwill_fragment, null);

		List<Fragment> fragmentList = new ArrayList<Fragment>();
		// willTab is hidden, so hotTab is the only visible tab; its text is set below to match the
		// fragment being shown.
		willTab.setVisibility(View.GONE);
		hotTab.setOnClickListener(this);
		willTab.setOnClickListener(this);
		backButton.setOnClickListener(this);

		/*
		 * 给ViewPager添加页面切换监听器
		 */
		viewPager.setOnPageChangeListener(new ViewpagerOnChangeListener());
		// Keeps one page on each side of the current page alive.
		viewPager.setOffscreenPageLimit(1);// 设置缓存的页面数
		// A "FocusLink" extra equal to "app_coming" in any case shows MoreHotwillFragment with the
		// tab text "推荐". Any other value, or no extra at all, shows MoreHotingFragment with "热推".
		// Either way the adapter is given one fragment.
		if ("app_coming".equalsIgnoreCase(getIntent().getStringExtra(
				"FocusLink"))) {
			viewPager.setCurrentItem(1);
			hotTab.setText("推荐");
			fragmentList.clear();
			fragmentList.add(new MoreHotwillFragment());
			pagerAdapter=new MyFragmentAdapter(
					getSupportFragmentManager(), fragmentList);
			viewPager.setAdapter(pagerAdapter);
		} else {
			viewPager.setCurrentItem(0);
			hotTab.setText("热推");
			fragmentList.clear();
			fragmentList.add(new MoreHotingFragment());
			pagerAdapter=new MyFragmentAdapter(
					getSupportFragmentManager(), fragmentList);
			viewPager.setAdapter(pagerAdapter);
		}
		// uid is empty when nothing is stored, and the stored value otherwise.
		if (TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
			uid = "";
		} else {
			uid = SPUtils.getString2("uid", "");
		}
	}

	/*
	 * Viewpager的数据改变监听
	 */
	private class ViewpagerOnChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Highlights the tab for the selected page. Position 0 colours hotTab with
			// viewpager2_lan and willTab with viewpager1_hui; position 1 swaps the two colours.
			switch (position) {
			case 0:
				LogUtils.error("--MoreHotActivity--", "00000000000");
				hotTab.setTextColor(getResources().getColor(R.color.viewpager2_lan));
				willTab.setTextColor(getResources().getColor(R.color.viewpager1_hui));
				break;
			case 1:
				LogUtils.error("--MoreHotActivity--", "11111111111");
				hotTab.setTextColor(getResources().getColor(R.color.viewpager1_hui));
				willTab.setTextColor(getResources().getColor(R.color.viewpager2_lan));
				break;

			default:
				break;
			}
		}
	}

	/*
	 * Button监听函数
	 */
	@Override
	public void onClick(View v) {
		// Tab taps move the pager to page 0 or 1, and hot_back finishes the activity.
		switch (v.getId()) {
		case R.id.title_tv1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.title_tv2:
			viewPager.setCurrentItem(1);
			break;
		case R.id.hot_back:
			finish();
		}
	}

	/**
	 * Ends the page timing begun in onResume; both calls must use the same page name to stay
	 * paired.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("Hot_recommendation");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("Hot_recommendation");
	}
}
