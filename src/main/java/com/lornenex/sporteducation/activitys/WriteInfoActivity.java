/*
 * Builds an editable profile form from server data and saves the edits back. getData fetches
 * groups of item descriptors, renderItemGroups lays them out, and addItemView inflates one row per
 * item according to its type. Editable rows open a dialog, picker or child activity, and each
 * result is written into paramValues, the map of form fields that saveInfo posts. Most pickers and
 * activity results call saveInfo with finishOnSave cleared so the page stays open, while the
 * submit, add and back-confirm paths close it after a successful save. The loading flag lets only
 * one fetch or save run at a time, and avatar and display images go through their own upload
 * calls.
 */
package com.lornenex.sporteducation.activitys;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.utils.ActivityDialogLifecycleImpl;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ThreadUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.common.ExpandKt;
import com.lornenex.common.utils.RetrofitRequestBodyUtilsKt;
import com.lornenex.module.athlete_declaration.api.AthleteDeclarationApi;
import com.lornenex.module.coach.spaceUpdate.ZoomOutPageTransformer;
import com.lornenex.module.course.model.CourseUploadRsp;
import com.lornenex.netlib.beans.NetInfo;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.scanner.scan.decode.QRCodeDecoder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.EditIntorInfo;
import com.lornenex.sporteducation.beans.UpLoadTouxiangInfo;
import com.lornenex.sporteducation.databinding.ItemIbgTypeBinding;
import com.lornenex.sporteducation.eventbuss.LoginStateChange;
import com.lornenex.sporteducation.eventbuss.PersonalInfoChangedBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.lornenex.sporteducation.utils.LanguageUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.http.BaseObserver;
import com.http.RetrofitServiceManager;
import com.http.RxUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.jalrinix.medo.ui.persondocument.AddressBean;
import com.jalrinix.medo.ui.persondocument.get_address.GetAddressPresenter;
import com.jalrinix.medo.ui.persondocument.get_address.GetAddressView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Gets province and city lists from GetAddressPresenter through the GetAddressView callbacks, and
 * handles row clicks that have no dedicated lambda in onClick.
 */
public class WriteInfoActivity extends AbstractReadImageActivity implements  View.OnClickListener , GetAddressView {

    /**
     * 顶栏返回按钮
     */
    ImageView backButton;
    /**
     * 标题
     */
    TextView titleText;
    /**
     * 顶栏添加按钮
     */
    TextView addButton;
    /**
     * Parent layout that renderItemGroups empties and refills with a separator and rows for every
     * group.
     */
    LinearLayout container;
    /**
     * Assigned when the "image_display" row is inflated, and uploadPicture loads the newly
     * uploaded picture into it, so it stays null if the server sends no such row.
     */
    private ImageView displayImage;
    /**
     * Assigned only when an input row named "skill_item" exists, and both onSkillClick and the
     * 1999 result branch read or write it.
     */
    private TextView skillItemText;
    /**
     * Created in initViews; getData and saveInfo recreate it if it is null before they use it.
     */
    private OkDownLoadData downloader;
    /**
     * 主项目
     */
    private String renzhengItem;
    /**
     * Server value of the "personal_note" row, handed to the intro editor as its starting text.
     */
    private String personalNote ;
    private String userId;
    private String sex;
    /**
     * Root view of the most recently inflated avatar row.
     */
    private View currentItemView;
    /**
     * Avatar view of the avatar row; uploadAvatar shows the chosen local file here before the
     * upload finishes.
     */
    private ImageView avatarImage;
    /**
     * 输入类编辑区的选项视图
     */
    private TextView inputValue;
    /**
     * Every input row, tagged with its name_cn, so result handlers can find a row by comparing
     * tags.
     */
    private List<View> itemViews = new ArrayList<>();
    /**
     * Filled with every input row's name_cn while rows are built, but the input_linear click
     * clears it and stores only the clicked tag, so element 0 then names the row that a
     * result-code-4 reply belongs to.
     */
    private List<String> itemNames = new ArrayList<>();

    /**
     * Select and new_select rows keyed by item.name; for select1 items the pager's title TextView
     * is stored under the item name instead.
     */
    private Map<String,View> viewsByName = new HashMap<>();

    /**
     * Value TextView that the open picker or dialog writes into; each select row built by
     * addItemView overwrites it, and a select_lin click points it at the clicked row before the
     * picker opens.
     */
    private TextView valueText;
    /**
     * 专长项目
     */
    private String shanchangItem;
    /**
     * Server values of input rows keyed by name_cn, used to seed the project selector the first
     * time it opens.
     */
    private Map<String,String> originalValues = new HashMap<>();
    private Map<String, String> paramValues = new HashMap<>();//网络连接所需要的参数值
    /**
     * When true, the next project selector opens with the server value from originalValues; after
     * that it opens with the last value picked.
     */
    private boolean firstMainProject = true,firstSpecialProject = true;//是否第一次编辑
    /**
     * Request code for the avatar image picker; onGetToImage compares against it to choose the QR
     * check and avatar upload.
     */
    private int avatarRequestCode = 0;
    /**
     * Request code for the display-image picker, whose result goes to uploadPicture.
     */
    private int displayRequestCode = 1;//设置展示显示位图
    /**
     * 是否正在加载数据
     */
    private boolean loading = false;
    /**
     * 资料是否被用户更改
     */
    private boolean changed = false;
    /**
     * Skill list from the 1999 result, with "*" separators turned into commas.
     */
    private String skillItem;
    private GetAddressPresenter<GetAddressView> presenter;

    /**
     * Provinces loaded by the presenter; each one caches its cities in its child list after the
     * first lookup.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    /**
     * Built once, from the first non-empty addressList, and reused on later city clicks.
     */
    private OptionPicker provincePicker;
    /**
     * Server item groups; each inner list is one visual group, drawn after a separator view.
     */
    private List<List<EditIntorInfo.DataBean.ListDataBean>> itemGroups = new ArrayList<>(2);
    /**
     * Holds the Retrofit subscriptions made by uploadPicture so onDestroy can dispose them.
     */
    protected CompositeDisposable disposables;
    /**
     * URL returned by the display-picture upload, also stored in paramValues under
     * "image_display".
     */
    private String imageUrl = "";


