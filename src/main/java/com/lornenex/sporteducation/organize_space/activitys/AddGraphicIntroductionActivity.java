/*
 * Lets a user create a new picture-and-text introduction or edit an existing one. When the
 * launching intent carries a searchId, onCreate loads the stored entry and fillForm copies its
 * title, text, cover, picture and video thumbnail into the form; otherwise the form starts empty.
 * Picked images and videos arrive through onGetToImage and onVideoResult and are held as files
 * until the save button runs onSaveClicked. onSaveClicked validates the form and then either
 * uploads a new entry or submits the edit. Network callbacks and the background thumbnail job
 * report back by sending a message code to the nested handler, which forwards to a dispatch helper
 * and then to a method that parses the JSON reply. A successful create or edit posts an
 * OrganizeVideoPicBean on EventBus and closes the screen.
 */
package com.lornenex.sporteducation.organize_space.activitys;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.beans.NetInfo;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.UpLoadTouxiangInfo;
import com.lornenex.sporteducation.libs.activity.AbstractReadVideoActivity;
import com.lornenex.sporteducation.organize_space.beans.EditGraphicIntroductBean;
import com.lornenex.sporteducation.organize_space.beans.EditGraphicIntroductDataBean;
import com.lornenex.sporteducation.organize_space.beans.OrganizeVideoPicBean;
import com.lornenex.sporteducation.utils.ImageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>图文介绍添加、编辑界面</p>
 */
