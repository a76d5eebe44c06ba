/*
 * Runs the third step of a new-user registration form: it fetches the step's data with EduApi,
 * builds per-category arrays of event names and ranks, binds them to the spinners and, in modify
 * mode, fills the form back in from the fetched entries. The user picks dates, a year and two
 * pictures (camera or gallery, then a crop), and submitForm checks every field, builds an encoded
 * parameter map plus a picture-path map and posts them; on success a dialog leads to
 * UserCenterActivity. The picture flow shares state across calls: showPhotoOptionsDialog records
 * currentPhotoView, and onActivityResult routes request codes 0 (gallery), 1 (camera) and 3 (crop)
 * until handleCropResult stores the saved file path in the view's tag and in approvalPhotoPath or
 * prizePhotoPath. Views must be bound before listeners are set and before the load callback
 * touches the spinners.
 */
package com.lornenex.sporteducation.activity.newuser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapter.TextSpinnerAdapter;
import com.lornenex.sporteducation.activity.UserCenterActivity;
import com.lornenex.sporteducation.network.EduApi;
import com.lornenex.sporteducation.bean.ReturnCodeBean;
import com.lornenex.sporteducation.bean.UserBaomingBean;
import com.lornenex.sporteducation.util.DialogHelper;
import com.lornenex.sporteducation.util.ImageDownloader;
import com.lornenex.sporteducation.util.ToastUtil;
import com.lornenex.sporteducation.util.CommonUtil;
import com.lornenex.sporteducation.view.dialog.ActionSheetBuilder;
import com.lornenex.sporteducation.view.mylistview.DataLoader;
import com.lornenex.sporteducation.view.wheelview.ScreenInfo;
import com.lornenex.sporteducation.view.wheelview.TimePickerHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新用户报名第三步
 * 
 */
