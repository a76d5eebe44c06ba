/*
 * Acquires an image from the gallery or the camera for a request id, checking the permission
 * first. If the permission is held, it builds new files and launches the picker or camera;
 * otherwise it asks for the permission and reports failure at once, so the user must choose again
 * after granting. onCreate also requests permissions with code 1 unless needsStoragePermission is
 * overridden to return false. The bottom menu carries extra cancel and blank entries, and any
 * entry besides album or camera calls onDialogDismiss. Results go through
 * PhotoOrCameraUtil.handleImageResult, and the id, paths, counter and configs survive recreation
 * through literal bundle keys.
 */
package com.lornenex.sporteducation.libs.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lornenex.baselib.BaseExpandKt;
import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.common.presenter.impl.BasePresenter;
import com.lornenex.baselib.mvp.view.IBaseView;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.common.utils.TakePhotoUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.libs.PhotoOrCameraUtil;
import com.lornenex.sporteducation.libs.ReadImageConfig;
import com.lornenex.sporteducation.libs.ReadImageInterface;
import com.lornenex.sporteducation.popupwindow.TakePicturePop;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.zy.libs.utils.QuickWorkUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractReadImageCreameActivity<V extends IBaseView, P extends BasePresenter<V>> extends RootActivity<V, P> implements ReadImageInterface {
    /**
     * Static and shared by all instances; appended and incremented per file name, so names made in
     * the same millisecond still differ.
     */
    private static int count = 0;  //用于保存上一次，防止生成重复的文件

    //保存的状态数据

    private File root = null;//图片保存路径

    private File filePic = null;

    private File fileZoom = null;  //剪切出来的图存放地址

    private String resultFileName = null;//图片文件名

    /**
     * Single current request; each new request overwrites it and results are reported under the
     * latest value.
     */
    private int id = 0; //当前请求的id


    /**
     * Per-request settings, created lazily by getConfig and saved whole with instance state.
     */
    private HashMap<Integer, ReadImageConfig> configArray = new HashMap<>();
    /**
     * Menu labels, rebuilt on every showFromWhere call and read back by index in onSourceSelected.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Never assigned here; a subclass must set it before menuClickListener runs.
     */
    protected TakePicturePop takePicturePop;
    private boolean isSelectPhoto=false;



    /**
     * peekDecorView may be null before the window is set up, and then nothing is hidden.
     */
    public void closeInput() {
        View v = getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    @Override
    public ReadImageConfig getConfig(int requestId) {
        // Creates and stores a default config on first use, so setters and handleImageResult share
        // one object per id.
        ReadImageConfig config = configArray.get(requestId);
        if (config == null) {
            config = PhotoOrCameraUtil.getDefaultConfig();
            configArray.put(requestId, config);
        }
        return config;
    }

    /**
     * 从相册获取图片
     */
    protected void getFromAlbum(int requestId) {


        // Stored before any branch because onActivityResult and takePicturePopDismiss read it
        // later.
        id = requestId;
        int checkStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (checkStoragePermission == PackageManager.PERMISSION_GRANTED) {
            //已有权限

            //打开相册
            //生成匿名图片的路径
            makeNewPicFile();

            if (!PhotoOrCameraUtil.pickImageFromGallery(AbstractReadImageCreameActivity.this, 12342)) {
                ToastUtils.showShort(this, "打开相册失败");
                onGetToImageFail(requestId);
            }
        } else {
            // The callback does nothing, so granting the permission does not continue the pick;
            // failure is reported straight away below.
            BaseExpandKt.requestStoragePermission(this, false, () -> {
                return null;
            });
            onGetToImageFail(requestId);
        }

    }

    /**
     * 拍照获取图片
     */
    protected void getFromCamera(int requestId) {
        //检测相机权限
        id = requestId;
        // Same pattern as the album: with the permission held, the camera writes into a freshly
        // made filePic, otherwise the permission is asked for and failure is reported.
        int checkCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (checkCameraPermission == PackageManager.PERMISSION_GRANTED) {
            //已有权限

            //生成匿名图片的路径

            makeNewPicFile();
            PhotoOrCameraUtil.takePhoto(AbstractReadImageCreameActivity.this, filePic, 12331);
        } else {
            BaseExpandKt.requestCameraPermission(this, false, () -> {
                return null;
            });
            onGetToImageFail(requestId);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch not handled by a view is consumed by the activity.
        return true;
    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results for the three listed codes report failure for the current
        // id; nothing non-OK reaches handleImageResult.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 12331 || requestCode == 12333 || requestCode == 12342) {
                takePicturePopDismiss();
            }
            return;
        }

        PhotoOrCameraUtil.handleImageResult(id, filePic, fileZoom, requestCode, resultCode, data, this, this);

    }

    /**
     * 处理异常
     * 如没有权限
     */

    @Override
    public void onGetToImageFail(int requestId) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All generated files go under root; restore may replace it with the saved path.
        root = PhotoOrCameraUtil.makeRootDir(this, false);
        // With the default return of true, every onCreate requests permissions with code 1, and a
        // denial is reported by onRequestPermissionsResult.
        if (needsStoragePermission()) {
            PhotoOrCameraUtil.requestCameraPermissions(this, 1);
        }

    }

    /**
     * Override to return false to skip the permission request in onCreate.
     */
    public boolean needsStoragePermission() {
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 1 is handled; the first denied entry shows a toast and ends the loop.
        if (requestCode == 1) {
            if (QuickWorkUtils.isNotEmptyArray(permissions)) {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showShort(this, "您已禁止拍照或相册获取图片权限，需要在设置中手动开启。");
                        return;
                    }
                }
            }
        }
    }


    public void setNeedCrop(int requestId, boolean needCrop) {
        ReadImageConfig config = getConfig(requestId);
        config.needCrop = needCrop;
    }



    /**
     * Sets aspect ratio and output size together through the same lazily created config.
     */
    public void setAspectWH_and_outWH(int requestId, int aspectW, int aspectH, int outW, int outH) {
        ReadImageConfig config = getConfig(requestId);
        config.aspectW = aspectW;
        config.aspectH = aspectH;
        config.outW = outW;
        config.outH = outH;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Literal keys must match those written in onSaveInstanceState; count here overwrites the
        // static value shared by all instances.
        count = savedInstanceState.getInt("KEY_READ_IMAGE_COUNT");
        id = savedInstanceState.getInt("KEY_READ_IMAGE_ID");
        String pic = savedInstanceState.getString("KEY_READ_IMAGE_FILE_PIC_PATH");
        if (pic != null) filePic = new File(pic);

        pic = savedInstanceState.getString("KEY_READ_IMAGE_FILE_ZOOM_PATH");
        if (pic != null) fileZoom = new File(pic);

        pic = savedInstanceState.getString("KEY_READ_IMAGE_FILE_ROOT_PATH");
        if (pic != null) root = new File(pic);

        resultFileName = savedInstanceState.getString("KEY_READ_IMAGE_RESULT_FILE_NAME");
        // Replaces the whole map; onSaveInstanceState always writes this key.
        configArray = (HashMap<Integer, ReadImageConfig>) savedInstanceState.getSerializable("KEY_READ_IMAGE_CONFIG");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("KEY_READ_IMAGE_COUNT", count);
        outState.putInt("KEY_READ_IMAGE_ID", id);
        if (filePic != null)
            outState.putString("KEY_READ_IMAGE_FILE_PIC_PATH", filePic.getAbsolutePath());
        if (fileZoom != null)
            outState.putString("KEY_READ_IMAGE_FILE_ZOOM_PATH", fileZoom.getAbsolutePath());
        if (root != null)
            outState.putString("KEY_READ_IMAGE_FILE_ROOT_PATH", root.getAbsolutePath());
        if (resultFileName != null)
            outState.putString("KEY_READ_IMAGE_RESULT_FILE_NAME", resultFileName);

        // Written even when empty so restore always finds a map.
        outState.putSerializable("KEY_READ_IMAGE_CONFIG", configArray);

    }


    /**
     * 仅仅显示吊起相机相册
     */
    public void showFromWhere(int requestId) {
        id = requestId;
        closeInput();
        list.clear();
        list.add("相册");
        if (!TakePhotoUtils.INSTANCE.isClose())
            list.add("相机");
        // A cancel entry and a blank entry follow, so the menu has three or four entries.
        list.add("取消");
        list.add(" ");

        // DialogSettings.style is static and also affects dialogs built later.
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;
        // With no cancel button and setCancelable(false), the menu closes through an entry or the
        // back callback, which returns false.
        BottomMenu.build(this).setMenuTextList(list)
                .setOnMenuItemClickListener((name, index) -> onSourceSelected(requestId, name, index))
                .setShowCancelButton(false)
                .setCancelable(false)
                .setOnBackClickListener(() -> shouldBlockBack())
                .show();
    }

    /**
     * Matches by label, not by index, because the camera entry is optional; the cancel and blank
     * entries fall through to onDialogDismiss.
     */
    private void onSourceSelected(int requestId, String name, int index) {
        if (TextUtils.equals(list.get(index), "相机")) {
            isSelectPhoto=true;
            getFromCamera(requestId);
        } else if (TextUtils.equals(list.get(index), "相册")) {
            isSelectPhoto=true;
            getFromAlbum(requestId);
        }else {
            onDialogDismiss();
        }
    }

    private static boolean shouldBlockBack() {
        return false;
    }

    /**
     * Empty hook for subclasses, run when the cancel or blank entry is chosen.
     */
    protected void onDialogDismiss() {
    }


    /**
     * Reports failure for the current id; overriding it changes the reaction to cancelled results.
     */
    protected void takePicturePopDismiss() {
        onGetToImageFail(id);
    }

    /**
     * Handles clicks in takePicturePop. For album or camera, the dismiss listener is cleared first
     * so dismissing does not also run it, and then the request starts for the stored id.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // This local id hides the field, so the stored request id is read below through the
            // qualified AbstractReadImageCreameActivity.this.id.
            int id = v.getId();

            if (id == R.id.album) {
                takePicturePop.setOnDismissListener(null);
                takePicturePop.dismiss();
                getFromAlbum(AbstractReadImageCreameActivity.this.id);

            } else if (id == R.id.camera) {
                takePicturePop.setOnDismissListener(null);
                takePicturePop.dismiss();
                getFromCamera(AbstractReadImageCreameActivity.this.id);

            } else if (id == R.id.cancle) {
                // Cancel and any other view both dismiss the popup and then report failure for the
                // current id.
                takePicturePop.dismiss();
                takePicturePopDismiss();


            } else {
                takePicturePop.dismiss();
                takePicturePopDismiss();

            }

        }
    };

    /**
     * 获取文件路径等
     */
    private void makeNewPicFile() {
        //生成匿名图片的路径
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss");
        // Base name is milliseconds + "_" + count; for example, T with count 2 gives "T_2" and
        // count becomes 3.
        resultFileName = System.currentTimeMillis() + "_" + (count++);

        // Both files share the base name under root and differ only by prefix.
        filePic = new File(root, "image_pic_" + resultFileName + ".jpg");  //图片文件
        fileZoom = new File(root, "image_zoom_" + resultFileName + ".jpg");

        boolean b = filePic.exists();
        b = fileZoom.exists();
    }

}