    /**
     * Nothing is created here; the address presenter is built and attached in initViews.
     */
    @Override
    protected void createPresenter() {

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_write_info;
    }

    /**
     * Sets up views, listeners and the address presenter, then starts the first data fetch.
     */
    @Override
    protected void initViews() {

        noStatusImmersionBar(false, true);
        disposables = new CompositeDisposable();
        getIntent();
        // The user id read from preferences goes into every fetch, save and avatar URL.
        userId = SPUtils.getUid();//设置用户ID
        // Must run before the listeners below, because addButton and backButton are null until
        // bindViews looks them up.
        bindViews();

        // The bottom submit button saves with finishOnSave as it currently stands, so a successful
        // save normally closes the page.
        findViewById(R.id.btSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveInfo();
            }
        });
        downloader = new OkDownLoadData(getClass().getName());
        addButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Anonymous subclass of the presenter; attachView routes its province and city results to
        // the GetAddressView methods of this activity.
        presenter = new GetAddressPresenter<GetAddressView>() {
        };
        presenter.attachView(this,this);
        //添加数据
        getData();
        // Resets both flags so the first project selector of this screen opens with the server
        // values.
        firstMainProject = true;
        firstSpecialProject = true;
    }

    /**
     * Sends the file as multipart part "pic" together with a type string through the Retrofit API,
     * and registers the subscription in disposables. On success the returned URL is shown and
     * recorded in paramValues, which reaches the server only with the next saveInfo call.
     */
    private void uploadPicture(File resultFile, String type) {
        RequestBody requestBody = RetrofitRequestBodyUtilsKt.getPicRequestBody(resultFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("pic", resultFile.getName(), requestBody);
        RequestBody typeRqu = RetrofitRequestBodyUtilsKt.getStrRequestBody(type);
        disposables.add(
                RetrofitServiceManager.getInstance()
                        .create2(AthleteDeclarationApi.class)
                        .uploadPic(typeRqu,body)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(new BaseObserver<CourseUploadRsp>(activity) {
                            @Override
                            protected void onFailure(String error) {
                            }

                            @Override
                            protected void onSuccess(CourseUploadRsp rsp) {
                                // The URL from the upload response replaces imageUrl and becomes
                                // the "image_display" form value.
                                imageUrl = rsp.getPic();
                                GlideUtils.loadImageWithGifSupport(WriteInfoActivity.this.activity, imageUrl, displayImage);
                                paramValues.put("image_display",imageUrl);//上传显示图片
                            }
                        })
        );

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result-code checks come before the request-code checks, so a reply with result code
        // 4 or 5 is handled as text input whatever request started it.
        if(resultCode== 4){
            //来自简单输入编辑框
            String itemText = data.getStringExtra("name");
            // Finds the row whose tag equals itemNames.get(0), the tag stored by the input_linear
            // click, and maps that tag to its form key; a tag with no mapping updates only the row
            // text and the changed flag.
            for (int i = 0; i < itemViews.size(); i++) {

                Object cur = itemViews.get(i).getTag();
                if (cur.equals(itemNames.get(0))) {//点击的是哪一个?
                    TextView tv = itemViews.get(i).findViewById(R.id.edit_goal_name);
                    tv.setText(itemText);
                    changed = true;
                    if ("姓名".equals(cur)) {
                        paramValues.put("realname", itemText);
                    } else if ("邮箱".equals(cur)) {
                        paramValues.put("email", itemText);
                    } else if ("昵称".equals(cur)) {
                        paramValues.put("nickname", itemText);
                    } else if ("联系电话".equals(cur)) {
                        paramValues.put("tel_secret", itemText);
                    } else if ("微信号".equals(cur)) {
                        paramValues.put("wx_secret", itemText);
                    }
                }
            }


        }else if(resultCode == 5){
            //个人简介编辑
            String text= data.getStringExtra("intor");
            // Result code 5 comes from the intro editor; the text is written into the row tagged
            // "简介" and sent as "personal_note".
            for (int i = 0; i < itemViews.size(); i++) {
                Object cur = itemViews.get(i).getTag();
                if ("简介".equals(cur)) {
                    TextView tv = itemViews.get(i).findViewById(R.id.edit_goal_name);
                    tv.setText(text);
                    paramValues.put("personal_note", text);
                    changed = true;
                }
            }
        }else if (requestCode == 2000 && data != null) {

            // Request 2000 carries the chosen main project in "PROJECT_SELECT_ITEM"; it is written
            // to the "主项目" row and to "renzheng_item" even when empty, in which case the row is
            // cleared.
            for (int i = 0; i < itemViews.size(); i++) {
                Object cur = itemViews.get(i).getTag();

                if ("主项目".equals(cur)) {
                    TextView tv = itemViews.get(i).findViewById(R.id.edit_goal_name);
                    renzhengItem = data.getStringExtra("PROJECT_SELECT_ITEM");//获取选项
                    tv.setText(renzhengItem);
                    changed = true;
                    paramValues.put("renzheng_item", renzhengItem);
                    if (!TextUtils.isEmpty(renzhengItem)) {
                        tv.setText(renzhengItem);
                        changed = true;
                        paramValues.put("renzheng_item", renzhengItem);
                    } else {
                        changed = true;
                        paramValues.put("renzheng_item", renzhengItem);
                        tv.setText("");
                    }
                }
            }

        } else if (requestCode == 2001 && data != null) {

            // Request 2001 carries the speciality choice; only a non-empty choice goes into "item"
            // and sets changed, while an empty one clears the row text and leaves the form value
            // as it was.
            for (int i = 0; i < itemViews.size(); i++) {
                Object cur = itemViews.get(i).getTag();

                if ("擅长项目".equals(cur)) {
                    TextView tv = itemViews.get(i).findViewById(R.id.edit_goal_name);
                    shanchangItem = data.getStringExtra("PROJECT_SELECT_ITEM");//获取选项
                    if (!TextUtils.isEmpty(shanchangItem)) {
                        tv.setText(shanchangItem);
                        paramValues.put("item", shanchangItem);
                        changed = true;
                    } else if (TextUtils.isEmpty(shanchangItem)) {
                        tv.setText(shanchangItem);
                    }
                }
            }
        }else if(requestCode == 1999 && data != null){
            // Request 1999 carries the skill list; for example "a*b*c" becomes "a,b,c" before it
            // is shown and stored as "skill_item".
            String skill = data.getStringExtra("PROJECT_SELECT_ITEM");
            if(skill!=null){
                skillItem = skill.replace("*",",");
                paramValues.put("skill_item",skillItem);
                LogUtils.debug("mSkillItem-----",skillItem);
                skillItemText.setText(skillItem);
            }
        }

        //保存上传，但保存后不关闭页面
        if (!loading) {
            // After every result, including cancelled ones with no data, a background save runs
            // unless a request is already in flight. In that case the flag is left unchanged, and
            // showResult sets it back to true only after a successful save.
            finishOnSave = false;
            saveInfo();
        }

    }

    @Override
    public void onClick(View v) {
        // Handles the clicks registered with this listener: the top bar buttons, select rows,
        // editable avatar views and editable input rows.
        switch (v.getId()) {
            case R.id.edit_bar_back: {
                // Leaving with unsaved edits asks first; confirming saves and closes on success,
                // and declining closes without saving.
                if (changed) {
                    dialogShowRemind(-1, "提示",
                            "资料已经更改，是否保存?", "确认", "取消", this::onSaveConfirmed, this::onDiscardConfirmed);
                } else {
                    finish();
                }
            }
            break;
        case R.id.select_lin: {
            // Select rows carry their item.name as tag, and that value chooses the picker.
            String resId = (String) v.getTag();//获取点击的资源id
            //选中的时候
            if ("sex".equals(resId)) {//选择性别
                //先来设定当前的选择
                valueText = viewsByName.get("sex").findViewById(R.id.edit_goal_sex);
                // Seeds the stored choice from the row text, "男" as 0 and anything else as 1, so
                // the dialog opens with the current value checked.
                if ("男".equalsIgnoreCase((String) valueText.getText())) {
                    SPUtils.putInt("Sex_Chioce",0);
                } else {
                    SPUtils.putInt("Sex_Chioce", 1);
                }
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("请选择性别");
                String[] selects = {"男", "女"};
                // Each tap stores the tapped index, which the positive button reads back.
                dialog.setSingleChoiceItems(selects, SPUtils.getInt2("Sex_Chioce", -1), (dialog12, which) -> {
                            sex = selects[which];
                            SPUtils.putInt("Sex_Chioce", which);
                        }
                );
                dialog.setPositiveButton("确定", (dialog1, which) -> {
                    // sex is the option currently selected in this dialog, which starts at the
                    // value shown in the row.
                    sex = selects[SPUtils.getInt2("Sex_Chioce", 0)];
                    if (TextUtils.isEmpty(sex)) {
                        sex = selects[0];
                    }
                    valueText.setText(sex);
                    paramValues.put("sex", sex);
                    changed = true;
                });
                dialog.setNegativeButton("取消", (dialog13, which) -> {

                });
                // Shows the dialog through a helper that ties it to this activity's lifecycle.
                ActivityDialogLifecycleImpl.getInstance().showDialog(this, dialog.create());

            } else if("user_city".equals(resId)) {
                // The city picker writes into valueText, so it must point at this row before
                // showCityPicker runs.
                valueText= viewsByName.get("user_city").findViewById(R.id.edit_goal_sex);
                showCityPicker();
            }else if("birthday".equals(resId)) {
                valueText= viewsByName.get("birthday").findViewById(R.id.edit_goal_sex);
                // Lets the user pick a birthday between 1960-01-01 and today, preselecting today;
                // one is added to the month because Calendar months start at 0.
                DatePicker picker = new DatePicker(this);
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                int day = c.get(Calendar.DATE);
                picker.setRangeStart(1960, 1, 1);
                picker.setRangeEnd(year, month, day);
                picker.setSelectedItem(year, month, day);
                picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) this::setBirthday);
                picker.show();

            }else if("coaching_year".equals(resId)) {
                // Points valueText at the coaching-year row for the year picker.
                valueText= viewsByName.get("coaching_year").findViewById(R.id.edit_goal_sex);
                showYearPicker();
            }
        }
        break;
        // Avatar picking uses a square crop, a 2 MB limit (1024 * 1024 * 2 = 2,097,152 bytes) and
        // at least 150 x 150 pixels; the chosen file comes back through onGetToImage with
        // avatarRequestCode.
        case R.id.edit_goal_touxiang: //进行图像的选择--修改头像
        case R.id.edit_goal_more: {
            setAspectWH_and_outWH(avatarRequestCode, 1, 1, 0, 0);
            setCheckMaxLength(avatarRequestCode, 1024 * 1024 * 2);//选择图片的最大大小--2M
            setCheckMinWH(avatarRequestCode, 150, 150);
            showFromWhere(avatarRequestCode);
        }
        break;

        case R.id.edit_bar_add:{
            //添加按钮
            SPUtils.putString("SHANCHANG_FLAG", shanchangItem);
            // The top-bar add button stores the speciality under "SHANCHANG_FLAG" and then saves
            // with the current finishOnSave value.
            saveInfo();
        }
        break;
        case R.id.input_linear: {
            //针对不同的情况进行再次的制作
            String tag = (String) v.getTag();
            // The intro row opens the intro editor, seeded with personalNote, and result code 5
            // brings the text back.
            if ("简介".equals(tag)) {

                Intent intent = new Intent(WriteInfoActivity.this, EditIntorActivity.class);
                intent.putExtra("EditIntorActivity",personalNote);
                startActivityForResult(intent,5);

            } else if ("主项目".equals(tag)) {
                String item = originalValues.get("主项目");
                // The first opening passes the server value; later openings pass the last pick,
                // which the 2000 branch stored in renzhengItem.
                if (firstMainProject) {
                    firstMainProject = false;
                    ProjectActivityKt.requestSkillItem(this, item, "zhu");
                } else {
                    ProjectActivityKt.requestSkillItem(this, renzhengItem, "zhu");

                }
            } else if ("擅长项目".equals(tag)) {
                // Same pattern as the main project: server value first, then shanchangItem from
                // the 2001 branch.
                String item = originalValues.get("擅长项目");
                if (firstSpecialProject) {
                    firstSpecialProject = false;
                    ProjectActivityKt.requestSkillItem2(this, item, "shanchang");

                } else {
                    ProjectActivityKt.requestSkillItem2(this, shanchangItem, "shanchang");
                }
            } else {
                // Replaces the whole list with the clicked tag so the result-code-4 branch can
                // tell which row to update.
                itemNames.clear();
                itemNames.add(tag);
                //单纯的点击昵称，email，真实姓名等等
                Intent intent = new Intent(this, InPutActivity.class);
                startActivityForResult(intent, 4);
            }
        }
        break;

            default:{
                break;}

        }

    }

    /**
     * Confirm action of the back dialog: stores the speciality and saves, and a successful save
     * closes the page unless a background save left finishOnSave false.
     */
    private void onSaveConfirmed(View v){
        SPUtils.putString("SHANCHANG_FLAG", shanchangItem);
        saveInfo();
    }

    /**
     * Discard action of the back dialog: closes without saving.
     */
    private void onDiscardConfirmed(View v){
        finish();
    }

    /**
     * Receives a picked and cropped image, and routes it by the request code set before
     * showFromWhere was called.
     */
    @Override
    public void onGetToImage(int requestCode, final File resultFile, final Uri res) {
        if (requestCode == avatarRequestCode){
            //图像处理的内容
            ThreadUtils.runInBackground(()->{
                // Decodes off the main thread; an avatar in which a QR code can be decoded is
                // rejected, and otherwise the upload starts back on the main thread.
                Object result = QRCodeDecoder.decodeQRCode(resultFile.getAbsolutePath());
                if(result!=null) {
                    toast("图片不合格, 请重新上传");
                }else {
                    ThreadUtils.runOnMainThread(()->uploadAvatar(resultFile));
                }
            });
        } else if (requestCode == displayRequestCode){
            // Display images skip the QR check and go straight to the Retrofit upload with type
            // "image_display".
            uploadPicture(resultFile, "image_display");//上传图片
        }
    }



    /**
     * Non-editable avatar rows follow the server-provided action instead of opening the image
     * picker.
     */
    private void onAvatarItemClick(EditIntorInfo.DataBean.ListDataBean item, View v){
        FocusLink.handleAction(activity, item.go_action, item.go_action_id, item.go_action_text);
    }

    private void onDisplayImageClick(EditIntorInfo.DataBean.ListDataBean item, View v){
        // Editable display images use a 62:88 crop, a 2 MB limit and a minimum of 62 x 88 pixels;
        // otherwise the item's action runs.
        if("Y".equals(item.is_allow_edit)){
            setAspectWH_and_outWH(displayRequestCode,62,88,0,0);
            setCheckMaxLength(displayRequestCode,1024 * 1024 * 2);//选择图片的最大大小--2M
            setCheckMinWH(displayRequestCode, 62, 88);
            showFromWhere(displayRequestCode);
        }else {
            FocusLink.handleAction(activity, item.go_action, item.go_action_id, item.go_action_text);
        }
    }

    /**
     * Opens the skill selector with the row's current text, and the 1999 result branch writes the
     * reply back.
     */
    private void onSkillClick(View v){
        ProjectActivityKt.requestSkillItem4(this,skillItemText.getText().toString(),"skill_item");
    }

    /**
     * Non-editable input rows run the server-provided action for the item.
     */
    private void onInputItemClick(EditIntorInfo.DataBean.ListDataBean item, View v){
        FocusLink.handleAction(activity, item.go_action, item.go_action_id, item.go_action_text);
    }


    /**
     * Fetches the form description for the current user. A second call while a fetch or save is
     * running returns at once, and the response is handled on the UI thread.
     */
    private void getData() {
        if (loading)
            return;
        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        //  说明目前没有在获取数据
        loading = true;//正在获取数据
        showProgress();
        //设置获取用户的地址
        downloader.get(OkNetUrl.buildUserEditUrl(userId),
                new OkDownLoadData.ObjectCallBack() {


                    private void handleInfo(EditIntorInfo mEditIntorInfo) {
                        // loading is cleared before the checks, so a failed or empty fetch does
                        // not block later saves.
                        hideProgress();
                        loading = false; //获取到Json结束,获取的标志位
                        // A response that cannot be parsed, or one without data, counts as a
                        // network failure.
                        if (mEditIntorInfo == null || mEditIntorInfo.data == null) {
                            toast(R.string.no_net);//网络连接不了
                            return;
                        }
                        if (ListUtils.isListEmpty(mEditIntorInfo.data.list_data)) {
                            toast(R.string.common_ept_content);//没有数据内容
                            return;
                        }
                        //获取数据成功
                        itemGroups.clear();
                        // Replaces, not appends, the groups, so a second successful fetch redraws
                        // the form from scratch.
                        itemGroups.addAll(mEditIntorInfo.data.list_data);
                        renderItemGroups();
                    }

                    @Override
                    public void onResponse(String json) {
                        EditIntorInfo mEditIntorInfo = GsonUtils.fromJsonString(json, EditIntorInfo.class);
                        // The JSON is parsed in the callback, and only view work moves onto the UI
                        // thread.
                        runOnUiThread(()->handleInfo(mEditIntorInfo));
                    }


                }
        );
    }

    /**
     * Inflates the row for one item according to item.type, attaches its click behaviour, and adds
     * it to container. The types handled are "img" (avatar, or display picture when named
     * "image_display"), "input", "select1", "select", "action" and "new_select"; any other type
     * adds nothing.
     */
    private void addItemView(EditIntorInfo.DataBean.ListDataBean item) {
        //name 类型是 img;
        boolean imageTypeAttr = "img".equals(item.type);
        // An "img" item not named "image_display" becomes the avatar row.
        if (imageTypeAttr && !TextUtils.equals("image_display",item.name)) {
            //头像
            currentItemView = View.inflate(WriteInfoActivity.this, R.layout.touxiang, null);
            TextView itemName = currentItemView.findViewById(R.id.edit_name_touxiang);
            ImageView goMth = currentItemView.findViewById(R.id.edit_goal_more);
            avatarImage = currentItemView.findViewById(R.id.edit_goal_touxiang);

            itemName.setText(item.name_cn);
            //通过Glide缓存进行加载
            GlideApp.with(this).
                    asBitmap().
                    load(item.value).
                    fitCenter().
                    skipMemoryCache(false).
                    diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                    into(avatarImage);
            // Editable avatars send clicks to onClick, which opens the image picker; others run
            // the item's action.
            if ("Y".equals(item.is_allow_edit)) {
                avatarImage.setOnClickListener(this);
                goMth.setOnClickListener(this);
            } else {
                avatarImage.setOnClickListener(v -> onAvatarItemClick(item, v));
            }
            container.addView(currentItemView);
        }else if("img".equals(item.type)){
            //主页大图展示名称

                View imgContainer = View.inflate(this, R.layout.item_iamge_diplay_layout, null);

                // The image_display row: whole-row clicks go to onDisplayImageClick, and the
                // second caption is set only when tips_content is non-empty.
                View ItemClick = imgContainer.findViewById(R.id.itemClick);
                displayImage = imgContainer.findViewById(R.id.ivDisplayPic);
                TextView tvDisplayImg = imgContainer.findViewById(R.id.tvDisplayImg);
                TextView tTextDisplay2 = imgContainer.findViewById(R.id.tvDisplayImg2);

                tvDisplayImg.setText(item.name_cn);//设置画面
                if(!TextUtils.isEmpty(item.tips_content)){
                    tTextDisplay2.setText(item.tips_content);
                }

                // Loads through a helper that also supports animated GIF sources.
                GlideUtils.loadImageWithGifSupport(this.activity,item.value,displayImage);



                ItemClick.setOnClickListener(v -> onDisplayImageClick(item, v));


                container.addView(imgContainer);


        }else if ("input".equals(item.type)) {

            //简单输入的内容
            //type == input
            View input = View.inflate(WriteInfoActivity.this, R.layout.input, null);
            LinearLayout lin = input.findViewById(R.id.input_linear);
            TextView item_name = input.findViewById(R.id.edit_name_name);//左侧名称
            // The skill row always shows name_cn and keeps its own reference in skillItemText, so
            // it is reached through onSkillClick rather than the tag lookup.
            if("skill_item".equals(item.name)){
                skillItemText = input.findViewById(R.id.edit_goal_name);
                //添加上JSON 数据中的skill_item
                skillItemText.setText(item.value);//设置网络中的字段
                item_name.setText(item.name_cn);//设置画面

            }else {
                inputValue = input.findViewById(R.id.edit_goal_name);
                // max_size is parsed as a decimal integer, so "20" limits the field's width to 20
                // ems.
                inputValue.setMaxEms(Integer.parseInt(item.max_size));//设置最大值
                // In a Chinese locale the label uses name_cn; otherwise it shows the raw item
                // name.
                if (LanguageUtils.isChinese(this)) {
                    item_name.setText(item.name_cn);
                    inputValue.setText(item.value);
                } else {
                    item_name.setText(item.name);//设置画面
                    inputValue.setText(item.value);//设置画面

                }
            }

            if("personal_note".equals(item.name)){
                personalNote = item.value;//处理个人简介的值
            }

            // Editable skill rows open the skill selector, other editable rows go through
            // onClick's input_linear branch, and non-editable rows run the item action.
            if ("Y".equalsIgnoreCase(item.is_allow_edit)) {//允许点击
                if("skill_item".equals(item.name)){
                    lin.setOnClickListener(v1 -> onSkillClick(v1));
                }else {
                    lin.setClickable(true);
                    lin.setOnClickListener(this);
                }
            } else {
                lin.setClickable(true);
                lin.setOnClickListener(v -> onInputItemClick(item, v));
            }
            // The name_cn tag is what onActivityResult and onClick compare against.
            input.setTag(item.name_cn);
            container.addView(input);
            itemViews.add(input);
            itemNames.add(item.name_cn);
            // Records the server value so the first project selector can start from it.
            originalValues.put(item.name_cn, item.value);
        }else if( "select1".equals(item.type)){
            // Each side background is one third of the measured window width minus 20 pixels; for
            // a 1080-pixel window that is 360 - 20 = 340 pixels.
            int mwidth = this.getWindow().getDecorView().getMeasuredWidth()/3;

            ItemIbgTypeBinding viewBinding = ItemIbgTypeBinding.inflate(getLayoutInflater());

            // Any coach_vip_type other than "0" makes the card area 150 dp tall.
            if(!TextUtils.equals("0",item.coach_vip_type)){

                ViewGroup.LayoutParams lp=   viewBinding.flContext.getLayoutParams();
                lp.height= ExpandKt.dpToPx(this,150);
                viewBinding.flContext.setLayoutParams(lp);
            }
            FrameLayout.LayoutParams paramsLeft = (FrameLayout.LayoutParams) viewBinding.lefBg.getLayoutParams();


                paramsLeft.width = mwidth-20;

            viewBinding.lefBg.setLayoutParams(paramsLeft);

            FrameLayout.LayoutParams paramsRight = (FrameLayout.LayoutParams) viewBinding.rigBg.getLayoutParams();
            paramsRight.width = mwidth-20;
            viewBinding.rigBg.setLayoutParams(paramsRight);
            // The side backgrounds forward their touch events to the pager and consume them, so
            // swiping over them also turns the pages.
            viewBinding.rigBg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    viewBinding.vp.onTouchEvent(event);
                    return  true;
                }
            });
            viewBinding.lefBg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    viewBinding.vp.onTouchEvent(event);
                    return  true;
                }
            });
                // Keeps up to five pages on each side of the current one alive for the zoom
                // transform.
                viewBinding.vp.setOffscreenPageLimit(5);
                viewBinding.vp.setPageTransformer(true, new ZoomOutPageTransformer());

            viewBinding.editNameName.setText(item.name_cn);

            // Gson parses the nested JSON objects as LinkedTreeMap, so each entry is read by the
            // keys "card_pic", "title" and "c_id".
            ArrayList type_more = (ArrayList) item.type_more;
            viewBinding.vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return type_more.size();
                }

                @Override
                public Fragment getItem(int position) {
                    // Each page is a new fragment showing the card_pic image at that position.
                    LinkedTreeMap  map = (LinkedTreeMap ) type_more.get(position);
                    itemPicFg mine = new itemPicFg();
                    mine.cardPic = (String)map.get("card_pic");
                    return  mine;
                }
            });
             // Selecting a page shows its title and makes its c_id the form value under item.name.
             viewBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                 @Override
                 public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                 }

                 @Override
                 public void onPageSelected(int position) {
                     LinkedTreeMap  map = (LinkedTreeMap ) type_more.get(position);


                     viewBinding.tvTitle.setText((CharSequence) map.get("title"));
                     viewBinding.tvTitle.setTag(map.get("c_id"));
                     viewsByName.put(item.name,viewBinding.tvTitle);
                     paramValues.put(item.name,(String) map.get("c_id"));


                 }

                 @Override
                 public void onPageScrollStateChanged(int state) {

                 }
             });
            // Opens the pager on the card whose c_id equals the server value and seeds the form
            // value, so a save without changes sends the same id; if no card matches, the title
            // stays empty and no value is set.
            for (int i = 0,len = type_more.size(); i < len; i++) {
                LinkedTreeMap  map = (LinkedTreeMap ) type_more.get(i);
                if(((String) map.get("c_id")).equals(item.value)){

                    viewBinding.tvTitle.setText((CharSequence) map.get("title"));
                    viewBinding.tvTitle.setTag(map.get("c_id"));
                    viewsByName.put(item.name,viewBinding.tvTitle);
                    paramValues.put(item.name,(String) map.get("c_id"));
                    viewBinding.vp.setCurrentItem(i);
                }
            }
            container.addView(viewBinding.getRoot());

        }else if ("select".equals(item.type)) {

            // Plain select rows hand editable clicks to onClick's select_lin branch, which uses
            // the item.name tag to choose the picker.
            View select = View.inflate(WriteInfoActivity.this, R.layout.select, null);
            TextView item_name = select.findViewById(R.id.edit_name_sex);
            LinearLayout lin = select.findViewById(R.id.select_lin);
            // valueText is reassigned for every select row, so until a row is clicked it points at
            // the last one built.
            valueText = select.findViewById(R.id.edit_goal_sex);
            valueText.setText(item.value);
            item_name.setText(item.name_cn);

            if ("Y".equalsIgnoreCase(item.is_allow_edit)) {
                lin.setOnClickListener(this);
            } else {
                lin.setClickable(true);
                lin.setOnClickListener(v -> onSelectTipsClick(item, v));
            }

            select.setTag(item.name);
            // Registered by name so onClick can find the row's value view again.
            viewsByName.put(item.name, select);
            container.addView(select);
        } else if ("action".equalsIgnoreCase(item.type)) {
            // Action rows reuse the input layout; only editable ones are clickable, and a click
            // runs the server-provided action.
            View input = View.inflate(WriteInfoActivity.this, R.layout.input, null);
            TextView itemName = input.findViewById(R.id.edit_name_name);
            TextView mInput = input.findViewById(R.id.edit_goal_name);
            mInput.setMaxEms(Integer.parseInt(item.max_size));
            if (LanguageUtils.isChinese(this)) {
                itemName.setText(item.name_cn);
                mInput.setText(item.value);
            } else {
                itemName.setText(item.name);
                mInput.setText(item.value);
            }

            if ("Y".equalsIgnoreCase(item.is_allow_edit)) {
                input.setClickable(true);
                input.setOnClickListener(v -> onActionItemClick(item, v));
            }
            container.addView(input);
        } else if ("new_select".equals(item.type)) {
            // Editable new_select rows offer the key_name values from type_more, and non-editable
            // ones only show tips.
            View select = View.inflate(WriteInfoActivity.this, R.layout.select, null);
            TextView item_name = select.findViewById(R.id.edit_name_sex);
            LinearLayout lin = select.findViewById(R.id.select_lin);
            TextView mtext = select.findViewById(R.id.edit_goal_sex);

            //设置值
            mtext.setText(item.value);
            item_name.setText(item.name_cn);
            //设置类型
            if ("Y".equalsIgnoreCase(item.is_allow_edit)) {
                //选择项目的列表
                ArrayList<String> names = new ArrayList<>();
                // Names and the item maps share indices, so a picked index maps back to its
                // key_id.
                ArrayList<LinkedTreeMap<String, String>> items = (ArrayList<LinkedTreeMap<String, String>>) item.type_more;
                for (LinkedTreeMap<String, String> m : items) {
                    names.add(m.get("key_name"));
                }
                lin.setClickable(true);
                lin.setOnClickListener(v -> showOptionsPicker(names, mtext, item, items, v));
            } else {
                lin.setClickable(true);
                lin.setOnClickListener(v -> onNewSelectTipsClick(item, v));
            }
            select.setTag(item.name);
            viewsByName.put(item.name, select);
            container.addView(select);
        }
    }

    /**
     * Static because it only needs the view's context to run the item action.
     */
    private static void onActionItemClick(EditIntorInfo.DataBean.ListDataBean item, View v){
        FocusLink.handleAction(v.getContext(), item.go_action, item.go_action_id, item.go_action_text);
    }
    /**
     * Shows the server tips in a dialog; an empty tip does nothing.
     */
    private void onSelectTipsClick(EditIntorInfo.DataBean.ListDataBean item, View v){
        if(!TextUtils.isEmpty(item.tips_content)){
            MessageDialog.show(this, "提示", item.tips_content);
        }
    }

    private void onNewSelectTipsClick(EditIntorInfo.DataBean.ListDataBean item, View v){
        if(!TextUtils.isEmpty(item.tips_content)){
            MessageDialog.show(this, "提示", item.tips_content);
        }
    }
    /**
     * Shows the options. On a pick, the row shows the picked text and the form stores the key_id
     * at the same index; for example picking index 1 stores items[1].key_id. A background save
     * follows unless one is already running. The lambdas return null to satisfy Kotlin's
     * Unit-returning function types.
     */
    private void showOptionsPicker(ArrayList<String> names, TextView mtext, EditIntorInfo.DataBean.ListDataBean item, ArrayList<LinkedTreeMap<String, String>> items, View v) {
        ExpandKt.showOptionsPicker(this, names,()->{
            /*void on cancel*/
            return null;
        },  (noUse,index)->{
            mtext.setText(noUse);
            paramValues.put(item.name, items.get(index).get("key_id"));
            if (!loading) {
                finishOnSave = false;
                saveInfo();
            }
            return null;
        });
    }

    /**
     * Redraws the whole form from itemGroups; an empty list leaves the current views in place.
     */
    private  void renderItemGroups() {
        if(ListUtils.isListEmpty(itemGroups))return;
        container.removeAllViews();
        for (int i = 0,len = itemGroups.size(); i < len; i++) {
            // Every group starts with a separator view.
            View bg = View.inflate(this, R.layout.bg, null);
            container.addView(bg);
            for (int j = 0,len2 = itemGroups.get(i).size();  j < len2; j++) {

                addItemView(itemGroups.get(i).get(j));//创建条目
                // The fifth item of each group (index 4) is drawn normally, then its type is set
                // to "bgchange" and it is passed again; no branch in addItemView matches that
                // type, so the second call adds no view, and the changed type stays in itemGroups.
                if(j==4){
                    itemGroups.get(i).get(j).type = "bgchange";
                    addItemView(itemGroups.get(i).get(j));//创建条目
                }
            }
        }
    }

    String extraText = null;
    /**
     * True means a successful save closes the page. Background saves set it false, and a
     * successful background save sets it back to true.
     */
    boolean finishOnSave = true;//选择项目后要回来刷新页面

    /*此方法保存向网络提交数据*/
    private void saveInfo() {
        // Posts paramValues, which holds only the fields edited or seeded on this screen, to the
        // save URL. It returns at once while a fetch or another save is running, so that request
        // is dropped rather than queued.
        if (loading){
            return;
        }

        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }

        //  说明目前没有在获取数据
        loading = true;//正在获取数据
        showProgress();
        //设置提交位置
        OkDownLoadData.upLoadOnlyWord(OkNetUrl.buildUserEditSaveUrl(userId)
                , paramValues
                ,//参数
                new OkDownLoadData.ObjectCallBack() {
                    private void showResult(String json) {
                        hideProgress();
                        // Clearing loading before any check means a failed save does not block
                        // later saves.
                        NetInfo info = GsonUtils.fromJsonString(json,NetInfo.class);

                        //上传传完成获取数据结束
                        loading = false;

                        if (info == null) {
                            toast("保存失败");
                            return;
                        }

                        String message = info.message;
                        // A non-zero error shows the server message, or a default failure text
                        // when the message is empty.
                        if (info.error !=0) {
                            if(TextUtils.isEmpty(message)){
                                message ="保存失败";
                            }
                            toast(message);
                        } else {
                            //保存成功
                            if(TextUtils.isEmpty(message)){
                                message = "已更新";
                            }
                            if(finishOnSave) {
                                toast(message);
                                // postSticky delivers the event to current subscribers, and
                                // removing it at once keeps subscribers registered later from
                                // receiving it.
                                EventBus.getDefault().postSticky(new LoginStateChange(true));
                                EventBus.getDefault().removeStickyEvent(LoginStateChange.class);
                                EventBus.getDefault().post(new PersonalInfoChangedBean());

                                finish();  //关闭界面
                            }else {
                                // A successful background save re-arms finishOnSave without a
                                // toast, so the next explicit save closes the page.
                                finishOnSave = true;
                            }

                        }
                    }

                    @Override
                    public void onResponse(String json) {
                        // Parsing and all view updates happen on the UI thread.
                        runOnUiThread(()->showResult(json));
                    }
                }
        );


    }

    /**
     * Shows the chosen file in the avatar view at once, then uploads it with uid and file under
     * field "pic".
     */
    private void uploadAvatar(File resultFile) {
        //调用上传图片的接口
        GlideUtils.loadImageFromFragmentActivity(this,resultFile.getAbsolutePath(),avatarImage);

        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("pic", resultFile);

        downloader.upLoadIma(OkNetUrl.buildUploadAvatarUrl(userId, "pic")
                , params
                , resultFile
                , "pic"
                , new OkDownLoadData.ObjectCallBack() {
                    private void showResult(UpLoadTouxiangInfo upLoadTouxiangInfo) {
                        if (upLoadTouxiangInfo == null) {
                            toast(R.string.no_net);
                            return;
                        }
                        //显示的结果更改
                        changed = true;
                        // Upload success sets changed, so leaving later asks about saving, and it
                        // shows the server message.
                        ToastUtils.showShort(WriteInfoActivity.this, upLoadTouxiangInfo.message);//更新头像成功
                        // Publishes a login-state change the same way a closing save does, so
                        // listeners can reload the avatar.
                        EventBus.getDefault().postSticky(new LoginStateChange(true));
                        EventBus.getDefault().removeStickyEvent(LoginStateChange.class);

                    }
                    @Override
                    public void onResponse(String json) {
                        // A reply that fails to parse arrives as null and is reported as a network
                        // error.
                        final UpLoadTouxiangInfo upLoadTouxiangInfo = GsonUtils.fromJsonString(json,UpLoadTouxiangInfo.class);
                        runOnUiThread(()->showResult(upLoadTouxiangInfo));
                    }
                });

    }


    /**
     * Releases the Rx uploads, the cached address lists and the presenter before the activity is
     * torn down.
     */
    @Override
    protected void onDestroy() {


        if (disposables != null)
            disposables.dispose();


        // Provinces without a loaded city list are skipped; the others have their cached cities
        // cleared.
        for (AddressBean province : addressList) {
            if(province.getChild()==null){
                continue;
            }else {
                province.getChild().clear();
            }
        }

        addressList.clear();
        presenter.detachView();
        super.onDestroy();

    }

    /**
     * Only request code 1 is handled: a denial shows a toast pointing to the system settings, and
     * a grant does nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }else {
                ToastUtils.showShort(this, "您已禁止相应权限，需要在设置中手动开启。");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking is paired with the lifecycle: paused here, resumed in
        // onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }


    @Override
    public void showProvinceLoadError(@NotNull String msg) {
        toast(msg);
    }

    /**
     * Second half of showCityPicker when no provinces were cached: stores the list and opens the
     * picker again, which now finds it non-empty.
     */
    @Override
    public void showProvinces(@NotNull List<AddressBean> provinces) {
        //加载完成
        addressList.clear();
        addressList.addAll(provinces);
        showCityPicker();

    }

    @Override
    public void showCityLoadError(@NotNull String provinceId, @NotNull String msg) {
        toast(msg);
    }

    /**
     * County lists come from ExpandKt.get_county in pickChildAddressById, so this presenter
     * callback does nothing.
     */
    @Override
    public void showCounties(@NotNull String provinceId, @NotNull String cityId, @NotNull List<AddressBean> counties) {
    }

    @Override
    public void showCountyLoadError(@NotNull String provinceId, @NotNull String cityId, @NotNull String msg) {

    }

    /**
     * Second half of pickChildAddressById when a province has no cities yet: caches them on that
     * province and reruns the lookup, which now shows the city picker.
     */
    @Override
    public void showCities(@NotNull String provinceId, @NotNull List<AddressBean> cities) {
        AddressBean select = null;

        for (AddressBean addr : addressList) {
            if(provinceId.equals(addr.getId())){
                select = addr;
                break;
            }

        }
        if(select.getChild()==null){
            select.setChild(new ArrayList<>());
        }
        select.getChild().clear();
        select.getChild().addAll(cities);
        pickChildAddressById(provinceId);


    }


    /**
     * Shows the city picker for a province; cities not yet cached are requested first, and
     * showCities calls back here when they arrive.
     */
    private void pickChildAddressById(String id) {

        AddressBean select = null;

        for (AddressBean addr : addressList) {
            if(id.equals(addr.getId())){
                select = addr;
                break;
            }

        }

        List<AddressBean> child = select.getChild();
        if(ListUtils.isListEmpty(child)){
            presenter.loadCities(id);
        }else {
            List<String> names = new ArrayList<>();

            for(AddressBean cur : child){
                names.add(cur.getName());
            }
            OptionPicker cityPicker = new OptionPicker(this, names);
            AddressBean finalSelect = select;
            cityPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int pos, String msg) {
                    String proId = finalSelect.getId();
                    AddressBean city = child.get(pos);
                    String cityId = city.getId();
                    // Null or empty names become "", so the concatenation below never adds the
                    // text "null".
                    String proName = TextUtils.isEmpty(finalSelect.getName()) ? "" : finalSelect.getName();
                    String cityName;
                    if(TextUtils.isEmpty(city.getName())) {
                        cityName ="";
                    }else {
                        cityName = city.getName();
                    }

                    // A county lookup runs only when the city has a name; a nameless city closes
                    // the picker without writing anything.
                    if(!TextUtils.isEmpty(cityName)) {
                        ExpandKt.get_county(WriteInfoActivity.this, cityId,(countData)->{
                            List<String> names = new ArrayList<>();
                            for(AddressBean add:countData.getCounty_data()) {
                                names.add(add.getName());
                            }
                            OptionPicker countyOne = new OptionPicker(WriteInfoActivity.this, names);

                            countyOne.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                                @Override
                                public void onOptionPicked(int p, String msg) {String must = proName;

                                    // Joins the parts with spaces: province "A", city "B", county
                                    // "C" gives "A B C"; when the city name equals the province
                                    // name, "A C"; the "请选择" placeholder county is left out.
                                    if(!proName.equals(cityName)) {
                                        must +=(" "+cityName);
                                    }
                                    if(!msg.equals("请选择")) {
                                        must+=(" " + msg);
                                    }
                                    valueText.setText(must);
                                    // The text and the three ids go into the form together, but no
                                    // save runs here; changed is set, so leaving the page asks
                                    // about saving.
                                    paramValues.put("user_city", must);

                                    paramValues.put("province", TextUtils.isEmpty(proId) ? "":proId);
                                    paramValues.put("city", TextUtils.isEmpty(cityId) ? "":cityId);
                                    paramValues.put("county",countData.getCounty_data().get(p).getId());
                                    changed = true;
                                }
                            });

                            countyOne.show();
                            return null;
                        });
                    }

                }
            });
            cityPicker.show();
        }
    }

    /**
     * Loads provinces first when none are cached and returns; showProvinces calls this again once
     * the list arrives.
     */
    private void showCityPicker(){
        if(ListUtils.isListEmpty(addressList)){
            presenter.loadProvinces();
        }else {
            // The picker is built from the first loaded list and reused on later city clicks.
            if(provincePicker == null) {
                List<String> names = new ArrayList<>();

                for(AddressBean cur : addressList){
                    names.add(cur.getName());
                }
                provincePicker = new OptionPicker(this, names);


                provincePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int p, String msg) {
                        pickChildAddressById(addressList.get(p).getId());

                    }
                });
            }
            provincePicker.show();
        }

    }


    /**
     * Joins the picker's year, month and day strings as given with "-", and sets changed without
     * saving.
     */
    private void setBirthday(String year, String month, String day) {
        String time = year + "-" + month + "-" + day;
        LogUtils.debug("WriteInfoActivity", "生日:" + time);

        valueText.setText(time);
        paramValues.put("birthday", time);
        changed = true;
    }


    /**
     * Offers every year from 1990 to the current year inclusive, preselecting the last (current)
     * year; a pick updates valueText and "coaching_year" without saving.
     */
    private void showYearPicker(){
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int year = 1990;
        List<String> years = new ArrayList<>();
        while (year <= curYear){
            years.add(year+"");
            year++;
        }
        OptionPicker mp;
        mp = new OptionPicker(this,years);
        mp.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int p, String msg) {
                LogUtils.debug("WriteInfoActivity", "执教年限:" + msg);
                valueText.setText(msg);
                paramValues.put("coaching_year", msg);
                changed = true;
            }
        });
        mp.setSelectedIndex(years.size()-1);
        mp.show();

    }


    /**
     * Looks up the top-bar views and the row container; initViews needs them before it sets
     * listeners or renders.
     */
    void bindViews(){
        backButton = findViewById(R.id.edit_bar_back);
        titleText = findViewById(R.id.edit_bar_title);
        addButton = findViewById(R.id.edit_bar_add);
        container = findViewById(R.id.linearlayout);
    }

    /**
     * Pager page for select1 items: shows one card image from cardPic, which the adapter's getItem
     * assigns right after construction.
     */
    public static class itemPicFg extends Fragment{
        ImageView imageView;
        String cardPic;
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.fragment_changebg_img,container,false);
            GlideUtils.loadImageFromFragmentActivity(requireActivity(),cardPic,imageView);
            return imageView;
        }
    }
}