public class NewUserBaomingStep3Activity extends Activity implements
		View.OnClickListener {

	/**
	 * Two loaders, each holding its own callback: loadTask carries the fetch of the step data and
	 * submitTask the submission.
	 */
	private DataLoader loadTask = new DataLoader();
	private DataLoader submitTask = new DataLoader();

	private ImageView backIcon;// 标题左侧返回图标
	private TextView titleView;// 标题文本
	private EditText schoolEdit;// 学校的名称
	private EditText professionEdit;// 专业
	private EditText schoolChargeEdit;// 学校分管负责人
	private EditText schoolTelEdit;// 学校分管负责人的联系电话
	private TextView schoolAgreeTimeView;// 学校同意时间
	private SimpleDraweeView approvalPhotoView;// 审批附件

	private Spinner matchTypeSpinner;
	private TextView matchTimeView;
	private EditText matchAddressEdit;

	private Spinner matchNameSpinner;
	private Spinner matchRankSpinner;
	private SimpleDraweeView prizePhotoView;
	private EditText matchSportEdit;
	private TextView nextView;// 下一步

	/**
	 * Position i here is category i: it picks group i of type_more_new in parseEventOptions, and
	 * submitForm sends it as event_type i + 1.
	 */
	private String[] matchTypes = { "\u56fd\u5185\u8d5b\u4e8b", "\u4e9a\u6d32\u8d5b\u4e8b", "\u4e16\u754c\u8d5b\u4e8b" };// 比赛类别
	/**
	 * Filled by parseEventOptions from group 0 of the event_name entry; the Type1 and Type2 arrays
	 * take groups 1 and 2, and each array becomes empty when its group is absent.
	 */
	private String eventNamesType0[];// 比赛名称
	private String eventNamesType1[];// 比赛名称
	private String eventNamesType2[];// 比赛名称
	/**
	 * Filled the same way from the event_rank entry, indexed by the same category numbers as the
	 * event name arrays.
	 */
	private String rankNamesType0[];// 比赛等级
	private String rankNamesType1[];// 比赛等级
	private String rankNamesType2[];// 比赛等级
	/**
	 * Local file path of the approval picture; empty means none. Back-fill or a crop sets it,
	 * delete clears it, and submitForm refuses to send while it is empty.
	 */
	private String approvalPhotoPath = "";
	/**
	 * Same role as approvalPhotoPath, for the prize picture view.
	 */
	private String prizePhotoPath = "";

	private Calendar calendar = Calendar.getInstance();
	/**
	 * onCreate lists years from currentYear down to minYear + 1, so currentYear Y gives Y, Y - 1,
	 * ..., 1901, which is Y - 1900 entries.
	 */
	private int currentYear = calendar.get(Calendar.YEAR);
	private int minYear = 1900;
	private List<Integer> yearList = new ArrayList<Integer>();

	/**
	 * Set in the load callback and then read by parseEventOptions and fillFormFromData.
	 */
	private UserBaomingBean baomingData;

	private String userId;
	private Map<String, String> formParams;// 用户表单参数
	private Map<String, String> formPictures;// 用户表单图片
	private ReturnCodeBean submitResult;// 提交报名结果返回的实体
	/**
	 * "Y" in modify mode, otherwise empty; sent with both the load and the submit request and
	 * passed on to UserCenterActivity as isUpdate.
	 */
	private String isModifyFlag = "";// 更新标记
	private boolean isModify = false;// 是否是修改信息

	/**
	 * File the camera is told to write to; onActivityResult reads it back for request code 1 and
	 * hands it to the crop.
	 */
	private String cameraPhotoPath;// 照相后的图片路径
	/**
	 * Where handleCropResult saves the cropped bitmap; reset to empty each time the gallery is
	 * opened.
	 */
	private String pickedPhotoPath;// 裁剪后图片的保存路径
	/**
	 * Set by showPhotoOptionsDialog before any picture flow starts, so handleCropResult knows
	 * which image and which path field receive the crop.
	 */
	private ImageView currentPhotoView;// 当前正在操作的ImageView
	/**
	 * Index text from a back-filled "group,index" value; setupSpinners applies it to the spinner
	 * again on the first load.
	 */
	private String selectedNameIndex = "";
	private String selectedRankIndex = "";
	private String placeholderText = "";

	private Bitmap photoBitmap;

	/**
	 * Cleared only when a non-empty rank index is applied in setupSpinners.
	 */
	private boolean firstSpinnerLoad = true;

	/**
	 * Original Uri given to the crop on KitKat and later; handleCropResult loads the bitmap from
	 * it when the crop result carries no extras.
	 */
	private Uri cropSourceUri;

	// 修改时回填用的比赛名称和等级适配器
	TextSpinnerAdapter nameAdapter = null;
	/**
	 * Both adapters are non-null only when fillFormFromData saw both entries with a group prefix
	 * of 0, 1 or 2; the category listener in setupSpinners tests exactly that to decide whether to
	 * skip its first report.
	 */
	TextSpinnerAdapter rankAdapter = null;

	// 存储权限是否已授予
	boolean storagePermissionGranted = false;

	/**
	 * Asks for storage permission first (the answer arrives later in onRequestPermissionsResult),
	 * reads the intent extras, binds views and listeners, builds the year list and only then
	 * starts the load, whose callback needs all views bound.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_new_user_baoming_step3);

		// 申请存储权限
		ActivityCompat.requestPermissions(this,
				new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);

		// The uid goes into both API calls and is forwarded to UserCenterActivity.
		this.userId = this.getIntent().getStringExtra("uid");
		this.isModify = this.getIntent().getBooleanExtra("isModify",
				false);
		if (isModify) {
			isModifyFlag = "Y";
		} else {
			isModifyFlag = "";
		}

		findViewsById();

		// 标题设置
		titleView.setText("\u65b0\u7528\u6237\u62a5\u540d");
		backIcon.setVisibility(View.VISIBLE);

		setListener();

		// The bound is exclusive, so minYear itself never appears in the list.
		for (int i = currentYear; i > minYear; i--) {
			yearList.add(i);
		}

		// 加载第三步数据，修改时用于回填表单
		loadBaomingData();
	}

	/**
	 * 加载用户数据
	 */
	private void loadBaomingData() {
		// fetchData builds the request from userId, the modify flag and the app version code; the
		// object that showData receives is cast to UserBaomingBean and handed to
		// parseEventOptions.
		loadTask.setCallback(new DataLoader.DataCallback() {

			@Override
			public Object fetchData() {
				return EduApi.regThreeStep(userId, isModifyFlag,
						"" + CommonUtil.getVersionCode(NewUserBaomingStep3Activity.this));
			}

			@Override
			public void showData(Object obj) {
				baomingData = (UserBaomingBean) obj;
				// 初始化活动下拉的项目
				parseEventOptions();
			}
		}).load(this);
	}

	/**
	 * 给下拉加载内容
	 */
	private void parseEventOptions() {
		// Only entries named event_name or event_rank (any case) are read. Their type_more_new is
		// a list of groups, and group j (0 to 2) fills the category-j array with each item's
		// key_name; any group past 2 is ignored. For example, an event_name group 1 of four items
		// gives eventNamesType1 of length 4, indexes 0 to 3. With no data or an empty list nothing
		// runs and setupSpinners is never called.
		if (baomingData.data != null && baomingData.data.list != null
				&& baomingData.data.list.size() > 0) {
			for (int i = 0; i < baomingData.data.list.size(); i++) {
				if (baomingData.data.list.get(i).name
						.equalsIgnoreCase("event_name")) {// 缓存所有的比赛活动名称
					for (int j = 0; j < baomingData.data.list.get(i).type_more_new
							.size(); j++) {
						for (int k = 0; k < baomingData.data.list.get(i).type_more_new
								.get(j).size(); k++) {
							if (j == 0) {
								// Each array is allocated once from the size of its group, at k ==
								// 0, and then filled by index k.
								if (eventNamesType0 == null) {
									eventNamesType0 = new String[baomingData.data.list
											.get(i).type_more_new.get(j).size()];
								}
								eventNamesType0[k] = baomingData.data.list
										.get(i).type_more_new.get(j).get(k).key_name;
							}

							if (j == 1) {
								if (eventNamesType1 == null) {
									eventNamesType1 = new String[baomingData.data.list
											.get(i).type_more_new.get(j).size()];
								}
								eventNamesType1[k] = baomingData.data.list
										.get(i).type_more_new.get(j).get(k).key_name;
							}

							if (j == 2) {
								if (eventNamesType2 == null) {
									eventNamesType2 = new String[baomingData.data.list
											.get(i).type_more_new.get(j).size()];
								}
								eventNamesType2[k] = baomingData.data.list
										.get(i).type_more_new.get(j).get(k).key_name;
							}
						}
					}
				}

				if (baomingData.data.list.get(i).name
						.equalsIgnoreCase("event_rank")) {// 缓存所有的比赛等级名称内容
					for (int j = 0; j < baomingData.data.list.get(i).type_more_new
							.size(); j++) {
						for (int k = 0; k < baomingData.data.list.get(i).type_more_new
								.get(j).size(); k++) {
							if (j == 0) {
								if (rankNamesType0 == null) {
									rankNamesType0 = new String[baomingData.data.list
											.get(i).type_more_new.get(j).size()];
								}
								rankNamesType0[k] = baomingData.data.list
										.get(i).type_more_new.get(j).get(k).key_name;
							}

							if (j == 1) {
								if (rankNamesType1 == null) {
									rankNamesType1 = new String[baomingData.data.list
											.get(i).type_more_new.get(j).size()];
								}
								rankNamesType1[k] = baomingData.data.list
										.get(i).type_more_new.get(j).get(k).key_name;
							}

							if (j == 2) {
								if (rankNamesType2 == null) {
									rankNamesType2 = new String[baomingData.data.list
											.get(i).type_more_new.get(j).size()];
								}
								rankNamesType2[k] = baomingData.data.list
										.get(i).type_more_new.get(j).get(k).key_name;
							}
						}
					}
				}
			}

			// A group the server did not send gives an empty list, which submitForm refuses.
			if (eventNamesType0 == null) eventNamesType0 = new String[0];
			if (eventNamesType1 == null) eventNamesType1 = new String[0];
			if (eventNamesType2 == null) eventNamesType2 = new String[0];
			if (rankNamesType0 == null) rankNamesType0 = new String[0];
			if (rankNamesType1 == null) rankNamesType1 = new String[0];
			if (rankNamesType2 == null) rankNamesType2 = new String[0];
			// setupSpinners runs only inside this branch, once every array is non-null, so the
			// category listener always has an array to bind.
			setupSpinners();
		}
	}

	/**
	 * 给各个下拉设置选项
	 */
	private void setupSpinners() {

		// The category adapter must exist before fillFormFromData selects the stored event_type,
		// and the listener is attached last so that the first report it gets is the back-filled
		// category.
		matchTypeSpinner.setAdapter(new TextSpinnerAdapter(this,
				android.R.layout.simple_spinner_item, matchTypes));

		if (isModify) {// 修改的话
			fillFormFromData();// 填充表单
		}
		// A stored value "1,3" gives selectedNameIndex "3", and the name spinner is set to
		// position 3 with animation.
		if (!CommonUtil.isEmpty(selectedNameIndex) && firstSpinnerLoad) {
			matchNameSpinner
					.setSelection(Integer.parseInt(selectedNameIndex), true);
		}
		// firstSpinnerLoad is cleared only here, after the rank index is applied.
		if (!CommonUtil.isEmpty(selectedRankIndex) && firstSpinnerLoad) {
			firstSpinnerLoad = false;
			matchRankSpinner
					.setSelection(Integer.parseInt(selectedRankIndex), true);
		}
		// Each category choice swaps in fresh name and rank adapters: position 0 uses the Type0
		// arrays, 1 the Type1 arrays and anything else the Type2 arrays. A new adapter drops the
		// spinner's earlier selection.
		matchTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// When editing, the selection of the prefilled type reported on first layout keeps the
			// prefilled adapters. A first report of another type is the user's choice.
			private boolean skipFirst = isModify && nameAdapter != null
					&& rankAdapter != null;
			// Captured when the listener is created, after back-fill has selected the category.
			// For example, event_type "2" selects position 1; a first report of 1 then returns
			// early and keeps the back-filled adapters and their selected indexes.
			private final int prefilledType = matchTypeSpinner.getSelectedItemPosition();

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (skipFirst) {
					skipFirst = false;
					if (position == prefilledType) {
						return;
					}
				}
				// 更新比赛名称和等级
				if (position == 0) {// 国内赛事
					matchNameSpinner
							.setAdapter(new TextSpinnerAdapter(
									NewUserBaomingStep3Activity.this,
									android.R.layout.simple_spinner_item,
									eventNamesType0));
					matchRankSpinner.setAdapter(new TextSpinnerAdapter(
							NewUserBaomingStep3Activity.this,
							android.R.layout.simple_spinner_item,
							rankNamesType0));
				} else if (position == 1) {// 亚洲赛事
					matchNameSpinner
							.setAdapter(new TextSpinnerAdapter(
									NewUserBaomingStep3Activity.this,
									android.R.layout.simple_spinner_item,
									eventNamesType1));
					matchRankSpinner.setAdapter(new TextSpinnerAdapter(
							NewUserBaomingStep3Activity.this,
							android.R.layout.simple_spinner_item,
							rankNamesType1));
				} else {// 世界赛事
					matchNameSpinner
							.setAdapter(new TextSpinnerAdapter(
									NewUserBaomingStep3Activity.this,
									android.R.layout.simple_spinner_item,
									eventNamesType2));
					matchRankSpinner.setAdapter(new TextSpinnerAdapter(
							NewUserBaomingStep3Activity.this,
							android.R.layout.simple_spinner_item,
							rankNamesType2));
				}
			}

			// No category selected leaves both adapters as they are.
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * 填充表单
	 */
	private void fillFormFromData() {
		// Matches each entry by exact name and writes its value into one widget; an entry whose
		// name matches none of them shows a toast, one toast per such entry. Picture entries show
		// the remote URI in the SimpleDraweeView, pass it to ImageDownloader under a millisecond
		// timestamp name, and set the path field and the view tag to a photo-folder path built
		// from that timestamp, so the picture counts as set and the options sheet offers delete.
		if (baomingData.data != null && baomingData.data.list != null
				&& baomingData.data.list.size() > 0) {
			for (int i = 0; i < baomingData.data.list.size(); i++) {
				if (baomingData.data.list.get(i).name.equals("college")) {// 学校
					schoolEdit.setText(baomingData.data.list.get(i).value);
				} else if (baomingData.data.list.get(i).name
						.equals("profession")) {// 专业
					professionEdit.setText(baomingData.data.list.get(i).value);
				} else if (baomingData.data.list.get(i).name
						.equals("school_charge")) {// 分管负责人
					schoolChargeEdit
							.setText(baomingData.data.list.get(i).value);
				} else if (baomingData.data.list.get(i).name
						.equals("school_telephone")) {// 分管负责人电话
					schoolTelEdit.setText(baomingData.data.list.get(i).value);
				} else if (baomingData.data.list.get(i).name
						.equals("school_agree_time")) {// 学校同意时间
					schoolAgreeTimeView
							.setText(baomingData.data.list.get(i).value);
				} else if (baomingData.data.list.get(i).name
						.equals("shenpi_pic")) {// 审批表
					// 下载图片并以时间戳命名保存
					long timeStamp = Calendar.getInstance().getTimeInMillis();
					approvalPhotoView.setImageURI(Uri
							.parse(baomingData.data.list.get(i).value));
					// The same timeStamp text names the download and builds approvalPhotoPath.
					ImageDownloader.download(baomingData.data.list.get(i).value, ""
							+ timeStamp, this);
					approvalPhotoPath = CommonUtil.getSdCardPath()
							+ "/education/photo/" + timeStamp + ".jpg";
					approvalPhotoView.setTag(approvalPhotoPath);
				} else if (baomingData.data.list.get(i).name
						.equals("event_type")) {// 比赛类別
					// The stored category is one-based: "3" selects position 2. Integer.parseInt
					// throws on a value that is not a number.
					matchTypeSpinner.setSelection(
							Integer.parseInt(baomingData.data.list.get(i).value) - 1,
							true);
				} else if (baomingData.data.list.get(i).name
						.equals("event_name")) {// 比赛名称
					// The value has the form "group,index": "0,2" binds the Type0 names and
					// selects position 2. A group other than 0, 1 or 2 leaves nameAdapter as it
					// was, and values[1] is read in every case.
					String values[] = baomingData.data.list.get(i).value
							.split(",");
					if (values[0].equals("0")) {
						nameAdapter = new TextSpinnerAdapter(this,
								android.R.layout.simple_spinner_item,
								eventNamesType0);
					} else if (values[0].equals("1")) {
						nameAdapter = new TextSpinnerAdapter(this,
								android.R.layout.simple_spinner_item,
								eventNamesType1);
					} else if (values[0].equals("2")) {
						nameAdapter = new TextSpinnerAdapter(this,
								android.R.layout.simple_spinner_item,
								eventNamesType2);
					}

					matchNameSpinner.setAdapter(nameAdapter);
					// Kept as text so setupSpinners can apply the same index again after this
					// method returns.
					selectedNameIndex = values[1];
					matchNameSpinner.setSelection(Integer
							.parseInt(values[1]));
				} else if (baomingData.data.list.get(i).name
						.equals("event_time")) {// 比赛时间
					matchTimeView.setText(baomingData.data.list.get(i).value);
				} else if (baomingData.data.list.get(i).name
						.equals("event_address")) {// 比赛地点
					matchAddressEdit.setText(baomingData.data.list.get(i).value);
				} else if (baomingData.data.list.get(i).name
						.equals("event_project")) {// 比赛子项目
					matchSportEdit.setText(baomingData.data.list.get(i).value);
				} else if (baomingData.data.list.get(i).name
						.equals("event_rank")) {// 比赛级别
					// Same "group,index" form as event_name, applied to the rank arrays and
					// rankAdapter.
					String values[] = baomingData.data.list.get(i).value
							.split(",");
					if (values[0].equals("0")) {
						rankAdapter = new TextSpinnerAdapter(this,
								android.R.layout.simple_spinner_item,
								rankNamesType0);
					} else if (values[0].equals("1")) {
						rankAdapter = new TextSpinnerAdapter(this,
								android.R.layout.simple_spinner_item,
								rankNamesType1);
					} else if (values[0].equals("2")) {
						rankAdapter = new TextSpinnerAdapter(this,
								android.R.layout.simple_spinner_item,
								rankNamesType2);
					}

					matchRankSpinner.setAdapter(rankAdapter);
					selectedRankIndex = values[1];
					matchRankSpinner.setSelection(Integer
							.parseInt(values[1]));
				} else if (baomingData.data.list.get(i).name
						.equals("win_certificate")) {// 荣誉
					// 下载图片并以时间戳命名保存
					long timeStamp = Calendar.getInstance().getTimeInMillis();
					prizePhotoView.setImageURI(Uri
							.parse(baomingData.data.list.get(i).value));
					// As for the approval picture, one timestamp names both the download and
					// prizePhotoPath.
					ImageDownloader.download(baomingData.data.list.get(i).value, ""
							+ timeStamp, this);
					prizePhotoPath = CommonUtil.getSdCardPath()
							+ "/education/photo/" + timeStamp + ".jpg";
					prizePhotoView.setTag(prizePhotoPath);
				} else {
					ToastUtil.showShortToast(NewUserBaomingStep3Activity.this,
							"\u7528\u6237\u4fe1\u606f\u4e0d\u5168");
				}
			}
		}
	}

	/**
	 * 绑定控件的监听器
	 */
	private void setListener() {
		// Every clickable view is routed to this activity's onClick, which tells them apart by id.
		backIcon.setOnClickListener(this);
		schoolAgreeTimeView.setOnClickListener(this);
		matchTimeView.setOnClickListener(this);
		approvalPhotoView.setOnClickListener(this);
		prizePhotoView.setOnClickListener(this);
		nextView.setOnClickListener(this);
	}

	/**
	 * 绑定控件
	 */
	private void findViewsById() {
		// Must run before setListener and before any load callback, which all use these fields.
		backIcon = (ImageView) this.findViewById(R.id.mIvBack);
		titleView = (TextView) this.findViewById(R.id.mTvTitle);

		// 学校
		schoolEdit = (EditText) this.findViewById(R.id.mEtSchool);
		// 专业
		professionEdit = (EditText) this.findViewById(R.id.mEtMajors);
		// 分管负责人
		schoolChargeEdit = (EditText) this.findViewById(R.id.mEtHead);
		// 分管负责人联系电话
		schoolTelEdit = (EditText) this.findViewById(R.id.mEtTel);
		// 学校同意时间
		schoolAgreeTimeView = (TextView) this.findViewById(R.id.mTvTime);
		// 审批附件
		approvalPhotoView = (SimpleDraweeView) this
				.findViewById(R.id.mIVApprovalPhoto);

		// 比赛类别
		matchTypeSpinner = (Spinner) this.findViewById(R.id.mSpMatchType);
		// 比赛时间
		matchTimeView = (TextView) this.findViewById(R.id.mTvMatchTime);
		// 比赛地址
		matchAddressEdit = (EditText) this.findViewById(R.id.mEtMatchAddress);

		// 比赛等级
		matchRankSpinner = (Spinner) this.findViewById(R.id.mSpRankOfRace);
		// 荣誉证书
		prizePhotoView = (SimpleDraweeView) this
				.findViewById(R.id.mIvHuoJiangPhoto);
		// 比赛名称
		matchNameSpinner = (Spinner) this.findViewById(R.id.mSpMatchName);
		// 比赛项目
		matchSportEdit = (EditText) this.findViewById(R.id.mEtMatchSport);
		// 下一步
		nextView = (TextView) this.findViewById(R.id.mTvNext);
	}

	@Override
	public void onClick(View v) {
		// Both picture views share showPhotoOptionsDialog; the id check later in the flow decides
		// which path field is updated.
		switch (v.getId()) {
		case R.id.mTvNext:
			submitForm();
			break;
		case R.id.mTvTime:
			showDatePicker(v);
			break;
		case R.id.mIVApprovalPhoto:
			showPhotoOptionsDialog(v);
			break;
		case R.id.mTvMatchTime:
			showMatchTimeDialog(v);
			break;
		case R.id.mIvHuoJiangPhoto:
			showPhotoOptionsDialog(v);
			break;
		case R.id.mIvBack:
			// Finishing only closes this step; nothing from the form is kept.
			NewUserBaomingStep3Activity.this.finish();
			break;
		}
	}

	/**
	 * 弹出对话框来选择比赛时间
	 * 
	 * @param v
	 */
	private void showMatchTimeDialog(final View v) {
		// The match time holds only a year: tapping a row writes that Integer from yearList into
		// matchTimeView.
		ListView mListView = new ListView(this);
		mListView.setBackgroundColor(Color.parseColor("#ffffff"));
		mListView.setAdapter(new ArrayAdapter<Integer>(this,
				android.R.layout.simple_expandable_list_item_1, yearList));
		// The dialog is shown first and the row listener captures it so that a tap can dismiss it.
		final AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("\u8bf7\u9009\u62e9\u65f6\u95f4").setView(mListView).show();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				matchTimeView.setText(yearList.get(position) + "");
				dialog.dismiss();
			}
		});
	}

	/**
	 * 提交表单
	 */
	private void submitForm() {
		// Every photo path and text field must be non-empty, and the name and rank spinners must
		// have a selection.
		if (CommonUtil.isEmpty(approvalPhotoPath)
				|| matchNameSpinner.getSelectedItemPosition() < 0
				|| matchRankSpinner.getSelectedItemPosition() < 0
				|| CommonUtil.isEmpty(prizePhotoPath)
				|| CommonUtil.isEmpty(schoolEdit.getText().toString())
				|| CommonUtil.isEmpty(professionEdit.getText().toString())
				|| CommonUtil.isEmpty(schoolChargeEdit.getText().toString())
				|| CommonUtil.isEmpty(schoolTelEdit.getText().toString())
				|| CommonUtil.isEmpty(schoolAgreeTimeView.getText().toString())
				|| CommonUtil.isEmpty(matchTimeView.getText().toString())
				|| CommonUtil.isEmpty(matchAddressEdit.getText().toString())
				|| CommonUtil.isEmpty(matchSportEdit.getText().toString())) {
			// Any empty field stops here with a toast, and nothing is sent.
			ToastUtil.showShortToast(this, "\u60a8\u8fd8\u6709\u4fe1\u606f\u6ca1\u6709\u586b\u5199");
			return;
		}

		// Both maps are rebuilt on each submission so no earlier value carries over; text values
		// go through CommonUtil.encode and picture paths are stored as they are.
		this.formParams = new HashMap<String, String>();
		this.formPictures = new HashMap<String, String>();
		// 学校
		formParams.put("college", CommonUtil.encode(schoolEdit.getText()
				.toString()));
		// 专业
		formParams.put("profession",
				CommonUtil.encode(professionEdit.getText().toString()));
		// 分管负责人
		formParams.put("school_charge",
				CommonUtil.encode(schoolChargeEdit.getText().toString()));
		// 分管负责人的电话
		formParams.put("school_telephone",
				CommonUtil.encode(schoolTelEdit.getText().toString()));
		// 学校同意时间
		formParams.put("school_agree_time", CommonUtil.encode(schoolAgreeTimeView
				.getText().toString()));
		// 比赛类别
		formParams.put("event_type",
				CommonUtil.encode((matchTypeSpinner.getSelectedItemPosition() + 1)
						+ ""));

		// 比赛名称和等级
		if (matchTypeSpinner.getSelectedItemPosition() == 0) {
			// The name and rank positions index the same category arrays the listener bound, so
			// category 1 with name position 2 sends eventNamesType1[2]. The server receives
			// key_name text here, while back-fill reads "group,index" values.
			formParams
					.put("event_name",
							CommonUtil.encode(eventNamesType0[matchNameSpinner
									.getSelectedItemPosition()]));
			formParams.put("event_rank", CommonUtil.encode(rankNamesType0[matchRankSpinner
					.getSelectedItemPosition()]));
		} else if (matchTypeSpinner.getSelectedItemPosition() == 1) {
			formParams
					.put("event_name",
							CommonUtil.encode(eventNamesType1[matchNameSpinner
									.getSelectedItemPosition()]));
			formParams.put("event_rank", CommonUtil.encode(rankNamesType1[matchRankSpinner
					.getSelectedItemPosition()]));
		} else {
			formParams
					.put("event_name",
							CommonUtil.encode(eventNamesType2[matchNameSpinner
									.getSelectedItemPosition()]));
			formParams.put("event_rank", CommonUtil.encode(rankNamesType2[matchRankSpinner
					.getSelectedItemPosition()]));
		}
		// 比赛项目
		formParams.put("event_project",
				CommonUtil.encode(matchSportEdit.getText().toString()));
		// 比赛时间
		formParams.put("event_time",
				CommonUtil.encode(matchTimeView.getText().toString()));
		// 比赛地址
		formParams.put("event_address",
				CommonUtil.encode(matchAddressEdit.getText().toString()));

		// Both paths were checked above, so both picture keys are always present by this point.
		if (!CommonUtil.isEmpty(approvalPhotoPath)) {// 审批表照片
			formPictures.put("shenpi_pic", approvalPhotoPath);
		}
		if (!CommonUtil.isEmpty(prizePhotoPath)) {// 奖状照片
			formPictures.put("win_certificate", prizePhotoPath);
		}

		submitBaoming();
	}

	/**
	 * 提交报名信息
	 */
	private void submitBaoming() {
		// fetchData sends userId, the flag and both maps; showData casts the result to
		// ReturnCodeBean. A non-zero error shows its message as a toast. Error zero with non-null
		// data shows an alert whose confirm button opens UserCenterActivity with uid and isUpdate;
		// error zero with null data shows nothing. This activity is not finished here.
		this.submitTask.setCallback(new DataLoader.DataCallback() {

			@Override
			public Object fetchData() {
				return EduApi.regThreeStepAction(userId, isModifyFlag,
						formParams, formPictures);
			}

			@SuppressWarnings("static-access")
			@Override
			public void showData(Object obj) {
				submitResult = (ReturnCodeBean) obj;

				if (submitResult.error != 0) {
					ToastUtil.showShortToast(NewUserBaomingStep3Activity.this,
							submitResult.message);
				}

				if (submitResult.data != null && submitResult.error == 0) {
					DialogHelper.showAlertDialog(
							NewUserBaomingStep3Activity.this, "\u6e29\u99a8\u63d0\u793a",
							submitResult.message, new DialogHelper.OnConfirmCallback() {

								@Override
								public void onConfirm() {
									startActivity(new Intent(
											NewUserBaomingStep3Activity.this,
											UserCenterActivity.class)
											.putExtra("uid", userId)
											.putExtra("isUpdate",
													isModifyFlag));
								}
							});
				}
			}
		}).load(this);
	}

	/**
	 * 显示拍照或者从相册选择的方式对话框
	 * 
	 * @param view
	 */
	private void showPhotoOptionsDialog(final View view) {
		// Recorded before the sheet opens so that a later crop result lands on this view.
		currentPhotoView = (ImageView) view;
		Object obj = view.getTag();
		// A non-empty tag means a picture is set, either downloaded or cropped, so the sheet also
		// offers delete. Delete clears the tag and the matching path field and shows the default
		// image.
		if (obj != null && !CommonUtil.isEmpty(obj.toString())) {
			// A set picture gets three items (camera, gallery, delete); an unset one gets only the
			// first two.
			new ActionSheetBuilder(this)
					.builder()
					.setCancelable(true)
					.setCanceledOnTouchOutside(true)
					.addSheetItem("\u62cd\u7167",
							ActionSheetBuilder.ActionSheetColor.Blue,
							new ActionSheetBuilder.ActionSheetListener() {
								@Override
								public void onClick(int which) {
									capturePhoto();
								}
							})
					.addSheetItem("\u4ece\u76f8\u518c\u9009\u62e9",
							ActionSheetBuilder.ActionSheetColor.Blue,
							new ActionSheetBuilder.ActionSheetListener() {

								@Override
								public void onClick(int which) {
									pickPhotoFromGallery();
								}
							})
					.addSheetItem("\u5220\u9664",
							ActionSheetBuilder.ActionSheetColor.Blue,
							new ActionSheetBuilder.ActionSheetListener() {

								@Override
								public void onClick(int which) {
									// Delete empties the tag, restores the default image and
									// clears the path field picked by the view id, so submitForm
									// will refuse until a new picture is set.
									view.setTag("");
									((ImageView) view)
											.setImageResource(R.mipmap.default_upload_pic);
									if (view.getId() == R.id.mIVApprovalPhoto) {
										approvalPhotoPath = "";
									}
									if (view.getId() == R.id.mIvHuoJiangPhoto) {
										prizePhotoPath = "";
									}
								}
							}).show();
		} else {
			new ActionSheetBuilder(this)
					.builder()
					.setCancelable(true)
					.setCanceledOnTouchOutside(true)
					.addSheetItem("\u62cd\u7167",
							ActionSheetBuilder.ActionSheetColor.Blue,
							new ActionSheetBuilder.ActionSheetListener() {
								@Override
								public void onClick(int which) {
									capturePhoto();
								}
							})
					.addSheetItem("\u4ece\u76f8\u518c\u9009\u62e9",
							ActionSheetBuilder.ActionSheetColor.Blue,
							new ActionSheetBuilder.ActionSheetListener() {

								@Override
								public void onClick(int which) {
									pickPhotoFromGallery();
								}
							}).show();
		}
	}

	/**
	 * 从图库中选择图片
	 */
	private void pickPhotoFromGallery() {
		try {
			// Cleared so that a failed crop leaves no path from an earlier pick.
			pickedPhotoPath = "";
			// Request code 0 brings the picked image's Uri back to onActivityResult, which sends
			// it on to cropImage.
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, 0); // 动作标识符
		} catch (ActivityNotFoundException e) {
			ToastUtil.showShortToast(NewUserBaomingStep3Activity.this,
					"\u6ca1\u6709\u627e\u5230\u76f8\u5173\u5e94\u7528");
		}
	}

	/**
	 * 到相机拍照
	 */
	private void capturePhoto() {
		// Builds a millisecond-timestamped path under the photo folder, creates its parent folders
		// and an empty file, and asks the camera to write into it with request code 1. The guarded
		// block creates only the education folder; the mkdirs on the file's parent runs in every
		// case.
		long timeStamp = Calendar.getInstance().getTimeInMillis();
		if (storagePermissionGranted && CommonUtil.hasSdCard()) {
			File dir = new File(CommonUtil.getSdCardPath() + "/education");
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
		cameraPhotoPath = CommonUtil.getSdCardPath() + "/education/photo/"
				+ timeStamp + ".jpg";
		// 1.激活拍照程序
		Intent intent_photo = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		// 2.给定路径以及保存名字
		File img = new File(cameraPhotoPath);
		img.getParentFile().mkdirs();

		// 创建
		if (!img.exists()) {
			try {
				img.createNewFile();
			} catch (IOException e1) {
				// A failed file creation is only printed; the camera intent is still started.
				e1.printStackTrace();
			}
		}

		// 将文件路径封装成Uri
		Uri uri = Uri.fromFile(img);
		// 3.启动相机，拍照结果写入该文件
		intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent_photo, 1);
	}

	/**
	 * Only request code 1, the one onCreate uses, is handled; any other code leaves
	 * storagePermissionGranted unchanged.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 1:
			// Until this callback arrives the flag stays
			// false, so the directory steps guarded by it in capturePhoto and handleCropResult are
			// skipped.
			storagePermissionGranted = grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED;
			break;
		}
	}

	/**
	 * The codes must match the startActivityForResult calls: 0 from the gallery and 1 from the
	 * camera both go to cropImage, and 3 from the crop goes to handleCropResult. A result that is
	 * not RESULT_OK is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((requestCode == 0) && (resultCode == Activity.RESULT_OK)) {
			if (data != null) {
				cropImage(data.getData());
			}
		} else if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
			// With no recorded camera path, the result cannot be cropped and the user gets a toast
			// instead.
			if (CommonUtil.isEmpty(cameraPhotoPath)) {
				ToastUtil.showShortToast(this, "\u8bf7\u5c1d\u8bd5\u5173\u95ed\u65e0\u7528\u7a0b\u5e8f\u540e\u518d\u8bd5");
			} else {
				cropImage(Uri.fromFile(new File(cameraPhotoPath)));
			}
		} else if (requestCode == 3 && (resultCode == Activity.RESULT_OK)) {
			if (data != null) {
				handleCropResult(data);
			}
		}
	}

	/**
	 * 处理裁剪后的图片
	 * 
	 * @param result
	 */
	private void handleCropResult(Intent result) {
		// The crop is asked to return its bitmap, so it is read from the "data" extra; with no
		// extras at all it is loaded from cropSourceUri instead. A non-null bitmap is saved to a
		// new path, shown, and stored as the tag and the matching path field. Any exception is
		// only printed, and the view and path fields are left unchanged.
		final Bundle extras = result.getExtras();
		try {
			if (extras == null) {
				photoBitmap = MediaStore.Images.Media.getBitmap(
						getContentResolver(), cropSourceUri);
			} else {
				photoBitmap = (Bitmap) extras.getParcelable("data");
			}

			if (photoBitmap != null) {
				if (storagePermissionGranted && CommonUtil.hasSdCard()) {
					File dir = new File(CommonUtil.getSdCardPath() + "/education");
					if (!dir.exists()) {
						dir.mkdirs();
					}
				}

				// A new timestamp on each crop gives each result its own file; earlier files are
				// left in place.
				long timeStamp = Calendar.getInstance().getTimeInMillis();
				pickedPhotoPath = CommonUtil.getSdCardPath() + "/education/photo/"
						+ timeStamp + ".jpg";
				CommonUtil.saveBitmap(photoBitmap, pickedPhotoPath);
				currentPhotoView.setImageBitmap(photoBitmap);
				currentPhotoView.setTag(pickedPhotoPath);

				// The view id decides which field gets the new path, so the two pictures never
				// overwrite each other.
				if (currentPhotoView.getId() == R.id.mIVApprovalPhoto) {
					approvalPhotoPath = pickedPhotoPath;
				}

				if (currentPhotoView.getId() == R.id.mIvHuoJiangPhoto) {
					prizePhotoPath = pickedPhotoPath;
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 */
	private void cropImage(Uri uri) {
		// Starts the crop action at 350 by 350 with return-data true, which handleCropResult reads
		// as the "data" extra. On KitKat and later it first tries to resolve a file path and hands
		// the crop a file Uri when one is found, otherwise the original Uri; cropSourceUri always
		// keeps the original. A missing crop app shows a toast.
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				/*
				 * 适配安卓4.4获取图片路径的方法
				 */
				String realPathFromURI = getRealPathFromUri(this, uri);

				if (realPathFromURI == null) {
					intent.setDataAndType(uri, "image/*");
				} else {
					intent.setDataAndType(
							Uri.fromFile(new File(realPathFromURI)), "image/*");
					Log.e("url----------", realPathFromURI);
				}
				cropSourceUri = uri;
			} else {
				intent.setDataAndType(uri, "image/*");
				Log.e("uri----------", uri.toString());
			}

			intent.putExtra("crop", "true"); // 开启剪切
			intent.putExtra("outputX", 350); // 剪切的宽高
			intent.putExtra("outputY", 350);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 3);
		} catch (ActivityNotFoundException e) {
			ToastUtil.showShortToast(this, "\u6ca1\u6709\u627e\u5230\u76f8\u5173\u5e94\u7528");
		}
	}

	/**
	 * 根据uri获取图片的绝对路径
	 *
	 * @param context
	 *            上下文对象
	 * @param uri
	 *            图片的Uri
	 * @return 如果Uri对应的图片存在, 那么返回该图片的绝对路径, 否则返回null
	 */
	@SuppressLint("NewApi")
	public static String getRealPathFromUri(Context context, Uri uri) {
		// Resolves a path by the Uri's kind. For document Uris: external storage
		// "primary:DCIM/a.jpg" becomes the external storage directory plus "/DCIM/a.jpg" and other
		// volumes stay null; downloads append the numeric id to the public downloads Uri and query
		// it; media ids such as "image:42" query the images table with _id = 42. Other content
		// Uris take the last path segment for the photos authority and query _data otherwise; file
		// Uris return their path; any other scheme returns null.
		Uri contentUri = null;
		String filePath = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& DocumentsContract.isDocumentUri(context, uri)) {
			// 如果是document类型的 uri, 则通过document id来进行处理
			if (isExternalStorageDocument(uri)) {
				String[] split = DocumentsContract.getDocumentId(uri).split(":");
				if ("primary".equalsIgnoreCase(split[0])) {
					filePath = Environment.getExternalStorageDirectory() + "/"
							+ split[1];
				}
			} else if (isDownloadsDocument(uri)) { // DownloadsProvider
				// Downloads documents are expected to carry a numeric id. Long.valueOf throws on
				// any other form, and the path is then left null.
				String documentId = DocumentsContract.getDocumentId(uri);
				try {
					filePath = getDataColumn(context,
							ContentUris.withAppendedId(
									Uri.parse("content://downloads/public_downloads"),
									Long.valueOf(documentId)), null, null);
				} catch (NumberFormatException e) {
					filePath = null;
				}
			} else if (isMediaDocument(uri)) { // MediaProvider
				// 使用':'分割
				String[] split = DocumentsContract.getDocumentId(uri).split(":");
				// The part before the colon picks the table; a type that is not image, video or
				// audio leaves contentUri null.
				String type = split[0];
				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				// The id after the colon binds to the placeholder, so the query returns at most
				// the row with that _id.
				String selection = "_id=?";
				String[] selectionArgs = { split[1] };
				filePath = getDataColumn(context, contentUri, selection,
						selectionArgs);
			}

		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			// 如果是 content 类型的 Uri
			if (isGooglePhotosUri(uri)) {
				// For this authority the last path segment is returned as is, with no query.
				filePath = uri.getLastPathSegment();
			} else {
				filePath = getDataColumn(context, uri, null, null);
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {// File
			// 如果是 file 类型的 Uri,直接获取图片对应的路径
			Log.e("uri.getPath()", uri.getPath());
			filePath = uri.getPath();
		}
		return filePath;
	}

	/**
	 * 获取数据库表中的_data列，返回Uri对应的文件路径
	 */
	public static String getDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		// Queries only the _data column and returns the first row's value, or null when the cursor
		// is null or empty. The finally block closes the cursor on every path, the early return
		// included.
		String path = null;

		String[] projection = new String[] { MediaStore.Images.Media.DATA };
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (cursor == null) {
				return null;
			}
			if (cursor.moveToFirst()) {
				int columnIndex = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				path = cursor.getString(columnIndex);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is ExternalStorageProvider.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		// An exact match on the authority; a Uri with no authority gives false.
		return "com.android.externalstorage.documents".equals(uri
				.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is DownloadsProvider.
	 */
	public static boolean isDownloadsDocument(Uri uri) {
		// Decides the downloads branch of getRealPathFromUri.
		return "com.android.providers.downloads.documents".equals(uri
				.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is MediaProvider.
	 */
	public static boolean isMediaDocument(Uri uri) {
		// Decides the media branch, where the document id holds a type and an _id.
		return "com.android.providers.media.documents".equals(uri
				.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is Google Photos.
	 */
	public static boolean isGooglePhotosUri(Uri uri) {
		// Decides the branch that uses the last path segment as the path.
		return "com.google.android.apps.photos.content".equals(uri
				.getAuthority());
	}

	/**
	 * Kept as a field so the confirm button reads the picker built by the most recent
	 * showDatePicker call.
	 */
	private TimePickerHelper timePicker;

	/**
	 * Inflates the picker layout, gives the helper the screen height and starts it at today.
	 * Confirm writes getTime() into the clicked view, which here is schoolAgreeTimeView; cancel
	 * changes nothing.
	 */
	private void showDatePicker(final View v) {
		View outerView = LayoutInflater.from(NewUserBaomingStep3Activity.this)
				.inflate(R.layout.timepicker, null);
		// 屏幕信息
		final ScreenInfo screenInfo = new ScreenInfo(
				NewUserBaomingStep3Activity.this);
		timePicker = new TimePickerHelper(outerView);
		timePicker.screenHeight = screenInfo.getHeight();

		// 获取当前时间，将其显示
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so the fifth month arrives as 4 and is passed on
		// unchanged.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		timePicker.initDateTimePicker(year, month, day);

		final AlertDialog.Builder dialog = new AlertDialog.Builder(
				NewUserBaomingStep3Activity.this).setTitle("\u9009\u62e9\u65f6\u95f4").setView(
				outerView);
		dialog.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				((TextView) v).setText(timePicker.getTime());
			}
		}).setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}).show();
	}
}
