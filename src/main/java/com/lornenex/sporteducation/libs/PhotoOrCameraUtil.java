/*
 * Launches the system gallery picker, camera capture and crop activities, and turns their results
 * into a validated image file. Callers start takePhoto or pickImageFromGallery, then pass their
 * onActivityResult values to handleImageResult. That method asks the ReadImageInterface callback
 * for a ReadImageConfig, optionally chains into startCrop, and checks the final file with
 * checkImageFile before reporting success or failure. getFileUri gives FileProvider content URIs
 * on Android N and later, and grantUriPermissionsToIntent extends read or write access to every
 * activity that can handle an intent. Camera and external storage permissions are checked and
 * requested together.
 */
package com.lornenex.sporteducation.libs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.utils.MiPictureHelper;

import java.io.File;
import java.util.List;

/**
 * 调用系统相册、照相机工具类<br>
 * 默认配置可以修改<br>
 * 需要权限：
 * <p>
 * &lt;uses-permission android:name="android.permission.CAMERA" /&gt;
 * <br>&lt;uses-feature android:name="android.hardware.camera"
 * android:required="false" /&gt;
 * <br>&lt;uses-permission
 * android:name="android.permission.READ_EXTERNAL_STORAGE" /&gt; <br>
 * &lt;uses-permission
 * android:name="android.permission.WRITE_EXTERNAL_STORAGE" /&gt;
 * </p>
 */
public class PhotoOrCameraUtil {
    private static final String TAG = "PhotoOrCameraUtil";
    /**
     * handleImageResult compares against these values to choose the gallery, camera or crop
     * branch. startCrop is launched with PICTURE_FROM_CROP.
     */
    private static final int PICTURE_FROM_CAMERA = 12331;
    private static final int PICTURE_FROM_CROP = 12333;
    private static final int PICTURE_FROM_GALLERY = 12342;
    /**
     * Shared template that getDefaultConfig hands out copies of.
     */
    private static ReadImageConfig defaultConfig = new ReadImageConfig();

    /**
     * 请求拍照权限
     */
    public static boolean requestCameraPermissions(Activity activity, int camera_need_request) {
        // Returns true only when camera, read storage and write storage are all granted already.
        // Otherwise a request may be issued and false is returned, with the user's answer arriving
        // later under the given request code.
        return checkOrRequestPermissions(activity, camera_need_request);
    }

    public static boolean pickImageFromGallery(Activity activity, int requestCode) {
        try {
            // Any exception from the launch, such as no activity handling ACTION_PICK, is reported
            // with a gallery-permission toast and a false result.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            ToastUtils.showToast("您已禁止相册权限，需要在设置中手动开启。");
            e.printStackTrace();
            return false;
        }
    }

