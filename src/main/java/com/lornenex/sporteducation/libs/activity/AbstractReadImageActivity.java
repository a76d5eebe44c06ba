/*
 * Lets a subclass obtain an image from the gallery or the camera, tagged with an integer request
 * id. showFromWhere opens a bottom menu. The chosen entry requests the permission, builds a fresh
 * file pair under root and launches the picker or the camera. onActivityResult then passes the
 * current id, those files and this activity to PhotoOrCameraUtil.handleImageResult. Settings for
 * each request id are kept in configArray, created on demand by getConfig and changed by the
 * setters before a request starts. The id, paths, counter and configs are saved with instance
 * state, so a result that arrives after the activity is recreated still finds them.
 */
package com.lornenex.sporteducation.libs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.lornenex.baselib.BaseExpandKt;
import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.common.presenter.impl.BasePresenter;
import com.lornenex.baselib.mvp.view.IBaseView;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.common.utils.TakePhotoUtils;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * V and P go straight to RootActivity; this class only adds the image-request state and callbacks
 * on top.
 */
public abstract class AbstractReadImageActivity<V extends IBaseView, P extends BasePresenter<V>> extends RootActivity<V, P> implements ReadImageInterface {

    /**
     * Bundle keys used in matching pairs by onSaveInstanceState and onRestoreInstanceState;
     * changing one side loses that value after recreation.
     */
    private static final String KEY_READ_IMAGE_COUNT = "KEY_READ_IMAGE_COUNT";

    /**
     * Static, so every instance in the process shares it. Each file name appends it and then
     * increments it, so two names made in the same millisecond T still differ: T_0, then T_1.
     */
    private static int count = 0;  //用于保存上一次，防止生成重复的文件
    private static final String KEY_READ_IMAGE_ID = "KEY_READ_IMAGE_ID";   //当前请求的id
    private static final String KEY_READ_IMAGE_FILE_PIC_PATH = "KEY_READ_IMAGE_FILE_PIC_PATH";
    private static final String KEY_READ_IMAGE_FILE_ZOOM_PATH = "KEY_READ_IMAGE_FILE_ZOOM_PATH";

    private static final String KEY_READ_IMAGE_FILE_ROOT_PATH = "KEY_READ_IMAGE_FILE_ROOT_PATH";//图片保存路径
    private static final String KEY_READ_IMAGE_RESULT_FILE_NAME = "KEY_READ_IMAGE_RESULT_FILE_NAME";
    private static final String KEY_READ_IMAGE_CONFIG = "KEY_READ_IMAGE_CONFIG";

    //保存的状态数据

    private File root = null;//图片保存路径
    /**
     * Camera output target; makeNewPicFile replaces it on every request and it is handed to
     * handleImageResult.
     */
    private File filePic = null;
    private File fileZoom = null;  //剪切出来的图存放地址

    private String resultFileName = null;//图片文件名
    /**
     * Only one request is tracked at a time; each new call overwrites this, and the result is
     * reported under whichever id was set last.
     */
    private int id = 0; //当前请求的id


    /**
     * Settings per request id, filled lazily by getConfig; the whole map is written with
     * putSerializable, so ReadImageConfig values must be serializable.
     */
    private HashMap<Integer, ReadImageConfig> configArray = new HashMap<>();
    /**
     * Bottom menu labels, rebuilt on each showFromWherePrv call and read back by index in the
     * click listener.
     */
    private List<String> list = new ArrayList<>();

    protected TakePicturePop takePicturePop;
    /**
     * Set when a menu entry is chosen so the dismiss listener can tell a selection apart from a
     * plain dismiss.
     */
    private boolean isSelectPhoto=false;




