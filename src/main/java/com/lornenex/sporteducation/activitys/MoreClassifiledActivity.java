/*
 * Shows a three-section grid of function categories loaded from the server and routes taps to
 * FocusLink actions. onCreate binds the views and listeners, then calls loadClassify. The request
 * callback parses the JSON into classiData and fills parallel icon and name arrays for list_data
 * entries 0, 1 and 2. It then posts to the UI thread to set the title and run initData, which
 * turns those arrays into row maps, and bindAdapters gives each grid its own SimpleAdapter.
 * onItemClick looks items up in classiData by grid id and position, so each grid's row order must
 * match its list_data entry's sub_list order.
 */
package com.lornenex.sporteducation.activitys;

import java.io.IOException;
import okhttp3.Call;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.AllClassiFileA;
import com.lornenex.sporteducation.beans.AllClassiFileA.FunctionB.LevelFunC;
import com.lornenex.sporteducation.beans.AllClassiFileA.FunctionB.LevelFunC.EveryFunD;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.login.LogInActivity;
import com.lornenex.sporteducation.selflayout.MyGridView;
import com.lornenex.sporteducation.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreClassifiledActivity extends RootActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Grids for list_data entries 0, 1 and 2 in that order; onItemClick uses their view ids to
	 * pick the entry.
	 */
	private MyGridView sportEduGrid, univGrid, thirdGrid;
	private SimpleAdapter sportEduAdapter, univAdapter, thirdAdapter;
	/**
	 * Row maps keyed by "image" (a Bitmap) and "text" (a name); initData rebuilds them from the
	 * icon and name arrays.
	 */
	private ArrayList<Map<String, Object>> sportEduItems, univItems,
			thirdItems;
	public static String logTag = "--MoreClassifiledActivity--";
	private ImageView backButton;
	/**
	 * Set to this in onCreate and used as the Context for toasts, Glide loads and FocusLink calls,
	 * including from the network callbacks.
	 */
	private Activity activity;
	private String actionType;
	/**
	 * Category id from the "ActionID" extra; onCreate replaces a null or empty value with "0"
	 * before loading.
	 */
	private String actionId;
	/**
	 * Parallel arrays: index i of an icon array and the matching name array describe the same
	 * sub-item. A group whose sub_list is null leaves its pair unassigned.
	 */
	private Bitmap[] sportEduIcons, univIcons, thirdIcons;
	private String[] sportEduNames, univNames, thirdNames;
	/**
	 * Last parsed response; both initData and onItemClick read list_data from it.
	 */
	private AllClassiFileA classiData;
	/**
	 * Stored user id, empty when nobody is logged in; onItemClick reads it again on every tap.
	 */
	private String uid;
	/**
	 * Title from the response. initView runs before this is set, so the posted UI task applies it
	 * once data arrives.
	 */
	private String pageTitle;

	@Override
	protected void createPresenter() {
	}
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_all_classifiled;
	}

	@Override
	protected void initViews() {
	}

	// 二级页面分类全部功能
	private void loadClassify(String id) {
		// Builds the category URL for id with the fixed arguments "1" and "100".
		String url = OkNetUrl.buildCategoryPageUrl(id, "1", "100");

		LogUtils.error(MoreClassifiledActivity.logTag, "首页---全部分类:" + url);
		// No request is sent when the URL is empty, and the grids then stay without adapters.
		if (!TextUtils.isEmpty(url)) {
			new OkDownLoadData(MoreClassifiledActivity.this.getClass()
					.getName()).get(url, new OkDownLoadData.ObjectCallBack() {
				// On failure a toast is posted to the UI thread; nothing retries and the grids
				// stay empty.
				public void onFailure(Call call, IOException e) {
				    MoreClassifiledActivity.this.runOnUiThread(new Runnable() {
				        @Override
				        public void run() {
				            ToastUtils.showShort(activity, "网络出错，请稍后重试");
				        }
				    });
				}
				@Override
				public void onResponse(String response) {
					// The response is parsed into classiData, and the page title and group list
					// are read from its data object.
					classiData = GsonUtils.fromJsonString(response,
							AllClassiFileA.class);
					AllClassiFileA.FunctionB datas = classiData.getData();
					pageTitle = datas.getPage_title();

					List<LevelFunC> list_data = datas.getList_data();
					list_data.size();
					list_data.get(1).getSub_title();
					// Each group is filled only when its sub_list is non-null. Icons come from
					// GlideUtils.loadBitmapSync inside this callback, before the UI task is
					// posted, so the arrays are complete when initData reads them.
					if (list_data.get(0).getSub_list() != null) {
						List<EveryFunD> sub_list1 = list_data.get(0)
								.getSub_list();
						sportEduIcons = new Bitmap[sub_list1.size()];
						sportEduNames = new String[sub_list1.size()];
						for (int i = 0; i < sub_list1.size(); i++) {
							sportEduIcons[i] = GlideUtils.loadBitmapSync(
									activity, sub_list1.get(i).getPic());
							sportEduNames[i] = sub_list1.get(i).getSub_name();
						}
					}
					// Same filling as above for the second group, which feeds univGrid.
					if (list_data.get(1).getSub_list() != null) {
						List<EveryFunD> sub_list2 = list_data.get(1)
								.getSub_list();
						univIcons = new Bitmap[sub_list2.size()];
						univNames = new String[sub_list2.size()];
						for (int i = 0; i < sub_list2.size(); i++) {
							univIcons[i] = GlideUtils.loadBitmapSync(activity,
									sub_list2.get(i).getPic());
							univNames[i] = sub_list2.get(i).getSub_name();
						}
					}
					// Same filling for the third group, which feeds thirdGrid.
					if (list_data.get(2).getSub_list() != null) {
						List<EveryFunD> sub_list3 = list_data.get(2)
								.getSub_list();
						thirdIcons = new Bitmap[sub_list3.size()];
						thirdNames = new String[sub_list3.size()];
						for (int i = 0; i < sub_list3.size(); i++) {
							thirdIcons[i] = GlideUtils.loadBitmapSync(activity,
									sub_list3.get(i).getPic());
							thirdNames[i] = sub_list3.get(i).getSub_name();
						}
					}

					// The title change and adapter setup run through runOnUiThread. An exception
					// from initData is logged and does not propagate.
					MoreClassifiledActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (!TextUtils.isEmpty(pageTitle)) {
								((TextView) findViewById(R.id.title_tv)).setText(pageTitle);
							}
							try {
								initData();
							} catch (Exception e) {
								LogUtils.error(logTag, "" + e);
							}
						}
					});
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before loadClassify, because the callbacks use activity as their Context.
		activity = this;
		uid = SPUtils.getString2("uid", "");
		actionType = getIntent().getStringExtra("ActionType");
		actionId = getIntent().getStringExtra("ActionID");

		// Runs before the load, so the title first shows the default text until the response
		// supplies pageTitle.
		initView();
		if (TextUtils.isEmpty(actionId)) {
			actionId = "0";
		}
		loadClassify(actionId);
		// Listeners are bound before data arrives, but a grid has no adapter and no rows to tap
		// until bindAdapters runs.
		bindListeners();
	}

	private void initView() {

		sportEduGrid = (MyGridView) findViewById(R.id.all_class_sportEdu);
		univGrid = (MyGridView) findViewById(R.id.all_class_UNIVSport);
		thirdGrid = (MyGridView) findViewById(R.id.all_class_thirdservice);
		backButton = (ImageView) findViewById(R.id.back);
		TextView title_tv =(TextView)findViewById(R.id.title_tv);
		// pageTitle is still null at this point on the normal path, so the default title is shown.
		if (TextUtils.isEmpty(pageTitle)) {
			title_tv.setText("全部功能分类");
		} else {
			title_tv.setText(pageTitle);
		}
	}

	private void bindListeners() {
		sportEduGrid.setOnItemClickListener(this);
		univGrid.setOnItemClickListener(this);
		thirdGrid.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
	}

	private void bindAdapters() {

		// from/to map each row's "image" and "text" entries onto R.id.image and R.id.text in
		// R.layout.item.
		String[] from = { "image", "text" };
		int[] to = { R.id.image, R.id.text };
		// Each grid is bound in its own try block, so an exception for one grid does not stop the
		// other two.
		try {
			sportEduAdapter = new SimpleAdapter(this, sportEduItems,
					R.layout.item, from, to);
			// SimpleAdapter does not put a Bitmap into an ImageView by default, so this binder
			// sets it directly and returns true. Returning false leaves the text view to
			// SimpleAdapter's own binding.
			sportEduAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
				public boolean setViewValue(View view, Object data,
						String textRepresentation) {
					if (view instanceof ImageView && data instanceof Bitmap) {
						ImageView i = (ImageView) view;
						i.setImageBitmap((Bitmap) data);
						return true;
					}
					return false;
				}
			});
			sportEduGrid.setAdapter(sportEduAdapter);
		} catch (Exception e) {
		}

		try {
			univAdapter = new SimpleAdapter(this, univItems, R.layout.item,
					from, to);
			univAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
				public boolean setViewValue(View view, Object data,
						String textRepresentation) {
					if (view instanceof ImageView && data instanceof Bitmap) {
						ImageView i = (ImageView) view;
						i.setImageBitmap((Bitmap) data);
						return true;
					}
					return false;
				}
			});
			univGrid.setAdapter(univAdapter);
		} catch (Exception e) {
		}
		try {
			thirdAdapter = new SimpleAdapter(this, thirdItems, R.layout.item,
					from, to);
			thirdAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
				public boolean setViewValue(View view, Object data,
						String textRepresentation) {
					if (view instanceof ImageView && data instanceof Bitmap) {
						ImageView i = (ImageView) view;
						i.setImageBitmap((Bitmap) data);
						return true;
					}
					return false;
				}
			});
			thirdGrid.setAdapter(thirdAdapter);
		} catch (Exception e) {
		}
	}

	private void initData() {

		// The third section's layout is hidden when its sub_list is null; entries 0 and 1 get no
		// such check here.
		LevelFunC level3 = classiData.getData().getList_data().get(2);
		List<EveryFunD> level3List = level3.getSub_list();
		if (level3List == null) {
			LinearLayout linear = (LinearLayout) findViewById(R.id.three);
			linear.setVisibility(View.GONE);
		}

		// Fresh lists on each call, so the adapters built afterwards hold only rows from the
		// current arrays.
		sportEduItems = new ArrayList<Map<String, Object>>();
		univItems = new ArrayList<Map<String, Object>>();
		thirdItems = new ArrayList<Map<String, Object>>();
		try {
			// Rows are added only when both arrays have entries. If an array was never assigned,
			// the access throws, the empty catch absorbs it, and that grid gets an empty list.
			if (sportEduIcons.length != 0 && sportEduNames.length != 0) {
				for (int i = 0; i < sportEduIcons.length; i++) {
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("image", sportEduIcons[i]);
					item.put("text", sportEduNames[i]);
					sportEduItems.add(item);

				}
			}

		} catch (Exception e) {
		}
		try {
			if (univIcons.length != 0 && univNames.length != 0) {
				for (int i = 0; i < univIcons.length; i++) {
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("image", univIcons[i]);
					item.put("text", univNames[i]);
					univItems.add(item);

				}
			}

		} catch (Exception e) {
		}
		try {
			if (thirdIcons.length != 0 || thirdNames.length != 0) {
				// The row count follows thirdIcons.length, pairing icon i with thirdNames[i].
				for (int i = 0; i < thirdIcons.length; i++) {
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("image", thirdIcons[i]);
					item.put("text", thirdNames[i]);
					thirdItems.add(item);

				}
			}

		} catch (Exception e) {
		}

		// Must run after the lists are filled, because each SimpleAdapter is built over these
		// lists.
		bindAdapters();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		LogUtils.error(logTag, adapter.getId() + "    000position000= " + pos
				+ "     id= " + id);
		String action, action_id, is_need_login, action_text;
		// Grid-to-group mapping: all_class_sportEdu uses index 0, all_class_UNIVSport index 1 and
		// all_class_thirdservice index 2. pos indexes that group's sub_list in the same order
		// initData used for its rows.
		List<LevelFunC> list_data = classiData.getData().getList_data();
		// Read again here so that a login made after the screen opened is picked up on the next
		// tap.
		uid = SPUtils.getString2("uid", "");
		switch (adapter.getId()) {
		case R.id.all_class_UNIVSport:
			LogUtils.error(logTag, " UNIVSport    position" + pos);

			EveryFunD level2 = list_data.get(1).getSub_list().get(pos);
			is_need_login = level2.getIs_need_login();

		
			action = level2.getAction();
			action_id = level2.getAction_id();

			action_text = level2.getAction_text();

			// Items whose is_need_login equals "Y" in any case need a stored uid. Every "uid=" in
			// action_id then becomes "uid=<uid>"; for example "p?uid=&t=1" with uid 42 becomes
			// "p?uid=42&t=1". Without a uid a toast is shown and LogInActivity opens. Any other
			// flag value goes straight to FocusLink.
			if (is_need_login.equalsIgnoreCase("Y")) {
				if (!TextUtils.isEmpty(uid)) {
					action_id = action_id.replace("uid=", "uid=" + uid);
					FocusLink.handleAction(activity, action, action_id,
							action_text);
				} else {
					ToastUtils.showShort(activity, "请先登录或注册用户");
					Intent intent = new Intent(activity, LogInActivity.class);
					startActivity(intent);

				}
			} else {
				FocusLink.handleAction(activity, action, action_id, action_text);
			}

			break;
		case R.id.all_class_sportEdu:
			LogUtils.error(logTag, " sportEdu    position" + pos);
			EveryFunD level1 = list_data.get(0).getSub_list().get(pos);
			 is_need_login = level1.getIs_need_login();

			LogUtils.errorWithContext(MoreClassifiledActivity.this,
					"参数========" + level1.getAction() + "-----------"
							+ is_need_login);
		
			action = level1.getAction();
			action_id = level1.getAction_id();

			action_text = level1.getAction_text();

			if (is_need_login.equalsIgnoreCase("Y")) {
				// In this branch the stored uid is checked directly, and LogInActivity opens
				// without a toast.
				if (!TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
					action_id = action_id.replace("uid=", "uid=" + uid);
					FocusLink.handleAction(activity, action, action_id,
							action_text);
				} else {
					Intent intent = new Intent(activity, LogInActivity.class);
					startActivity(intent);

				}
			} else {
				FocusLink.handleAction(activity, action, action_id, action_text);
			}
			break;

		case R.id.all_class_thirdservice:

			// Third-group taps follow the same login rule as the second group, including the toast
			// before LogInActivity.
			EveryFunD level3 = list_data.get(2).getSub_list().get(pos);
			is_need_login = level3.getIs_need_login();

		
			action = level3.getAction();
			action_id = level3.getAction_id();

			action_text = level3.getAction_text();

			if (is_need_login.equalsIgnoreCase("Y")) {
				if (!TextUtils.isEmpty(uid)) {
					action_id = action_id.replace("uid=", "uid=" + uid);
					FocusLink.handleAction(activity, action, action_id,
							action_text);
				} else {
					ToastUtils.showShort(activity, "请先登录或注册用户");
					Intent intent = new Intent(activity, LogInActivity.class);
					startActivity(intent);
				}
			} else {
				FocusLink.handleAction(activity, action, action_id, action_text);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled here, and it closes the screen.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}

	}

}