    public static void takePhoto(Activity activity, File file, int requestCode) {
        try {
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The camera app writes into this URI, which is a FileProvider content URI on N and
            // later. The grants are therefore added both as intent flags and per handling package.
            Uri temp = PhotoOrCameraUtil.getFileUri(activity, file);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, temp);
            grantUriPermissionsToIntent(activity, takePhotoIntent, temp, true);
            activity.startActivityForResult(takePhotoIntent, requestCode);
        } catch (Exception e) {
            // On any failure, storage and camera permissions are requested and a toast is shown.
            // The capture is not retried here.
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, 1);
            ToastUtils.showToast("您已禁止相机权限，需要在设置中手动开启。");
            e.printStackTrace();
        }
    }

    public static ReadImageConfig getDefaultConfig() {
        // Returns a field-by-field copy so callers can edit their config without changing the
        // shared default.
        return defaultConfig.clone();
    }

    public static boolean checkImageFile(Context context, File file, ReadImageConfig config) {
        // Checks run in order: byte size, then decodability, then minimum and maximum dimensions.
        // The first failure returns false and only logs the reason. Example with defaults: a 12 MB
        // file exceeds 10,485,760 bytes and is rejected before decoding, and a 15x300 image fails
        // the 20x20 minimum.
        long filesize = file.length();
        if (filesize > config.checkMaxLength) {
            //不能大于最大文件大小
            String string = "图片文件为" + formatFileSize(filesize) + "，不能大于" + formatFileSize(config.checkMaxLength);
            LogUtils.debug(TAG, "checkWHL: tip=" + string);
            return false;
        }

        // The whole image is decoded only to read its width and height. An undecodable file gives
        // a null bitmap and false.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //小于最小宽高
        if (width < config.checkMinW || height < config.checkMinH) {
            String string = "图片宽高为" + "[" + width + "*" + height + "]，" + "不能小于" + "宽高[" + config.checkMinW + "*" + config.checkMinH + "]";
            LogUtils.debug(TAG, "checkWHL: tip=" + string);
            return false;
        }
        //大于最大宽高
        if (width > config.checkMaxW || height > config.checkMaxH) {
            String string = "图片宽高为" + "[" + width + "*" + height + "]，" + "不能大于" + "宽高[" + config.checkMaxW + "*" + config.checkMaxH + "]";
            LogUtils.debug(TAG, "checkWHL: tip=" + string);
            return false;
        }
        return true;
    }

    private static boolean checkOrRequestPermissions(Activity activity, int camera_need_request) {
        String[] permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //三项权限均已授予
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Below API 23 no request is made and false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A toast appears only when the system reports a rationale should be shown for camera
            // or, failing that, for read storage. The request is issued either way, and the answer
            // comes back under camera_need_request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.CAMERA)) {
                ToastUtils.showShort(activity, "您已禁止相机权限，需要在设置中手动开启。");
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ToastUtils.showShort(activity, "您已禁止内存读写权限，需要在设置中手动开启。");
            }
            ActivityCompat.requestPermissions(activity, permissions, camera_need_request);

        }
        return false;
    }
    public static Uri getFileUri(Context context, File file) {
        // The authority is the application package name plus ".fileprovider", so a FileProvider
        // must be declared with that authority. Example: package a.b gives a.b.fileprovider.
        // Before N a plain file URI is returned instead.
        String authority = context.getApplicationContext().getPackageName();
        LogUtils.debug(TAG, "getFileUriV7:file exist?:" + file.exists() + " filepath=" + file.getAbsolutePath());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        } else {
            return FileProvider.getUriForFile(context, authority + ".fileprovider", file);
        }
    }

    /**
     * 格式化文件尺寸
     */
    public static String formatFileSize(long length) {
        String tip;
        // Uses binary units. From 1,048,576 bytes the value is shown in M with three decimals,
        // from 1024 in K, and otherwise in bytes. Examples: 1,572,864 gives "1.500M", 2048 gives
        // "2.000K" and 500 gives "500字节". Negative lengths also take the bytes branch.
        // String.format uses the default locale, so the decimal separator can vary.
        if (length >= 1024 * 1024) {// 如果长度大于1024*1024，单位转换为M
            float temp = (float) length / (float) (1024 * 1024);
            tip = String.format("%.3f", temp) + "M";
        } else if (length >= 1024) {// 如果长度大于1024，单位转换为K
            float temp = (float) length / (float) 1024;
            tip = String.format("%.3f", temp) + "K";
        } else if (length < 1024 && length >= 0) {// 如果长度在0至1024之间(无需动单位)
            tip = length + "字节";
        } else {// 其他情况(无需动单位)
            tip = length + "字节";
        }
        LogUtils.debug(TAG, "getKM: " + tip);
        return tip;
    }

    public static File getFileFromIntent(Context context, Intent data) {
        // data must be non-null and carry a URI. The path is read from the MediaStore DATA column.
        Uri uri = data.getData();
        String[] proj = {MediaStore.Images.Media.DATA};

        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        String actual_image_path;
        // When a cursor comes back, a missing column or empty result gives a null path. Only a
        // null cursor falls back to MiPictureHelper.getPath. An empty or null path makes the
        // method return null.
        if (cursor != null) {
            int column_index = cursor.getColumnIndex(proj[0]);
            actual_image_path = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
            cursor.close();
        } else {
            actual_image_path = MiPictureHelper.getPath(context, uri);
        }

        if (TextUtils.isEmpty(actual_image_path)) {
            return null;
        } else {
            return new File(actual_image_path);
        }
    }

    public static void grantUriPermissionsToIntent(Context context, Intent intent, Uri fileUri, boolean writeAble) {
        // Adds the read-only or read-write grant flags to the intent. It then grants the same
        // flags on fileUri to every package whose activity resolves the intent, so whichever
        // handler runs already holds access.
        int flags = writeAble ?
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION:
                Intent.FLAG_GRANT_READ_URI_PERMISSION;
        intent.addFlags(flags);
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, fileUri, flags);
        }
    }

    public static File makeRootDir(Activity activity, boolean useExternal) {
        // When useExternal is false, the external cache dir is tried first, then the internal
        // cache dir. Next comes the external storage root, and last the internal files dir. Each
        // fallback is used only if the previous choice is null or not writable. When useExternal
        // is true, the two cache dirs are skipped.
        File sdDir = null;
        if (!useExternal) {
            sdDir = activity.getExternalCacheDir();
        }

        if (sdDir == null || !sdDir.canWrite()) {
            if (!useExternal) {
                sdDir = activity.getCacheDir();
            }
            if (sdDir == null
                    || !sdDir.canWrite()) {
                sdDir = Environment.getExternalStorageDirectory();
            }
            if (sdDir == null || !sdDir.canWrite())
                sdDir = activity.getFilesDir();
        }

        // A "CSEA" subfolder is created under the chosen directory and returned even if mkdirs
        // reports failure.
        File baseDir = new File(sdDir, "CSEA");
        baseDir.mkdirs();
        LogUtils.error(TAG, "makeRootDir: " + baseDir.getAbsolutePath());
        return baseDir;
    }

    /**
     * Activity页面中写的 onActivityResult
     *
     * @param picFromCamera 拍照保存的文件
     * @param picFromCrop   裁剪输出的文件
     * @param callback      结果回调
     */
    public static void handleImageResult(int requestCode, File picFromCamera, File picFromCrop, int resultCode, int picFromGallery, Intent data, Activity activity, ReadImageInterface callback) {
        // The branch is chosen by comparing resultCode with the three private constants. Any other
        // value invokes no callback at all.
        if (resultCode == PICTURE_FROM_GALLERY) {//从图库中选取
            if (data == null) {
                callback.onGetToImageFail(requestCode);
                return;
            }
            // The config is fetched per request code, and only after a result intent is known to
            // be present.
            ReadImageConfig config = callback.getConfig(requestCode);
            File file = PhotoOrCameraUtil.getFileFromIntent(activity, data);
            if (file == null) {
                callback.onGetToImageFail(requestCode);
                return;
            }
            // The URI is built before the crop decision because it is both the crop input and the
            // URI reported on success.
            Uri temp = PhotoOrCameraUtil.getFileUri(activity, file);
            if (config.needCrop) {
                PhotoOrCameraUtil.startCrop(activity, temp, picFromCrop, PICTURE_FROM_CROP, config);
            } else {
                File gallery = PhotoOrCameraUtil.getFileFromIntent(activity, data);
                if (PhotoOrCameraUtil.checkImageFile(activity, gallery, config)) {
                    callback.onGetToImage(requestCode, gallery, temp);
                } else {
                    callback.onGetToImageFail(requestCode);
                }
            }
        } else if (resultCode == PICTURE_FROM_CAMERA) {   //拍照
            ReadImageConfig config = callback.getConfig(requestCode);
            // The camera output is whatever file the caller passed to takePhoto, so that same File
            // must be supplied here.
            Uri temp = PhotoOrCameraUtil.getFileUri(activity, picFromCamera);
            if (config.needCrop) {
                // When cropping, no callback runs now. The outcome arrives later through the crop
                // branch.
                PhotoOrCameraUtil.startCrop(activity, temp, picFromCrop, PICTURE_FROM_CROP, config);
            } else {
                if (PhotoOrCameraUtil.checkImageFile(activity, picFromCamera, config)) {
                    callback.onGetToImage(requestCode, picFromCamera, temp);
                } else {
                    callback.onGetToImageFail(requestCode);
                }
            }
        } else if (resultCode == PICTURE_FROM_CROP) { //裁剪
            ReadImageConfig config = callback.getConfig(requestCode);
            // The crop output is validated with the same config and reported together with a
            // freshly built URI.
            if (PhotoOrCameraUtil.checkImageFile(activity, picFromCrop, config)) {
                callback.onGetToImage(requestCode, picFromCrop, PhotoOrCameraUtil.getFileUri(activity, picFromCrop));
            } else {
                callback.onGetToImageFail(requestCode);
            }
        }
    }

    /**
     * 裁剪图片方法
     *
     * @param picCrop 裁剪输出文件
     */
    public static void startCrop(Activity activity, Uri uri, File picCrop, int requestCode, ReadImageConfig config) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        LogUtils.error(TAG, "按时哈sfhaoangfpoaisf" + uri);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", config.aspectW);
        intent.putExtra("aspectY", config.aspectH);
        // outputX outputY 是裁剪图片宽高
        if (config.outW > 0) {
            intent.putExtra("outputX", config.outW);//去显示的最大区域
        }
        if (config.outH > 0) {
            intent.putExtra("outputY", config.outH);//去显示的最大区域
        }
        // return-data false asks the cropper to write the image to the EXTRA_OUTPUT target instead
        // of returning a bitmap in the result.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // The output goes to picCrop through its provider URI, with write access granted to
        // handling packages before launch.
        Uri cropOutput = PhotoOrCameraUtil.getFileUri(activity, picCrop);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutput);
        PhotoOrCameraUtil.grantUriPermissionsToIntent(activity, intent, cropOutput, true);
        activity.startActivityForResult(intent, requestCode);
    }
}