    /**
     * peekDecorView returns null before the window's decor exists, and then there is nothing to
     * hide the keyboard from.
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
        // Returns the same stored object on later calls for that id, so the setters below modify
        // the config that handleImageResult will later look up.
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
        // Set before the permission request because both the callback and onActivityResult read
        // it.
        id = requestId;
        BaseExpandKt.requestStoragePermission(this, false, () -> {
            makeNewPicFile();
            // The new file pair is made before launching, so handleImageResult gets paths for this
            // request. A false return from the launch reports failure for the id.
            if (!PhotoOrCameraUtil.pickImageFromGallery(AbstractReadImageActivity.this, 12342)) {
                ToastUtils.showShort(AbstractReadImageActivity.this, "打开相册失败");
                onGetToImageFail(requestId);
            }
            return null;
        });
    }

    /**
     * 拍照获取图片
     */
    protected void getFromCamera(int requestId) {
        //检测相机权限
        id = requestId;
        BaseExpandKt.requestCameraPermission(this, false, () -> {
            makeNewPicFile();
            // filePic must already exist as a File object here, since it is the camera's output
            // target; makeNewPicFile just set it.
            PhotoOrCameraUtil.takePhoto(AbstractReadImageActivity.this, filePic, 12331);
            return null;
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the activity itself, that is, one that no view
        // handled.
        return true;
    }


    public void isTipSizeNotOk(boolean bool, int requestId) {
        ReadImageConfig config = getConfig(requestId);
        config.tipSizeNotOk = bool;
    }

    /**
     * Builds pre + date + "_" + count + suffix and advances count; for example, pre "a_", suffix
     * ".jpg" and count 3 give "a_<date>_3.jpg", and count becomes 4.
     */
    protected String makeTempFileNme(String pre, String suffix) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss");
        String date = dateFormat.format(new Date(System.currentTimeMillis()));
        StringBuilder builder = new StringBuilder()
                .append(date).append("_").append(count++);

        return pre + builder.toString() + suffix;
    }

    /**
     * Relies on root, which onCreate sets, so call this only after onCreate.
     */
    protected String makeTempPath(String pre, String suffix) {
        File path = new File(root, makeTempFileNme(pre, suffix));
        return path.getAbsolutePath();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Non-OK results never reach handleImageResult. For the three listed request codes,
        // failure is reported for the current id; other codes are ignored.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 12331 || requestCode == 12333 || requestCode == 12342) {
                takePicturePopDismiss();
            }
            return;
        }

