/*
 * Lets a subclass activity get an image from the gallery or the camera through
 * startActivityForResult, with each request tagged by an integer imageId that the caller picks.
 * showFromWhere shows a TakePicturePop at the bottom of the screen. Its click listener dismisses
 * the pop and routes to getFromAlbum or getFromCamera, which check permissions, create fresh
 * target files under rootDir and launch the picker. onActivityResult passes successful results,
 * together with the shared picFile, zoomFile and imageId, to PhotoOrCameraUtil.handleImageResult;
 * cancellations end in onGetToImageFail. The pending file state and the per-id configs are saved
 * and restored, so a result that arrives after the activity is recreated still sees the same
 * files.
 */
package com.lornenex.sporteducation.libs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.libs.PhotoOrCameraUtil;
import com.lornenex.sporteducation.libs.ReadImageConfig;
import com.lornenex.sporteducation.libs.ReadImageInterface;
import com.lornenex.sporteducation.popupwindow.TakePicturePop;
import com.zy.libs.utils.QuickWorkUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 用本身的系统方法来获取图片，不使用RxJava2，只用startActivityForResult的方式来获取图。
 */
public abstract class AbstractReadImageUseBaseActivity extends ActivityBaseNeedExtends implements ReadImageInterface {
    /**
     * Static, so it is shared by every instance in the process. It is appended to each file name,
     * so two requests made within the same second still get different names; it is also saved and
     * restored with the instance state.
     */
    private static int                       imageCount    = 0;
    /**
     * Set in onCreate, or replaced by the saved path on restore; makeNewPicFile builds both target
     * files inside it.
     */
    private        File                      rootDir       = null;
    private        File                      picFile       = null;
    private        File                      zoomFile      = null;
    private        String                    resultFileName= null;
    /**
     * Id of the request in flight. Each new show, album or camera call overwrites it, so only one
     * request can be pending at a time.
     */
    private        int                       imageId       = 0;
    private        boolean                   enabled       = true;
    /**
     * Filled lazily by getConfig, one entry per imageId.
     */
    private        HashMap<Integer, ReadImageConfig>
            configs = new HashMap<>();

    /**
     * Both files share one base name of timestamp plus counter and differ only by prefix. The
     * counter is post-incremented, so with imageCount at 0 two calls give suffixes _0 and _1.
     */
    private void makeNewPicFile() {
        resultFileName = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss").
                format(new Date(System.currentTimeMillis()))+"_"+imageCount++;

        picFile = new File(rootDir, "image_pic_"+resultFileName
                + ".jpg");
        zoomFile = new File(rootDir,  "image_zoom_"+resultFileName
                + ".jpg");
        picFile.exists();
        zoomFile.exists();
    }

    /**
     * Replaced on every showFromWhere; popClickListener always acts on the latest instance.
     */
    protected TakePicturePop takePicturePop;


    /**
     * 关闭软键盘
     */
    public void closeInput(){
        //关闭软键盘
        View view = getWindow().peekDecorView();
        // peekDecorView returns null while the window has no decor yet, and then there is no
        // keyboard to hide.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public ReadImageConfig getConfig(int imageId) {
        ReadImageConfig config = this.configs.get(imageId);
        if(config==null){
            config = PhotoOrCameraUtil.getDefaultConfig();
            this.configs.put(imageId, config);
        }
        return config;
    }

    /**
     * Goes through getConfig, so it also creates the default config when the id has none yet.
     */
    public void setCheckMaxLength(int imageId, long maxLength){
        getConfig(imageId).checkMaxLength = maxLength;
    }

    @Override
    public void onGetToImageFail(int imageId) {

    }

    /**
     * Permission request code 1 is the one onRequestPermissionsResult checks. When the check
     * returns false, the request fails at once and nothing retries it after the dialog.
     */
    protected void getFromAlbum(int imageId){
        this.imageId = imageId;
        if (PhotoOrCameraUtil.requestCameraPermissions(this, 1)){
            // New files are made before launch, so each result lands in names that no earlier
            // request used.
            makeNewPicFile();
            if(!PhotoOrCameraUtil.pickImageFromGallery(this, 12342)){
                ToastUtils.showShort(this, getResources().getString(R.string.activity_not_found));
                onGetToImageFail(imageId);
            }
        }else{
            onGetToImageFail(imageId);
        }
    }

