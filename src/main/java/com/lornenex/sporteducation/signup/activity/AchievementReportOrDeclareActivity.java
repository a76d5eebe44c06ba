/*
 * Lets the user file one of three submissions, a report (type 1), a declaration (type 2) or a
 * complaint (type 3), as a multipart request with text, a picture and, for types 1 and 2, a video.
 * onCreate reads the type and ids from the launching Intent into the shared params map, hooks the
 * details field to that map and creates the network helper. The picker callbacks add file paths to
 * the same map. On submit, the type selects a method that checks its required keys, splits params
 * into form fields and files, and posts them. The two-step callbacks then show the server message
 * and close the screen.
 */
package com.lornenex.sporteducation.signup.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.jigou_list.jigou.JiGouTouSuBean;
import com.lornenex.sporteducation.libs.activity.AbstractReadVideoActivity;
import com.lornenex.sporteducation.net.StepObjectCallBackImpl;
import com.zy.libs.impls.EditListenerImpl;
import com.zy.libs.stateful_layout_helper.Step1Result;
import com.zy.libs.stateful_layout_helper.ZYCallbackTowStepListener;
import com.zy.libs.utils.QuickWorkUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class AchievementReportOrDeclareActivity extends AbstractReadVideoActivity implements View.OnClickListener, ZYCallbackTowStepListener {

    protected View closeView;

    protected TextView informantKey;
    protected TextView detailsKey;
    protected EditText detailsValue;

    protected TextView informantValue;
    protected TextView theInformantKey;
    protected TextView theInformantValue;
    protected ImageView uploadImageValue;
    protected ImageView uploadVideoValue;
    protected Button submitButton;
    protected TextView uploadVideoKey;

    /**
     * Shared form state: the type under KEY_SIGN_REPORT_OR_DECLARE, ids, names, typed text and
     * picked file paths all go here, and each submit method reads from it.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Created in onCreate after the type check and named after this class's simple name; the
     * submit methods expect it to be set already.
     */
    private OkDownLoadData downloadData = null;

    /**
     * Routes the submit button by the type stored in params; when no type is stored the value is
     * -1, no branch runs and nothing is sent.
     */
    private void submitByType() {
        int type = QuickWorkUtils.getIntOr("KEY_SIGN_REPORT_OR_DECLARE", params, -1);
        if (type == 1) {
            submitReport();
        } else if (type == 2) {
            submitDeclare();
        } else if (type == 3) {
            submitComplaint();
        }
    }

    private void submitDeclare() {
        // Every key here must be non-empty before sending, so the user must have typed content and
        // picked both an image and a video; baoming_id and subject_id come only from startDeclare.
        String[] checkKeys = {"baoming_id", "subject_id", "uid", "declare_content", "declare_pic", "declare_video"};
        if (!QuickWorkUtils.allKeysNonEmpty(params, checkKeys)) {
            toast("请完整填写申报信息");
            return;
        }
        // Only these four keys become plain form fields; name and the file-path keys stay out of
        // the text part.
        Map<String, Object> paramsDeclare = QuickWorkUtils.pickKeys(params, "baoming_id", "uid", "subject_id", "declare_content");
        Map<String, Object> pictures = new HashMap<>();
        // Wraps the path stored by onGetToImage as a File; the key check above ensures the path is
        // present.
        pictures.put("declare_pic", new File(QuickWorkUtils.getStringOr("declare_pic", params, null)));
        HashMap<String, Object> files = new HashMap<>();
        // The video is put into the same map as the picture, so both files travel keyed by name
        // while the files map stays empty.
        pictures.put("declare_video", new File(QuickWorkUtils.getStringOr("declare_video", params, null)));
        // Posts to the declare URL with a callback built with 2, the same number as the declare
        // type.
        downloadData.pic_word_video(
                OkNetUrl.getDeclareActionUrl(), paramsDeclare, pictures, files,
                new StepObjectCallBackImpl(2, this, this, -1, false)
        );
    }

    private void submitComplaint() {
        // Complaints need no video and no baoming_id, but they do need uid_to and a photo; neither
        // static starter in this class sets type 3.
        String[] checkKeys = {"uid", "uid_to", "complaint_content", "complaint_photo"};
        if (!QuickWorkUtils.allKeysNonEmpty(params, checkKeys)) {
            toast("请完整填写投诉信息");
            return;
        }
        Map<String, Object> paramsComplaint = QuickWorkUtils.pickKeys(params, "uid", "uid_to", "complaint_content");
        Map<String, Object> pictures = new HashMap<>();
        // Only the photo is attached, and the files map stays empty for this request.
        pictures.put("complaint_photo", new File(QuickWorkUtils.getStringOr("complaint_photo", params, null)));
        HashMap<String, Object> files = new HashMap<>();
        downloadData.pic_word_video(
                OkNetUrl.getComplaintUrl(), paramsComplaint, pictures, files,
                new StepObjectCallBackImpl(3, this, this, -1, false)
        );
    }

    private void submitReport() {
        // Besides the text and picture, a report also requires the target uid_to and a video.
        String[] checkKeys = {"baoming_id", "uid", "uid_to", "report_content", "report_pic", "report_video"};
        if (!QuickWorkUtils.allKeysNonEmpty(params, checkKeys)) {
            toast("请完整填写举报信息");
            return;
        }
        Map<String, Object> paramsReport = QuickWorkUtils.pickKeys(params, "uid", "uid_to", "baoming_id", "report_content");
        Map<String, Object> pic = new HashMap<>();
        pic.put("report_pic", new File(QuickWorkUtils.getStringOr("report_pic", params, null)));
        HashMap<String, Object> files = new HashMap<>();
        // As with declarations, the video goes next to the picture rather than into files.
        pic.put("report_video", new File(QuickWorkUtils.getStringOr("report_video", params, null)));
        downloadData.pic_word_video(
                OkNetUrl.getReportActionUrl(), paramsReport, pic, files,
                new StepObjectCallBackImpl(1, this, this, -1, false)
        );
    }

    /**
     * Opens the screen in declaration mode (type 2), carrying the entry id, the subject id and the
     * name shown in the informant row.
     */
    public static void startDeclare(Context context, String baoming_id, String subject_id, String name) {
        Intent intent = new Intent();
        intent.setClass(context, AchievementReportOrDeclareActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("baoming_id", baoming_id);
        intent.putExtra("subject_id", subject_id);
        intent.putExtra("KEY_SIGN_REPORT_OR_DECLARE", 2);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in report mode (type 1), carrying the entry id, the reporter's name, and
     * the reported user's id and name.
     */
    public static void startReport(Context context, String baoming_id, String uid_to_id, String name, String name_to) {
        Intent intent = new Intent();
        intent.setClass(context, AchievementReportOrDeclareActivity.class);
        intent.putExtra("baoming_id", baoming_id);
        intent.putExtra("name", name);
        intent.putExtra("uid_to", uid_to_id);
        intent.putExtra("name_to", name_to);
        intent.putExtra("KEY_SIGN_REPORT_OR_DECLARE", 1);
        context.startActivity(intent);
    }

    /**
     * Fills params and the labels from the Intent, so it must run after bindViews. A missing
     * Intent or type leaves params without a type, which onCreate then treats as a parameter
     * error.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        int type = intent.getIntExtra("KEY_SIGN_REPORT_OR_DECLARE", -1);
        if (type == -1) {
            return;
        }
        params.put("KEY_SIGN_REPORT_OR_DECLARE", type);
        // uid is read from stored preferences for every type, and null is stored when it is
        // absent.
        String uid = SPUtils.getString2("uid", null);
        params.put("uid", uid);
        // Reports and declarations both carry an entry id and the user's own name shown in the
        // informant row; complaints do not.
        if (QuickWorkUtils.equalsAny(type, 2, 1)) {
            String baoming_id = intent.getStringExtra("baoming_id");
            String name = intent.getStringExtra("name");
            params.put("baoming_id", baoming_id);
            params.put("name", name);
            informantValue.setText(name);
        }
        if (type == 1) {//举报
            String uid_to = intent.getStringExtra("uid_to");
            String name_to = intent.getStringExtra("name_to");
            params.put("uid_to", uid_to);
            params.put("name_to", name_to);
            theInformantValue.setText(name_to);
            theInformantKey.setVisibility(View.VISIBLE);
            theInformantValue.setVisibility(View.VISIBLE);
            informantKey.setText(getResources().getString(R.string.achievement_report_name));
            detailsKey.setText(getResources().getString(R.string.achievement_report_content));
        } else if (type == 2) {//申报
            String subject_id = intent.getStringExtra("subject_id");
            params.put("subject_id", subject_id);
            informantKey.setText(getResources().getString(R.string.achievement_declare_name));
            detailsKey.setText(getResources().getString(R.string.achievement_declare_content));
        } else if (type == 3) {//投诉
            // Complaint mode hides the informant row and the video picker, because complaints send
            // no video, and relabels the target row.
            informantKey.setVisibility(View.GONE);
            informantValue.setVisibility(View.GONE);
            uploadVideoKey.setVisibility(View.GONE);
            uploadVideoValue.setVisibility(View.GONE);
            theInformantValue.setVisibility(View.VISIBLE);
            theInformantKey.setVisibility(View.VISIBLE);

            String name_to = intent.getStringExtra("name_to");
            String uid_to = intent.getStringExtra("uid_to");

            params.put("name_to", name_to);
            params.put("uid_to", uid_to);

            theInformantKey.setText(getResources().getString(R.string.jigou_report_to_name));
            theInformantValue.setText(name_to);
            detailsKey.setText(getResources().getString(R.string.jigou_report_content));
        }
    }

    /**
     * Must run before listener setup and getIntentData, both of which use these fields.
     */
    void bindViews() {
        closeView = findViewById(R.id.close);

        informantKey = findViewById(R.id.informant_key);
        detailsKey = findViewById(R.id.details_of_the_report_key);

        detailsValue = findViewById(R.id.details_of_the_report_value);

        informantValue = findViewById(R.id.informant_value);
        theInformantKey = findViewById(R.id.the_informant_key);
        theInformantValue = findViewById(R.id.the_informant_value);
        uploadImageValue = findViewById(R.id.upload_image_value);
        uploadVideoValue = findViewById(R.id.upload_video_value);
        submitButton = findViewById(R.id.submit);
        uploadVideoKey = findViewById(R.id.upload_video_key);
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_achievement_report;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {
        if (closeView == v) {
            finish();
        } else if (uploadImageValue == v) {
            // Passes 2 * 1024 * 1024 = 2,097,152 bytes for picker index 0 before offering the
            // picture source; index 0 is the one onGetToImage handles.
            setCheckMaxLength(0, 1024 * 1024 * 2);
            showFromWhere(0);
        } else if (uploadVideoValue == v) {
            // Index 1 pairs with the index check in onVideoResult.
            pickVideoFromAlbum(1);
        } else if (submitButton == v) {
            submitByType();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        // Clearing first makes a recreated activity start from an empty map before the Intent is
        // read again.
        params.clear();
        closeView.setOnClickListener(this);
        uploadImageValue.setOnClickListener(this);
        uploadVideoValue.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        getIntentData();
        // Maps the type to the params key for the details text; an unknown type leaves textKey
        // null, so the screen shows a parameter-error toast and closes.
        int type = QuickWorkUtils.getIntOr("KEY_SIGN_REPORT_OR_DECLARE", params, -1);
        String textKey = null;
        if (type == 1) {
            textKey = "report_content";
        } else if (type == 2) {
            textKey = "declare_content";
        } else if (type == 3) {
            textKey = "complaint_content";
        }
        if (!QuickWorkUtils.allNotBlank(textKey)) {
            toast("参数异常");
            finish();
            return;
        }
        // The listener gets textKey and the shared params map, which is where the submit methods
        // look for the content key.
        detailsValue.addTextChangedListener(new EditListenerImpl(textKey, params));
        // Built only once and only after the type check, so an early finish never creates it.
        if (downloadData == null) {
            downloadData = new OkDownLoadData(getClass().getSimpleName());
        }
    }

    @Override
    public void onGetToImage(int index, File file, Uri uri) {
        if (index == 0) {
            // Both disk and memory caching are off, so the picked file is loaded fresh rather than
            // from a cache.
            GlideApp
                    .with(this)
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(uploadImageValue);
            String key = null;
            int type = QuickWorkUtils.getIntOr("KEY_SIGN_REPORT_OR_DECLARE", params, -1);
            if (type == 1) {
                key = "report_pic";
            } else if (type == 2) {
                key = "declare_pic";
            } else if (type == 3) {
                key = "complaint_photo";
            }
            // Stores the absolute path under the picture key for the current type; the submit step
            // later wraps it as a File.
            params.put(key, file.getAbsolutePath());
        }
    }

    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody body, Response response, String json, int type, Step1Result step1Result) throws Exception {
        // Returns 1 only when the JSON is non-blank and its error field is 0; a blank body, a
        // missing error field (treated as -1) or any other code gives -1. For example, {"error":0}
        // gives 1 and {"error":5} gives -1. The message field is kept for step 2 in every
        // non-blank case.
        int result = -1;
        if (QuickWorkUtils.allNotBlank(json)) {
            step1Result.errorMessage = QuickWorkUtils.findJsonField(json, String.class, "message");
            Integer error = QuickWorkUtils.findJsonField(json, Integer.class, "error");
            if ((error == null ? Integer.valueOf(-1) : error).intValue() == 0) {
                result = 1;
            }
        }
        return result;
    }

    @Override
    public void onLoadStep2InUIThread(int info, int result, Step1Result step1Result) throws Exception {
        // Shows the server message whenever one was parsed, on success and failure alike.
        if (QuickWorkUtils.allNotNull(step1Result.errorMessage)) {
            toast(step1Result.errorMessage.toString());
        }
        // The screen closes only when info is 1; if result is also 3, a JiGouTouSuBean is posted
        // on the default EventBus before finishing.
        if (info == 1) {
            if (result == 3) {
                EventBus.getDefault().post(new JiGouTouSuBean());
            }
            finish();
        }
    }

    @Override
    protected void onVideoResult(int index, File videoFile, Uri videoUri) {
        if (index == 1) {
            // Shows a thumbnail of the chosen video in the picker view, then records the file path
            // under the current type's video key for the submit checks.
            Bitmap thumbnail = createVideoThumbnail(videoFile);
            uploadVideoValue.setImageBitmap(thumbnail);
            String videoKey = null;
            int type = QuickWorkUtils.getIntOr("KEY_SIGN_REPORT_OR_DECLARE", params, -1);
            if (type == 1) {
                videoKey = "report_video";
            } else if (type == 2) {
                videoKey = "declare_video";
            }
            params.put(videoKey, videoFile.getAbsolutePath());
        }
    }
}