        // id, filePic and fileZoom are the values from the request that launched this result, or
        // the restored ones after recreation.
        PhotoOrCameraUtil.handleImageResult(id, filePic, fileZoom, requestCode, resultCode, data, this, this);

    }

    /**
     * Subclasses receive the final image as a file and a uri.
     */
    @Override
    public abstract void onGetToImage(int requestId, File file, Uri uri);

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
        // Every generated path lives under this directory; onRestoreInstanceState may replace it
        // with the saved path.
        root = PhotoOrCameraUtil.makeRootDir(this, false);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For request code 1, the first denied permission shows one toast and stops the loop;
        // grantResults is indexed by permission position.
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


    /**
     * Like the setters below, this goes through getConfig, so calling it before any request
     * creates the default config first.
     */
    public void setNeedCrop(int requestId, boolean needCrop) {
        ReadImageConfig config = getConfig(requestId);
        config.needCrop = needCrop;
    }

    public void setCheckMaxWH(int requestId, int checkMaxW, int checkMaxH) {
        ReadImageConfig config = getConfig(requestId);
        config.checkMaxW = checkMaxW;
        config.checkMaxH = checkMaxH;
    }

    public void setCheckMinWH(int requestId, int checkMinW, int checkMinH) {
        ReadImageConfig config = getConfig(requestId);
        config.checkMinW = checkMinW;
        config.checkMinH = checkMinH;
    }

    public void setAspectWH_and_outWH(int requestId, int aspectW, int aspectH, int outW, int outH) {
        ReadImageConfig config = getConfig(requestId);
        config.aspectW = aspectW;
        config.aspectH = aspectH;
        config.outW = outW;
        config.outH = outH;
    }

    /**
     * Changes only the output size and leaves the aspect ratio as it was.
     */
    public void setOutWH(int requestId, int outW, int outH) {
        ReadImageConfig config = getConfig(requestId);
        config.outW = outW;
        config.outH = outH;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // count is static, so restoring it also resets the value shared by every other instance.
        count = savedInstanceState.getInt(KEY_READ_IMAGE_COUNT);
        id = savedInstanceState.getInt(KEY_READ_IMAGE_ID);
        String pic = savedInstanceState.getString(KEY_READ_IMAGE_FILE_PIC_PATH);
        if (pic != null) filePic = new File(pic);

        pic = savedInstanceState.getString(KEY_READ_IMAGE_FILE_ZOOM_PATH);
        if (pic != null) fileZoom = new File(pic);

        pic = savedInstanceState.getString(KEY_READ_IMAGE_FILE_ROOT_PATH);
        if (pic != null) root = new File(pic);

        resultFileName = savedInstanceState.getString(KEY_READ_IMAGE_RESULT_FILE_NAME);
        // Replaces the whole map with the saved one; onSaveInstanceState always writes this key.
        configArray = (HashMap<Integer, ReadImageConfig>) savedInstanceState.getSerializable(KEY_READ_IMAGE_CONFIG);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_READ_IMAGE_COUNT, count);
        outState.putInt(KEY_READ_IMAGE_ID, id);
        if (filePic != null)
            outState.putString(KEY_READ_IMAGE_FILE_PIC_PATH, filePic.getAbsolutePath());
        if (fileZoom != null)
            outState.putString(KEY_READ_IMAGE_FILE_ZOOM_PATH, fileZoom.getAbsolutePath());
        if (root != null)
            outState.putString(KEY_READ_IMAGE_FILE_ROOT_PATH, root.getAbsolutePath());
        if (resultFileName != null)
            outState.putString(KEY_READ_IMAGE_RESULT_FILE_NAME, resultFileName);

        // Written even when empty so restore always has a map to read.
        outState.putSerializable(KEY_READ_IMAGE_CONFIG, configArray);

    }


    public void setCheckMaxLength(int requestId, long checkMaxLength) {
        ReadImageConfig config = getConfig(requestId);
        config.checkMaxLength = checkMaxLength;
    }

    /**
     * 仅仅显示吊起相机相册
     */
    public void showFromWhere(int requestId) {
        // Public entry point that delegates to the package-private showFromWherePrv.
        showFromWherePrv(requestId);
    }

    void showFromWherePrv(int requestId) {
        id = requestId;
        // Hides the keyboard so it does not sit over the bottom menu.
        closeInput();
        list.clear();
        list.add("相册");
        // The camera entry appears only while TakePhotoUtils reports not closed, so the menu has
        // one or two entries.
        if (!TakePhotoUtils.INSTANCE.isClose())
            list.add("相机");
        // DialogSettings.style is static, so this also applies to any dialog built afterwards.
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;
        BottomMenu.build(this).setMenuTextList(list)
                .setOnMenuItemClickListener((text, index) -> {
                    // Matches by label, since position 1 exists only when the camera entry exists;
                    // any entry other than the camera opens the album.
                    if (TextUtils.equals(list.get(index), "相机")) {
                        isSelectPhoto=true;
                        getFromCamera(requestId);
                    }else {
                        isSelectPhoto=true;
                        getFromAlbum(requestId);
                    }
                })
                .setOnDismissListener(() -> {
                    // onDialogDismiss runs only when no entry was chosen. The flag is then cleared
                    // so the next menu starts fresh.
                    if(!isSelectPhoto){
                        onDialogDismiss();
                    }
                    isSelectPhoto=false;
                })
                .show();
    }

    /**
     * Empty hook for subclasses, called when the menu closes without a choice.
     */
    protected void onDialogDismiss() {

    }



    /**
     * 获取文件路径等
     */
    private void makeNewPicFile() {
        //生成匿名图片的路径
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss");
        // Base name is milliseconds + "_" + count; for example, T with count 5 gives "T_5" and
        // count becomes 6.
        resultFileName = System.currentTimeMillis() + "_" + (count++);

        // Both files share the base name and differ only by prefix, so a pair always belongs to
        // one request.
        filePic = new File(root, "image_pic_" + resultFileName + ".jpg");  //图片文件
        fileZoom = new File(root, "image_zoom_" + resultFileName + ".jpg");

        boolean b = filePic.exists();
        b = fileZoom.exists();
    }

    /**
     * Reports failure for the current id; subclasses can override it to react to a cancelled or
     * failed pick.
     */
    protected void takePicturePopDismiss() {
        onGetToImageFail(id);
    }

}