    protected void getFromCamera(int imageId){
        this.imageId = imageId;
        if (PhotoOrCameraUtil.requestCameraPermissions(this, 1)) {
            makeNewPicFile();
            // picFile is passed as the output target that handleImageResult later reads.
            PhotoOrCameraUtil.takePhoto(this, picFile, 12331);
        } else {
            onGetToImageFail(imageId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result reports failure only for the three picker request codes; other codes are
        // ignored. Every OK result goes to handleImageResult, which receives requestCode to tell
        // the cases apart.
        if(resultCode!= Activity.RESULT_OK){
            if(requestCode==12331
                ||requestCode==12333
                    ||requestCode==12342){
                takePicturePopDismiss();
            }
            return;
        }
        PhotoOrCameraUtil.handleImageResult(imageId, picFile, zoomFile, requestCode, resultCode, data, this, this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any getFromAlbum or getFromCamera, because makeNewPicFile resolves its
        // files against rootDir.
        rootDir = PhotoOrCameraUtil.makeRootDir(this, false);

    }

    /**
     * Every branch clears the dismiss listener before dismissing. Without that, the listener set
     * in showFromWhere would also call onGetToImageFail, so cancel would report failure twice and
     * album or camera would report a false failure.
     */
    private View.OnClickListener popClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.album) {
                takePicturePop.setOnDismissListener(null);
                takePicturePop.dismiss();
                getFromAlbum(imageId);
            } else if(id == R.id.camera){
                takePicturePop.setOnDismissListener(null);
                takePicturePop.dismiss();
                getFromCamera(imageId);
            }else if(id == R.id.cancle){
                takePicturePop.setOnDismissListener(null);
                takePicturePop.dismiss();
                takePicturePopDismiss();
            }else{
                takePicturePop.setOnDismissListener(null);
                takePicturePop.dismiss();
                takePicturePopDismiss();
            }
        }
    };


    protected void takePicturePopDismiss(){
        onGetToImageFail(imageId);
    }

    /**
     * The id is stored before the pop appears, so the click handlers launch with it. Any dismissal
     * not started by popClickListener reports failure for that id.
     */
    protected void showFromWhere(final int where){
        this.imageId = where;
        closeInput();
        takePicturePop = new TakePicturePop(this, popClickListener);
        takePicturePop.showAtLocation(getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        takePicturePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onGetToImageFail(where);
            }
        });
    }
    /**
     * 设置宽高比
     */
    public void setAspectWH_and_outWH(int imageId, int aspectW, int aspectH, int outW, int outH) {
        // All four values go into the per-id config returned by getConfig.
        ReadImageConfig config = getConfig(imageId);
        config.aspectW = aspectW;
        config.aspectH = aspectH;
        config.outW = outW;
        config.outH = outH;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first refused permission shows a toast, and the loop then stops. An empty
        // permissions array, as from an interrupted dialog, shows nothing.
        if(requestCode==1){
            if(QuickWorkUtils.isNotEmptyArray(permissions)){
                for (int i = 0; i < permissions.length; i++) {
                    if(grantResults[i]!= PackageManager.PERMISSION_GRANTED){
                        ToastUtils.showShort(this, "您已禁止拍照或相册获取图片权限，需要在设置中手动开启。");
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so a saved root path replaces the one onCreate made. Keys must
        // match onSaveInstanceState; an absent path leaves its field unchanged.
        super.onRestoreInstanceState(savedInstanceState);
        imageCount = savedInstanceState.getInt("KEY_READ_IMAGE_COUNT");
        imageId  = savedInstanceState.getInt("KEY_READ_IMAGE_ID");
        String picPath = savedInstanceState.getString("KEY_READ_IMAGE_FILE_PIC_PATH");
        if(picPath!=null){
            picFile = new File(picPath);
        }
        String zoomPath = savedInstanceState.getString("KEY_READ_IMAGE_FILE_ZOOM_PATH");
        if(zoomPath!=null){
            zoomFile = new File(zoomPath);
        }
        String rootPath = savedInstanceState.getString("KEY_READ_IMAGE_FILE_ROOT_PATH");
        if(rootPath!=null){
            rootDir = new File(rootPath);
        }

        resultFileName= savedInstanceState.getString("KEY_READ_IMAGE_RESULT_FILE_NAME");

        configs = (HashMap)savedInstanceState.getSerializable("KEY_READ_IMAGE_CONFIG");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Null fields are skipped, so on restore they keep their current values. The configs map
        // is stored with putSerializable, so its ReadImageConfig values must be serializable.
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_READ_IMAGE_COUNT", imageCount);
        outState.putInt("KEY_READ_IMAGE_ID", imageId);
        if(picFile!=null){
            outState.putString("KEY_READ_IMAGE_FILE_PIC_PATH", picFile.getAbsolutePath());
        }
        if(zoomFile!=null){
            outState.putString("KEY_READ_IMAGE_FILE_ZOOM_PATH", zoomFile.getAbsolutePath());
        }
        if(rootDir!=null){
            outState.putString("KEY_READ_IMAGE_FILE_ROOT_PATH", rootDir.getAbsolutePath());
        }
        if(resultFileName!=null){
            outState.putString("KEY_READ_IMAGE_RESULT_FILE_NAME", resultFileName);
        }

        outState.putSerializable("KEY_READ_IMAGE_CONFIG",configs);
    }
    public void setEnabled2(boolean enabled2){
        this.enabled = enabled2;
    }
}
