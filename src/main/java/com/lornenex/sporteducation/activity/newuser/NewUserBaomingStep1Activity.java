/*
 * Runs the first step of a new-user registration form. It loads the choice lists, and in modify
 * mode the saved answers, through EduApi.regOneStep, then posts the answers and two photo paths
 * through EduApi.regOneStepAction before opening NewUserBaomingStep2Activity. fillOptions turns
 * the server's field list into four spinner option arrays, setAdapters attaches them, and fillForm
 * restores saved values only when isModify is set. Each photo view opens an action sheet whose
 * camera (request 1) or gallery (request 0) choice leads to a crop activity (request 3).
 * handleCropResult saves the crop under the view stored by showPhotoDialog, so that call must come
 * before any crop result arrives.
 */
package com.lornenex.sporteducation.activity.newuser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.UserSession;
import com.lornenex.sporteducation.adapter.TextSpinnerAdapter;
import com.lornenex.sporteducation.network.EduApi;
import com.lornenex.sporteducation.bean.ReturnCodeBean;
import com.lornenex.sporteducation.bean.UserBaomingBean;
import com.lornenex.sporteducation.util.ImageDownloader;
import com.lornenex.sporteducation.util.ToastUtil;
import com.lornenex.sporteducation.util.CommonUtil;
import com.lornenex.sporteducation.view.dialog.ActionSheetBuilder;
import com.lornenex.sporteducation.view.dialog.ActionSheetBuilder.ActionSheetColor;
import com.lornenex.sporteducation.view.dialog.ActionSheetBuilder.ActionSheetListener;
import com.lornenex.sporteducation.view.mylistview.DataLoader;
import com.lornenex.sporteducation.view.mylistview.DataLoader.DataCallback;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class NewUserBaomingStep1Activity extends Activity implements OnClickListener {

    /**
     * Text inputs whose contents submitForm requires to be non-empty and sends under fixed form
     * keys.
     */
    private EditText nameEdit, mobileEdit, postcodeEdit, addressEdit, gaokaoNumberEdit,idCardEdit;
    /**
     * The two photo views also carry their current local file path as the view tag, and
     * showPhotoDialog reads that tag to decide whether to offer a delete action.
     */
    private SimpleDraweeView idCardPhotoView,recentPhotoView;
    private TextView nextButton, titleView;
    private Spinner sexSpinner,hometownSpinner,sportsSpinner,provinceSpinner;
    /**
     * currentPhotoView is the photo view last tapped; handleCropResult writes the cropped image
     * and path into whichever view it points to.
     */
    private ImageView backButton,currentPhotoView;
    /**
     * Result of the last submission; its data.id becomes the new uid and its error code decides
     * whether step two opens.
     */
    private ReturnCodeBean returnCode;
    /**
     * Rebuilt on each valid submission: formParams holds field name to text value, photoParams
     * holds field name to local image file path.
     */
    private Map<String, String> formParams, photoParams;

    /**
     * Server response from regOneStep; its data.list drives the option arrays, the restored values
     * and the keys used on submit.
     */
    private UserBaomingBean userInfo = null;

    /**
     * Each array stays null until fillOptions finds a list entry with the matching name, and
     * submitForm refuses to send while any of them is null.
     */
    private String [] sexOptions = null;
    private String [] hometownOptions = null;
    private String [] sportsOptions = null;
    private String [] provinceOptions = null;

    private Bitmap bitmap;
    /**
     * Local file paths of the two photos; an empty string means no photo, and submitForm rejects
     * the form unless both are set.
     */
    private String idCardPicPath = "";
    private String recentPicPath = "";

    /**
     * Source Uri of the last crop, assigned only on the API 19 and later branch of cropImage;
     * handleCropResult reloads the bitmap from it when the crop result carries no extras.
     */
    private Uri cropSourceUri;
    /**
     * photoTempPath is the file the camera was asked to write, read back in onActivityResult;
     * croppedPath is where the latest cropped bitmap was saved.
     */
    private String photoTempPath,croppedPath;

    /**
     * Separate loaders for the initial fetch and for submission, each given its own callback.
     */
    private DataLoader loader = new DataLoader();
    private DataLoader submitLoader = new DataLoader();

    /**
     * "0" for a new user, or the session user id in modify mode; replaced by the id the server
     * returns after a submission.
     */
    private String uid = "0";
    /**
     * Sent to both API calls: "Y" in modify mode, empty otherwise.
     */
    private String modifyFlag = "";
    private boolean isModify = false;
    /**
     * Set only by onRequestPermissionsResult, so it stays false until the user answers the storage
     * permission request made in onCreate.
     */
    boolean permissionGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_baoming_step1);
        // Request code 1 here matches the case handled in onRequestPermissionsResult; the answer
        // arrives later, so the loads below start before permissionGranted is known.
        ActivityCompat.requestPermissions(NewUserBaomingStep1Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        // A caller that passes no isModify extra gets the new-user path.
        isModify = getIntent().getBooleanExtra("isModify",false);

        if (isModify) {
            uid = UserSession.userId;
            modifyFlag = "Y";
        } else {
            uid = "0";
            modifyFlag = "";
        }

        bindViews();

        titleView.setText("新用户报名");
        backButton.setVisibility(View.VISIBLE);
        setClickListeners();
        loadUserInfo();
    }

    private void loadUserInfo() {

        // The callback's fetchData performs the request and showData receives its result, which is
        // cast to UserBaomingBean and used to fill the spinners.
        loader.setCallback(new DataCallback() {

            @Override
            public Object fetchData() {
                // The app version code is passed to the server as a decimal string.
                return EduApi.regOneStep(uid, modifyFlag,CommonUtil.getVersionCode(NewUserBaomingStep1Activity.this)+"");
            }

            @Override
            public void showData(Object data) {
                userInfo = (UserBaomingBean) data;

                fillOptions();
            }
        }).load(this);
    }

    /**
     * Scans the field list once; for each of the four choice fields it copies the display names
     * (key_name) of its type_more entries, in order, into an option array. The spinner position
     * later indexes the same type_more list, so array order must match.
     */
    private void fillOptions() {

        // With no data or an empty list, no adapters are set, the arrays stay null and submission
        // is refused.
        if (userInfo.data!=null) {
            if (userInfo.data.list!=null && userInfo.data.list.size()>0) {


                for (int i =0; i<userInfo.data.list.size(); i++) {
                    if (userInfo.data.list.get(i).name.equalsIgnoreCase("athlete_sex")) {
                        sexOptions = new String[userInfo.data.list.get(i).type_more.size()];
                        for (int j=0; j<userInfo.data.list.get(i).type_more.size(); j++) {
                            sexOptions[j] = userInfo.data.list.get(i).type_more.get(j).key_name;
                        }
                    }

                    if (userInfo.data.list.get(i).name.equalsIgnoreCase("athlete_jiguan")) {
                        hometownOptions = new String[userInfo.data.list.get(i).type_more.size()];
                        for (int j=0; j<userInfo.data.list.get(i).type_more.size(); j++) {
                            hometownOptions[j] = userInfo.data.list.get(i).type_more.get(j).key_name;
                        }
                    }

                    if (userInfo.data.list.get(i).name.equalsIgnoreCase("athlete_project")) {
                        sportsOptions = new String[userInfo.data.list.get(i).type_more.size()];
                        for (int j=0; j<userInfo.data.list.get(i).type_more.size(); j++) {
                            sportsOptions[j] = userInfo.data.list.get(i).type_more.get(j).key_name;
                        }
                    }

                    if (userInfo.data.list.get(i).name.equalsIgnoreCase("baokao_province")) {
                        provinceOptions = new String[userInfo.data.list.get(i).type_more.size()];
                        for (int j=0; j<userInfo.data.list.get(i).type_more.size(); j++) {
                            provinceOptions[j] = userInfo.data.list.get(i).type_more.get(j).key_name;
                        }
                    }
                }

                // Adapters are attached only after all entries are scanned, so a choice field
                // missing from the response leaves its array null.
                setAdapters();
            }
        }

    }

    /**
     * Binds each option array to its spinner; fillForm must run after this, because setSelection
     * needs the adapters already in place.
     */
    private void setAdapters() {
        sexSpinner.setAdapter(new TextSpinnerAdapter(NewUserBaomingStep1Activity.this,
                android.R.layout.simple_spinner_item, sexOptions));
        hometownSpinner.setAdapter(new TextSpinnerAdapter(NewUserBaomingStep1Activity.this,
                android.R.layout.simple_spinner_item, hometownOptions));
        sportsSpinner.setAdapter(new TextSpinnerAdapter(NewUserBaomingStep1Activity.this,
                android.R.layout.simple_spinner_item, sportsOptions));
        provinceSpinner.setAdapter(new TextSpinnerAdapter(NewUserBaomingStep1Activity.this,
                android.R.layout.simple_spinner_item, provinceOptions));

        if (isModify)
            fillForm();
    }

    /**
     * Restores saved answers into the form by field name. Each spinner field's value is parsed as
     * a position in its option list, so a value of "2" selects the third option; a non-numeric
     * value throws NumberFormatException.
     */
    private void fillForm() {
        if (userInfo.data!=null) {
            if (userInfo.data.list!=null) {

                for (int i =0; i<userInfo.data.list.size(); i++) {

                    // The chain compares names case-sensitively, unlike fillOptions and
                    // submitForm, and every entry whose name matches none of the branches shows
                    // the incomplete-info toast.
                    if (userInfo.data.list.get(i).name.equals("athlete_sex"))
                        sexSpinner.setSelection(Integer.parseInt(userInfo.data.list.get(i).value));
                    else if (userInfo.data.list.get(i).name.equals("athlete_realname"))
                        nameEdit.setText(userInfo.data.list.get(i).value);
                    else if (userInfo.data.list.get(i).name.equals("athlete_jiguan"))
                        hometownSpinner.setSelection(Integer.parseInt(userInfo.data.list.get(i).value));
                    else if (userInfo.data.list.get(i).name.equals("athlete_project"))
                        sportsSpinner.setSelection(Integer.parseInt(userInfo.data.list.get(i).value));
                    else if (userInfo.data.list.get(i).name.equals("athlete_mobile"))
                        mobileEdit.setText(userInfo.data.list.get(i).value);
                    else if (userInfo.data.list.get(i).name.equals("postcode"))
                        postcodeEdit.setText(userInfo.data.list.get(i).value);
                    else if (userInfo.data.list.get(i).name.equals("address"))
                        addressEdit.setText(userInfo.data.list.get(i).value);
                    else if (userInfo.data.list.get(i).name.equals("baokao_number"))
                        gaokaoNumberEdit.setText(userInfo.data.list.get(i).value);
                    else if (userInfo.data.list.get(i).name.equals("baokao_province"))
                        provinceSpinner.setSelection(Integer.parseInt(userInfo.data.list.get(i).value));
                    else if (userInfo.data.list.get(i).name.equals("athlete_idcard"))
                        idCardEdit.setText(userInfo.data.list.get(i).value);
                    else if (userInfo.data.list.get(i).name.equals("idcard_pic")) {

                        // The current time in milliseconds names both the download and the local
                        // path, linking the two.
                        long now = Calendar.getInstance().getTimeInMillis();

                        // The view shows the remote image by its URL, while the tag and path field
                        // are set to a local file under education/photo named after the timestamp.
                        idCardPhotoView.setImageURI(Uri.parse(userInfo.data.list.get(i).value));
                        ImageDownloader.download(userInfo.data.list.get(i).value, now+"", NewUserBaomingStep1Activity.this);
                        idCardPicPath = CommonUtil.getSdCardPath()+"/education/photo/"+now+".jpg";
                        idCardPhotoView.setTag(idCardPicPath);

                    } else if (userInfo.data.list.get(i).name.equals("near_pic")){

                        long now = Calendar.getInstance().getTimeInMillis();

                        recentPhotoView.setImageURI(Uri.parse(userInfo.data.list.get(i).value));
                        ImageDownloader.download(userInfo.data.list.get(i).value, now+"", NewUserBaomingStep1Activity.this);
                        recentPicPath = CommonUtil.getSdCardPath()+"/education/photo/"+now+".jpg";
                        recentPhotoView.setTag(recentPicPath);

                    } else {
                        ToastUtil.showShortToast(NewUserBaomingStep1Activity.this, "用户信息不全");
                    }
                }
            }
        }
    }

    /**
     * All four clickable views share this activity's onClick, which dispatches on view id.
     */
    private void setClickListeners() {
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        idCardPhotoView.setOnClickListener(this);
        recentPhotoView.setOnClickListener(this);
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.mIvBack);
        titleView = (TextView) findViewById(R.id.mTvTitle);
        nameEdit = (EditText) findViewById(R.id.mEtName);
        sexSpinner = (Spinner) findViewById(R.id.mSpSex);
        hometownSpinner = (Spinner) findViewById(R.id.mSpHometown);
        sportsSpinner = (Spinner) findViewById(R.id.mSpSports);
        mobileEdit = (EditText) findViewById(R.id.mEtTel);
        postcodeEdit = (EditText) findViewById(R.id.mEtPostcodes);
        addressEdit = (EditText) findViewById(R.id.mEtAddress);
        gaokaoNumberEdit = (EditText) findViewById(R.id.mEtGaoKaoNumber);
        provinceSpinner = (Spinner) findViewById(R.id.mSpHomeProvince);
        idCardEdit = (EditText) findViewById(R.id.mEtIDCard);
        idCardPhotoView = (SimpleDraweeView) findViewById(R.id.mIVIDCardPhoto);
        recentPhotoView = (SimpleDraweeView) findViewById(R.id.mIvRecentPhoto);
        nextButton = (TextView) findViewById(R.id.mTvNext);
    }

    /**
     * Back closes the screen, Next validates and submits, and either photo view opens the photo
     * action sheet for itself.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.mIvBack:

                finish();

                break;

            case R.id.mTvNext:
                submitForm();
                break;

            case R.id.mIVIDCardPhoto:
                showPhotoDialog(v);
                break;

            case R.id.mIvRecentPhoto:
                showPhotoDialog(v);
                break;

            default:
                break;
        }
    }

    /**
     * Validates the form, then builds formParams and photoParams from the spinner choices, the
     * text fields and the photo paths before posting. Any empty text field, missing photo or
     * unloaded option list shows the same toast and sends nothing.
     */
    private void submitForm() {

        if (CommonUtil.isEmpty(idCardPicPath)|| CommonUtil.isEmpty(recentPicPath) || CommonUtil.isEmpty(nameEdit.getText().toString()) ||
                CommonUtil.isEmpty(mobileEdit.getText().toString()) || CommonUtil.isEmpty(postcodeEdit.getText().toString()) ||
                CommonUtil.isEmpty(addressEdit.getText().toString()) || CommonUtil.isEmpty(gaokaoNumberEdit.getText().toString())
                || CommonUtil.isEmpty(idCardEdit.getText().toString())) {
            ToastUtil.showShortToast(NewUserBaomingStep1Activity.this, "您还有信息没有填写");
            return;
        } else if (sexOptions==null||hometownOptions==null||sportsOptions==null||provinceOptions==null) {
            ToastUtil.showShortToast(NewUserBaomingStep1Activity.this, "您还有信息没有填写");
            return;
        } else {
            formParams = new HashMap<String, String>();
            photoParams = new HashMap<String, String>();

            String value = "";
            // Only the four spinner fields get a value in this loop; for every other list entry
            // value stays empty and nothing is put.
            for (int i=0; i<userInfo.data.list.size(); i++) {
                UserBaomingBean.ListInfo info = userInfo.data.list.get(i);

                value = "";

                if (info.name.equalsIgnoreCase("athlete_sex")) {
                    // The selected position indexes type_more, and the stored key_value is sent
                    // rather than the shown key_name; for example position 1 in a list of
                    // key_values "1","2" sends "2".
                    value = info.type_more.get(sexSpinner.getSelectedItemPosition()).key_value;
                    value = CommonUtil.normalize(value);
                } else if (info.name.equalsIgnoreCase("athlete_jiguan")) {
                    value = info.type_more.get(hometownSpinner.getSelectedItemPosition()).key_value;
                    value = CommonUtil.normalize(value);
                } else if (info.name.equalsIgnoreCase("athlete_project")) {
                    value = info.type_more.get(sportsSpinner.getSelectedItemPosition()).key_value;
                    value = CommonUtil.normalize(value);
                } else if (info.name.equalsIgnoreCase("baokao_province")) {
                    value = info.type_more.get(provinceSpinner.getSelectedItemPosition()).key_value;
                    value = CommonUtil.normalize(value);
                }

                // Empty values are skipped, so a choice whose key_value normalizes to empty is
                // left out of the request.
                if (!CommonUtil.isEmpty(value))
                    formParams.put(info.name, value);
            }


            // Text fields are put after the loop under fixed keys, so they overwrite any
            // same-named entries it added.
            formParams.put("athlete_realname",CommonUtil.normalize(nameEdit.getText().toString()));
            formParams.put("athlete_mobile",CommonUtil.normalize(mobileEdit.getText().toString()));
            formParams.put("postcode",CommonUtil.normalize(postcodeEdit.getText().toString()));
            formParams.put("address",CommonUtil.normalize(addressEdit.getText().toString()));
            formParams.put("baokao_number",CommonUtil.normalize(gaokaoNumberEdit.getText().toString()));
            formParams.put("athlete_idcard",CommonUtil.normalize(idCardEdit.getText().toString()));

            if (!CommonUtil.isEmpty(idCardPicPath))
                photoParams.put("idcard_pic", idCardPicPath);
            if (!CommonUtil.isEmpty(recentPicPath))
                photoParams.put("near_pic", recentPicPath);

            postUserInfo();
        }
    }

    /**
     * Posts the prepared maps with the current uid and modifyFlag; submitForm must have filled
     * formParams and photoParams first.
     */
    private void postUserInfo() {
        submitLoader.setCallback(new DataCallback() {

            @Override
            public Object fetchData() {

                return EduApi.regOneStepAction(uid, modifyFlag, formParams, photoParams);
            }

            @Override
            public void showData(Object data) {
                returnCode = (ReturnCodeBean) data;

                // When the response has data, uid takes the returned id even if an error is
                // reported, so a later retry sends that id.
                if (returnCode.data!=null)
                    uid =  returnCode.data.id;
                
                // The server's message is shown whether or not the submission succeeded.
                ToastUtil.showShortToast(NewUserBaomingStep1Activity.this, returnCode.message);

                // Step two opens only with a non-empty uid and error code 0; the id is also stored
                // in UserSession.userId for later screens.
                if (!CommonUtil.isEmpty(uid) && returnCode.error==0) {
                    UserSession.userId = uid;
                    startActivity(new Intent(NewUserBaomingStep1Activity.this,
                            NewUserBaomingStep2Activity.class)
                            .putExtra("uid", uid)
                            .putExtra("isModify",isModify));
                }
            }
        }).load(this);
    }

    /**
     * Offers take-photo and choose-from-album actions, plus delete when the tapped view already
     * holds a photo path.
     */
    private void showPhotoDialog(View v) {

        // Stored before any action runs so that handleCropResult, called after the camera or
        // gallery and crop activities return, knows which view and path field to update.
        currentPhotoView = (ImageView) v;

        // A final copy lets the delete listener reach the tapped view.
        final View iv = v;
        Object imgPath = v.getTag();
        // A non-empty tag means the view already holds a photo path, so a third action to delete
        // it is offered. Delete resets the tag, the placeholder image and the matching path field.
        if (imgPath != null && !CommonUtil.isEmpty(imgPath.toString())) {
            new ActionSheetBuilder(this)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("拍照", ActionSheetColor.Blue,
                            new ActionSheetListener() {

                                @Override
                                public void onClick(int which) {
                                    takePhoto();
                                }
                            })
                    .addSheetItem("从相册选择", ActionSheetColor.Blue,
                            new ActionSheetListener() {

                                @Override
                                public void onClick(int which) {
                                    pickFromAlbum();
                                }
                            })
                    .addSheetItem("删除", ActionSheetColor.Blue,
                            new ActionSheetListener() {

                                @Override
                                public void onClick(int which) {
                                    iv.setTag("");
                                    ((ImageView)iv).setImageResource(R.mipmap.default_upload_pic);
                                    if (iv.getId()==R.id.mIVIDCardPhoto)
                                        idCardPicPath = "";
                                    if (iv.getId()==R.id.mIvRecentPhoto)
                                        recentPicPath = "";

                                }
                            })
                    .show();
        } else {
            new ActionSheetBuilder(this)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("拍照", ActionSheetColor.Blue,
                            new ActionSheetListener() {

                                @Override
                                public void onClick(int which) {
                                    takePhoto();
                                }
                            })
                    .addSheetItem("从相册选择", ActionSheetColor.Blue,
                            new ActionSheetListener() {

                                @Override
                                public void onClick(int which) {
                                    pickFromAlbum();
                                }
                            })
                    .show();
        }
    }

    /**
     * Opens a gallery picker with request code 0; onActivityResult sends the chosen Uri on to
     * cropImage.
     */
    private void pickFromAlbum() {

        try {
            // Cleared so a new pick does not keep the previous crop's path.
            croppedPath = "";
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast(NewUserBaomingStep1Activity.this, "没有找到相关应用");
        }
    }

    /**
     * Asks a camera app to write a full image into a new timestamp-named file and opens it with
     * request code 1; onActivityResult then crops that file.
     */
    private void takePhoto() {

        long now = Calendar.getInstance().getTimeInMillis();

        // The education folder is created here only with the storage permission and mounted
        // storage.
        if (permissionGranted && CommonUtil.isSdCardMounted()) {

            File appFolder = new File(CommonUtil.getSdCardPath() + "/education");
            if (!appFolder.exists()) {

                appFolder.mkdirs();
            }
        }

        // The path is recorded in a field because the camera result is read from this file, not
        // from the returned intent.
        photoTempPath = CommonUtil.getSdCardPath() + "/education/photo/"+ now + ".jpg";

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

        File temp = new File(photoTempPath);
        Log.e("temp_path", photoTempPath);
        // Creates the photo directory and an empty target file regardless of the permission check
        // above; a failure to create the file is only printed.
        temp.getParentFile().mkdirs();
        if (!temp.exists()) {
            try {
                temp.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The file Uri tells the camera app where to save its output.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));

        startActivityForResult(intent, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            }
        }
    }

    /**
     * Routes results by request code: 0 is a gallery pick, 1 a camera shot, 3 a crop. Cancelled
     * results and other codes do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                cropImage(uri);
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // An empty photoTempPath means no camera file is known for this result, so the user
            // gets a toast instead of a crop.
            if (!CommonUtil.isEmpty(photoTempPath)) {
                File f = new File(photoTempPath);
                Uri uri = Uri.fromFile(f);
                cropImage(uri);
            } else {
                ToastUtil.showShortToast(NewUserBaomingStep1Activity.this, "请尝试关闭无用程序后再试");
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {

            // The crop result intent carries the bitmap in its extras because cropImage asks for
            // return-data.
            if (data != null) {
                handleCropResult(data);
                Log.e("data", data.toString());
            } else {
                Log.e("data", "data == null");
            }

        }
    }

    /**
     * Reads the cropped bitmap, saves it as a new timestamp-named JPEG under education/photo,
     * shows it in currentPhotoView and stores the path in its tag and in the matching path field.
     */
    private void handleCropResult(Intent data) {

        Bundle extras = data.getExtras();
        Log.e("intent", data.toString());
        try {

            // Without extras the image is reloaded from cropSourceUri, the original uncropped
            // source.
            if (extras == null) {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                        cropSourceUri);
            } else {
                bitmap = extras.getParcelable("data");
            }

            // A null bitmap leaves the view, tag and paths unchanged; so does any exception, which
            // is caught and printed below.
            if (bitmap != null) {
                Log.e("bitmap", bitmap.toString());

                // As in takePhoto, the folder is created only with permission and mounted storage.
                if (permissionGranted && CommonUtil.isSdCardMounted()) {

                    File appFolder = new File(CommonUtil.getSdCardPath() + "/education");
                    if (!appFolder.exists()) {

                        appFolder.mkdirs();
                    }
                }

                long now = Calendar.getInstance().getTimeInMillis();
                // A new name each time, so repeated crops write separate files and the path fields
                // follow the newest.
                croppedPath = CommonUtil.getSdCardPath() + "/education/photo/"+ now + ".jpg";
                Log.e("bitmapFilePath-----", croppedPath);
                CommonUtil.saveBitmap(bitmap, croppedPath);
                currentPhotoView.setImageBitmap(bitmap);

                currentPhotoView.setTag(croppedPath);

                // Only the field for the view that was tapped is updated, keyed by view id.
                if (currentPhotoView.getId()==R.id.mIVIDCardPhoto)
                    idCardPicPath = croppedPath;
                if (currentPhotoView.getId()==R.id.mIvRecentPhoto)
                    recentPicPath = croppedPath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the system crop action on the image with request code 3, asking for a 350 by 350
     * result returned as data.
     */
    private void cropImage(Uri uri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            String url;
            // From API 19 the source Uri is first resolved to a file path and re-wrapped as a file
            // Uri, or passed as is when it cannot be resolved. getRealPathFromUri returns null for
            // Uris it cannot resolve.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                url = getRealPathFromUri(this, uri);
                if (url != null) {
                    intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
                    Log.e("url----------", url);
                } else {
                    intent.setDataAndType(uri, "image/*");
                }
                // Keeps the original Uri, not the resolved file Uri, as the fallback source for
                // handleCropResult.
                cropSourceUri = uri;
            } else {
                intent.setDataAndType(uri, "image/*");
                Log.e("uri----------", uri.toString());
            }

            // Crop extras are passed as strings and numbers that the crop activity reads by name.
            intent.putExtra("crop", "true");
            // 指定裁剪区域的宽高
            intent.putExtra("outputX", 350);
            intent.putExtra("outputY", 350);
            // 设置是否返回数据
            intent.putExtra("return-data", true);

            // A missing crop activity is caught below and reported with a toast.
            startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast(NewUserBaomingStep1Activity.this, "没有找到相关应用");
        }

    }

    /**
     * 根据uri获取文件的绝对路径
     *
     * @param context 上下文对象
     * @param uri     文件的Uri
     * @return 如果Uri对应的文件存在, 那么返回该文件的绝对路径, 否则返回null
     */
    @SuppressLint("NewApi")
    public static String getRealPathFromUri(Context context, Uri uri) {
        // contentUri is set only for media documents, and filePath stays null for every Uri kind
        // not matched below.
        Uri contentUri = null;
        String filePath = null;
        // Document Uris are handled by their provider authority; other Uris fall through to the
        // content and file scheme checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            if (isExternalStorageDocument(uri)) {
                // An external-storage document id looks like "primary:DCIM/a.jpg", which becomes
                // the external storage directory plus "/DCIM/a.jpg"; ids for other volumes are not
                // resolved.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) { // DownloadsProvider
                String documentId = DocumentsContract.getDocumentId(uri);
                // The document id is parsed as a numeric row id. For anything else Long.valueOf
                // throws NumberFormatException, and the path is then left null.
                try {
                    Uri downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    filePath = getDataColumn(context, downloadUri, null, null);
                } catch (NumberFormatException e) {
                    filePath = null;
                }
            } else if (isMediaDocument(uri)) { // MediaProvider
                // 使用':'分割
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                // A media document id such as "image:42" splits into the type "image", choosing
                // the images table, and the row id "42", matched through the _id selection below.
                String type = split[0];
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                String selection = "_id=?";
                String[] selectionArgs = {split[1]};
                filePath = getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) { //如果是 content 类型的 Uri
            if (isGooglePhotosUri(uri)) { // Google图片
                filePath = uri.getLastPathSegment();
            } else {
                filePath = getDataColumn(context, uri, null, null);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) { //如果是 file 类型的 Uri,直接获取图片对应的路径
            // A file Uri already holds the path, so it is returned as is.
            Log.e("uri.getPath()",uri.getPath());
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * 根据Uri和selection来获取真实的图片路径
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context       上下文对象
     * @param uri           图片的Uri
     * @param selection     Optional filter used in the query.
     * @param selectionArgs Optional selection arguments used in the query.
     * @return 如果Uri对应的图片存在, 那么返回该图片的绝对路径, 否则返回null
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Queries only the MediaStore DATA column and returns the value from the first row, or
        // null when the query returns no cursor or no rows.
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        try {
            // selection and selectionArgs may be null, which queries the Uri without a filter, as
            // the downloads and plain content cases do.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null) return null;
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                String value = cursor.getString(column_index);
                return value;
            }
        } finally {
            // The finally block closes the cursor on every exit, including the early return of a
            // found value.
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }


    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        // Each of these helpers compares the Uri authority against a fixed provider name; a Uri
        // with no authority yields false, as equals is called on the literal.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is MediaProvider.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is Google Photos.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }


}