public class AddGraphicIntroductionActivity extends AbstractReadVideoActivity {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.iv_cover_pic)
    ImageView ivCoverPic;
    @BindView(R.id.iv_cover_pic_add)
    ImageView ivCoverPicAdd;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_pic_add)
    ImageView ivPicAdd;
    @BindView(R.id.iv_video_pic)
    ImageView ivVideoPic;
    @BindView(R.id.iv_video_pic_add)
    ImageView ivVideoPicAdd;

    /**
     * Read from the SPUtils key "uid" in initData, falling back to "" when unset; it goes into the
     * add and edit URLs.
     */
    private String userId;
    /**
     * Decides the mode: null or empty means a new entry, anything else is the id of the entry
     * being edited. initData replaces this initial "" with the intent extra, which can be null,
     * and every check uses TextUtils.isEmpty, so null and "" both mean add mode.
     */
    private String searchId = "";
    /**
     * Files picked in this session; each stays null until the user picks one, so in edit mode a
     * null means that part is not sent again.
     */
    private File coverPicFile, picFile, videoFile2;
    /**
     * Created lazily by whichever request runs first and reused by later ones, tagged with this
     * class's name.
     */
    private OkDownLoadData downloadData;
    /**
     * Written by the background thread in generateVideoThumbnail and read in postVideoThumbnail
     * after message 272 arrives.
     */
    private Bitmap videoThumbnail = null;

    /**
     * Built during field initialisation with the no-argument Handler constructor, so messages are
     * handled on the looper of the thread that creates the activity.
     */
    private AddGraphicIntroductionHanler handler = new AddGraphicIntroductionHanler(this);

    /**
     * These static helpers let the static handler class reach the activity's private methods
     * through an explicitly passed instance.
     */
    private static AddGraphicIntroductionHanler getHandler(AddGraphicIntroductionActivity activity){
        return activity.handler;
    }

    private static void dispatchUploadResult(AddGraphicIntroductionActivity activity, String s){
        activity.postUploadResult(s);
    }

    private static void dispatchSubmitResult(AddGraphicIntroductionActivity activity, String s){
        activity.postSubmitResult(s);
    }

    private static void dispatchEditResult(AddGraphicIntroductionActivity activity, String s){
        activity.postEditResult(s);
    }

    private static void dispatchNoNet(AddGraphicIntroductionActivity activity){
        activity.showNoNetToast();
    }

    private static void dispatchVideoThumbnail(AddGraphicIntroductionActivity activity){
        activity.postVideoThumbnail();
    }

    /**
     * Holds the activity only weakly, so a late reply does not keep a closed screen in memory.
     * Codes handled: 275 new-entry reply, 274 edit-submit reply, 276 detail reply for editing, 273
     * no network, 272 thumbnail ready.
     */
    private static class AddGraphicIntroductionHanler extends Handler{
        private final WeakReference<AddGraphicIntroductionActivity> activityRef;

        AddGraphicIntroductionHanler(AddGraphicIntroductionActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A collected reference or a destroyed activity ends handling here, so no toast or
            // view update reaches a dead screen.
            if(msg == null || null == activityRef.get() || activityRef.get().isDestroyed()){
                return;
            }
            AddGraphicIntroductionActivity activity = activityRef.get();
            switch (msg.what){
                case 275:
                    Object object = msg.obj;
                    // A non-String obj is passed on as an empty string rather than skipped, so the
                    // progress indicator is still hidden.
                    String uploadResult = "";
                    if(object instanceof String){
                        uploadResult = (String) object;
                    }
                    dispatchUploadResult(activity, uploadResult);
                    break;
                case 274:
                    Object object1 = msg.obj;
                    String submitResult = "";
                    if(object1 instanceof String){
                        submitResult = (String) object1;
                    }
                    dispatchSubmitResult(activity, submitResult);
                    break;
                case 276:
                    Object object2 = msg.obj;
                    String editResult = "";
                    if(object2 instanceof String){
                        editResult = (String) object2;
                    }
                    dispatchEditResult(activity, editResult);
                    break;
                case 273:
                    dispatchNoNet(activity);
                    break;
                case 272:
                    dispatchVideoThumbnail(activity);
                    break;
                    default:
                        break;
            }
        }
    }

    /**
     * 上传一篇新的图文介绍
     *
     * @param textParams 文本字符串参数
     * @param picParams 图片参数
     * @param videoParams 视频参数
     */
    private void uploadNewIntroduction(Map<String, String> textParams, Map<String, File> picParams, Map<String, File> videoParams){
        // The progress shown here is hidden in handleUploadResult or showNoNetToast.
        showProgress();
        if(downloadData == null){
            downloadData = new OkDownLoadData(getClass().getName());
        }
        // Multipart post to the add URL built from userId. Whatever thread OkDownLoadData calls
        // back on, the reply only becomes message 275, so parsing and UI work happen on the
        // handler's looper.
        downloadData.parameterPicAndVideo(OkNetUrl.buildVideoPicAddUrl(userId),
                textParams, picParams, videoParams, new OkDownLoadData.ObjectCallBack() {
                    @Override
                    public void onResponse(String s) {
                        Message message = Message.obtain();
                        message.what = 275;
                        message.obj = s;
                        getHandler(AddGraphicIntroductionActivity.this).sendMessage(message);
                    }
                });
    }

    private void postUploadResult(String s){
        runOnUiThread(() -> handleUploadResult(s));
    }

    /**
     * 提交已编辑过的图文介绍
     *
     * @param title 图文标题
     * @param introduction 图文介绍
     * @param picParams 图片参数
     * @param videoParams 视频参数
     */
    private void updateIntroduction(String title, String introduction, Map<String, File> picParams, Map<String, File> videoParams){
        showProgress();
        if(downloadData == null){
            downloadData = new OkDownLoadData(getClass().getName());
        }
        // With no new cover, picture or video, the edit is a plain GET with title and text carried
        // in the URL. Otherwise the same URL is posted as multipart with only the files, because
        // the text is already in the URL. Both paths reply as message 274.
        if(picParams.isEmpty() && videoParams.isEmpty()){
            downloadData.get(OkNetUrl.buildEditUrl(searchId, userId, title, introduction),
                    new OkDownLoadData.ObjectCallBack() {
                        @Override
                        public void onResponse(String s) {
                            Message message = Message.obtain();
                            message.what = 274;
                            message.obj = s;
                            getHandler(AddGraphicIntroductionActivity.this).sendMessage(message);
                        }
                    });
        }else{
            downloadData.parameterPicAndVideo(OkNetUrl.buildEditUrl(searchId, userId, title, introduction),
                    null, picParams, videoParams, new OkDownLoadData.ObjectCallBack() {
                        @Override
                        public void onResponse(String s) {
                            Message message = Message.obtain();
                            message.what = 274;
                            message.obj = s;
                            getHandler(AddGraphicIntroductionActivity.this).sendMessage(message);
                        }
                    });
        }
    }

    private void postSubmitResult(String s){
        runOnUiThread(() -> handleSubmitResult(s));
    }

    private void postEditResult(String s){
        runOnUiThread(() -> handleEditResult(s));
    }

    /**
     * 请求数据准备用于编辑
     *
     * @param searchId ID
     */
    private void loadEditData(String searchId){
        showProgress();
        if (downloadData == null) {
            downloadData = new OkDownLoadData(getClass().getName());
        }
        // The detail reply comes back as message 276 and is applied by handleEditResult.
        downloadData.get(OkNetUrl.buildDetailUrl(searchId), new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String s) {
                Message message = Message.obtain();
                message.what = 276;
                message.obj = s;
                getHandler(AddGraphicIntroductionActivity.this).sendMessage(message);
            }
        });
    }

    private void handleUploadResult(String s){
        hideProgress();
        // A null parse result means the reply could not be read; otherwise the server message is
        // always shown.
        UpLoadTouxiangInfo uploadTouxiangInfo = GsonUtils.fromJsonString(s, UpLoadTouxiangInfo.class);
        if (uploadTouxiangInfo == null) {
            toast(R.string.common_ept_content);
        } else {
            toast(uploadTouxiangInfo.message);
            // error == 0 counts as success: an empty OrganizeVideoPicBean is posted on EventBus
            // before the screen closes. Any other code leaves the form open for another try.
            if(uploadTouxiangInfo.error == 0){
                EventBus.getDefault().post(new OrganizeVideoPicBean());
                finish();
            }
        }
    }

    /**
     * Same flow as handleUploadResult, but it parses NetInfo and shows the retry message when
     * parsing fails.
     */
    private void handleSubmitResult(String s){
        hideProgress();
        NetInfo netInfo = GsonUtils.fromJsonString(s, NetInfo.class);
        if(netInfo == null){
            toast(R.string.common_error_retry);
        }else{
            toast(netInfo.message);
            if(netInfo.error == 0){
                EventBus.getDefault().post(new OrganizeVideoPicBean());
                finish();
            }
        }
    }

    private void handleEditResult(String s){
        hideProgress();
        // Each missing level (an unreadable reply, no data, or no info_data) shows the server
        // message if there is one, else the generic empty-content text. Only a complete reply
        // reaches fillForm.
        EditGraphicIntroductBean bean = GsonUtils.fromJsonString(s, EditGraphicIntroductBean.class);
        if (bean == null) {
            toast(R.string.common_ept_content);
        }else {
            String message = bean.getMessage();
            EditGraphicIntroductDataBean dataBean = bean.getData();
            if(dataBean == null){
                if(TextUtils.isEmpty(message)){
                    toast(R.string.common_ept_content);
                }else{
                    toast(message);
                }
            }else{
                OrganizeVideoPicBean picBean = dataBean.getInfo_data();
                if(picBean == null){
                    if(TextUtils.isEmpty(message)){
                        toast(R.string.common_ept_content);
                    }else{
                        toast(message);
                    }
                }else{
                    fillForm(picBean);
                }
            }
        }
    }

    private void onSaveClicked(View view){
        // Add mode requires a title, text and cover, plus at least one of picture or video. For
        // example, a cover plus a video with no picture passes, and the request carries cover_pic
        // and video only.
        if(TextUtils.isEmpty(searchId)){
            String title = etTitle.getText().toString();
            if(TextUtils.isEmpty(title)){
                toast(R.string.add_graphic_title_empty);
                return;
            }
            String introduction = etIntroduction.getText().toString();
            if(TextUtils.isEmpty(introduction)){
                toast(R.string.add_graphic_introduction_empty);
                return;
            }
            if(null == coverPicFile){
                toast(R.string.add_graphic_cover_pic_empty);
                return;
            }
            if(null == picFile && null == videoFile2){
                toast(R.string.add_graphic_pic_or_video_empty);
                return;
            }
            // title, content, cover_pic, pic and video are the form keys the add request sends.
            Map<String, String> textParams = new HashMap<>(2);
            textParams.put("title", title);
            textParams.put("content", introduction);
            Map<String, File> picParams = new HashMap<>(2);
            picParams.put("cover_pic", coverPicFile);
            if(picFile != null){
                picParams.put("pic", picFile);
            }
            Map<String, File> videoParams = new HashMap<>(1);
            if(videoFile2 != null){
                videoParams.put("video", videoFile2);
            }
            uploadNewIntroduction(textParams, picParams, videoParams);
        }else{
            String title = etTitle.getText().toString();
            if(TextUtils.isEmpty(title)){
                toast(R.string.add_graphic_title_empty);
                return;
            }
            String introduction = etIntroduction.getText().toString();
            if(TextUtils.isEmpty(introduction)){
                toast(R.string.add_graphic_introduction_empty);
                return;
            }
            Map<String, File> picParams = new HashMap<>(2);
            if(coverPicFile != null){
                picParams.put("cover_pic", coverPicFile);
            }
            if(picFile != null){
                picParams.put("pic", picFile);
            }
            Map<String, File> videoParams = new HashMap<>(1);
            if(videoFile2 != null){
                videoParams.put("video", videoFile2);
            }
            updateIntroduction(title, introduction, picParams, videoParams);
        }
    }

    /**
     * Thread factory for fillForm's thumbnail executor; it gives the worker a fixed name.
     */
    private static Thread createThumbnailThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName("ImageUtils.createVideoThumbnail");
        return thread;
    }

    /**
     * 视频生成缩略图
     *
     * @param videoPath 视频路径
     */
    private void generateVideoThumbnail(String videoPath){
        // Runs on the executor thread. The field is set before message 272 is sent, so
        // postVideoThumbnail reads the finished bitmap when that message is handled.
        videoThumbnail = ImageUtils.extractVideoThumbnail(videoPath, 1);
        handler.sendEmptyMessage(272);
    }

    private void showVideoThumbnail(){
        ivVideoPic.setImageBitmap(videoThumbnail);
        ivVideoPicAdd.setVisibility(View.GONE);
    }

    /**
     * Ends the progress indicator together with the no-network toast.
     */
    private void showNoNetToast(){
        hideProgress();
        toast(R.string.no_net);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_graphic_introduction;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {

    }

    /**
     * initData must run before the searchId check, because it is what reads the id from the
     * intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initTitle();
        if(!TextUtils.isEmpty(searchId)){
            loadEditData(searchId);
        }
    }

    /**
     * Only non-empty values overwrite the form, so a missing field keeps its current content.
     * Remote images do not set coverPicFile or picFile, so an unchanged picture is not sent again
     * on save.
     */
    private void fillForm(OrganizeVideoPicBean bean){
        String title = bean.getTitle();
        if(!TextUtils.isEmpty(title)){
            etTitle.setText(title);
            // Moves the cursor to the end of the loaded title.
            etTitle.setSelection(title.length());
        }
        String content = bean.getContent();
        if(!TextUtils.isEmpty(content)){
            etIntroduction.setText(content);
        }
        String coverPic = bean.getCover_pic();
        if(!TextUtils.isEmpty(coverPic)){
            // Glide shows the add background while loading and again if the load fails.
            GlideApp.with(activity).load(coverPic)
                    .centerInside()
                    .placeholder(R.mipmap.bg_add_graphic_introduction)
                    .error(R.mipmap.bg_add_graphic_introduction)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCoverPic);
            ivCoverPicAdd.setVisibility(View.GONE);
        }
        String pic = bean.getPic();
        if(!TextUtils.isEmpty(pic)){
            GlideApp.with(activity).load(pic)
                    .centerInside()
                    .placeholder(R.mipmap.bg_add_graphic_introduction)
                    .error(R.mipmap.bg_add_graphic_introduction)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivPic);
            ivPicAdd.setVisibility(View.GONE);
        }
        String video = bean.getVideo();
        if(!TextUtils.isEmpty(video)){
            // Thumbnail extraction runs off the main thread on an executor with no core threads
            // and at most one worker, so the worker ends after its task. A new executor is built
            // for each call.
            ExecutorService executorService = new ThreadPoolExecutor
                    (0, 1,
                            0L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(1024),
                            AddGraphicIntroductionActivity::createThumbnailThread,
                            new ThreadPoolExecutor.AbortPolicy());
            executorService.execute(() -> generateVideoThumbnail(video));
        }
        hideSoftKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Drops any queued message, such as a late reply or thumbnail notice, before teardown; the
        // handler's destroyed check covers anything that arrives afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void postVideoThumbnail(){
        // A null thumbnail leaves the placeholder and add icon in place. A video picked meanwhile
        // keeps its own thumbnail.
        if(null == videoThumbnail || null != videoFile2){
            return;
        }
        runOnUiThread(this::showVideoThumbnail);
    }

    @Override
    public void onGetToImage(int code, File file, Uri uri) {
        if(null != file && file.exists()){
            switch (code){
                case 272:
                    //封面图
                    coverPicFile = file;
                    GlideApp.with(this).load(coverPicFile).into(ivCoverPic);
                    ivCoverPicAdd.setVisibility(View.GONE);
                    break;
                case 273:
                    //图文介绍
                    picFile = file;
                    GlideApp.with(this).load(picFile).into(ivPic);
                    ivPicAdd.setVisibility(View.GONE);
                    break;
                default:
            }
        }
    }

    @Override
    protected void onVideoResult(int code, File file, Uri uri) {
        if(null != file && file.exists()){
            if(code == 274){
                videoFile2 = file;
                ivVideoPic.setImageBitmap(createVideoThumbnail(videoFile2));
                ivVideoPicAdd.setVisibility(View.GONE);
            }
        }
    }

    private void initData(){
        userId = SPUtils.getString2("uid", "");
        searchId = getIntent().getStringExtra("searchId");
    }

    private void initTitle(){
        initGoBack();
        setTitleBackgroundColor(R.color.white);
        setTitle(getString(R.string.add_graphic_introduction_title));
        setRightTvColor(ContextCompat.getColor(this, R.color.blue));
        // The right-hand title text acts as the save button and runs onSaveClicked.
        enableRightTv(getString(R.string.save), this::onSaveClicked);
    }

    /**
     * Each request code here is the one switched on in onGetToImage or onVideoResult. Both image
     * slots pass the same 2097152L to setCheckMaxLength.
     */
    @OnClick({R.id.iv_cover_pic, R.id.iv_pic, R.id.iv_video_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cover_pic:
                //修改封面图
                setCheckMaxLength(272, 2097152L);
                showFromWhere(272);
                break;
            case R.id.iv_pic:
                //修改图文介绍
                setCheckMaxLength(273, 2097152L);
                showFromWhere(273);
                break;
            case R.id.iv_video_pic:
                showVideoPop(274);
                break;
            default:
        }
    }
}
