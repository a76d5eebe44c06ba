/*
 * Singleton that runs image and video selection from the album or the camera through the
 * ImagePicker library and hands the chosen items back in several shapes. Builder-style setters
 * (withCrop, withCropSize, withMimeType, withSinglePick) change settings held in the object, and
 * those settings stay in force for every later call because the object is shared. showDialog shows
 * a bottom menu whose choice goes to onMenuItemClick, while openImagePicker opens the picker
 * directly. Each pick callback stores its items in selectedItems and then calls
 * startEmptyActivityForResult on the activity. The resultTo* methods read selectedItems after
 * that, and cacheVideoFrame turns a video into a cached JPEG frame.
 */
package com.lornenex.baselib.utils.pic_select.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.lornenex.baselib.R
import com.lornenex.baselib.common.activity.startEmptyActivityForResult
import com.lornenex.baselib.requestPhotoPermission
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.ToastUtils
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.BottomMenu
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.bean.selectconfig.CropConfig
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object TakePhotoUtils {
    /**
     * Callback run when the bottom menu opened by showDialog is dismissed, whatever way it closes.
     */
    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * Crop ratio passed to both the album picker and the camera CropConfig; both values stay 0
     * until withCropSize sets them.
     */
    private var cutHeight: Int = 0
    private var cutWidth: Int = 0
    private var enableCrop: Boolean = false
    private var albumOnly = false
    private var singlePick: Boolean = false
    private var dismissListener: OnDismissListener? = null
    /**
     * Items from the most recent pick callback. Each callback replaces the list rather than
     * appending to it, so only the last pick is seen by the resultTo* methods.
     */
    private var selectedItems: MutableList<ImageItem> = mutableListOf()
    /**
     * Built once when the object is initialised; with albumOnly false this is the two-entry array.
     * onMenuItemClick looks up labels here by the menu index, so the order must match what
     * BottomMenu shows.
     */
    private var menuNames = if (albumOnly) arrayOf("相册") else arrayOf("相册", "相机")

    //判断当前Android版本是否为Q
    fun isAndroidQ(): Boolean {
        // True on API level 29 (Android Q) and above.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
    }

    private var pickType: Int = 1
    private var mimeTypes = MimeType.ofImage()
    private var tempPath = ""

    /**
     * Opens the picker with a limit of one item and the camera tile shown, using the current
     * mimeTypes and singlePick settings. It does not apply the crop settings.
     */
    fun openImagePicker(activity: Activity) {
        ImagePicker.withMulti(CustomImgPickerPresenter())
            .mimeTypes(mimeTypes)
            .setSinglePickImageOrVideoType(singlePick)
            .setMaxCount(1)
            .showCamera(true)
            .pick(activity) { items -> onImagesPicked(activity, items) }
    }

    /**
     * The three parameters are not read; the file comes from the first stored item. Priority is
     * the crop output, then the content URI resolved through PictureFileUtils.getPath, then the
     * raw path. The returns inside let leave the whole function. An empty selection shows a toast
     * and yields null.
     */
    fun resultToImageFile(resultCode: Int, requestCode: Int, data: Intent): File? {
        return if (selectedItems.isNotEmpty()) {
            selectedItems[0].let {
                when {
                    it.cropUrl != null && it.cropUrl.isNotEmpty() -> {
                        Log.e("displayImage", "displayImage_getCropUrl: " + it.cropUrl)
                        return File(it.cropUrl)
                    }
                    it.uri != null -> {
                        Log.e("displayImage", "displayImage_getUri: " + it.uri)
                        val path = PictureFileUtils.getPath(it.uri)
                        Log.e(
                            "displayImage",
                            "displayImage_getPath(uri): " + PictureFileUtils.getPath(it.uri)
                        )
                        return File(path)
                    }
                    else -> {
                        Log.e("displayImage", "displayImage_path: " + it.path)
                        return File(it.path)
                    }
                }
            }
        } else {
            ToastUtils.showToast("图片为空")
            null
        }
    }

    /**
     * Union of every video and image type, used by withMimeType when the code matches neither
     * category.
     */
    fun getAllMimeTypes(): Set<MimeType> {
        return mutableSetOf<MimeType>().apply {
            addAll(MimeType.ofVideo())
            addAll(MimeType.ofImage())
        }
    }

    /**
     * Converts every stored item, not just the first. Priority here is cropUrl, then path, then
     * the URI. The one resolved path is copied into all four path fields, and isCut is forced
     * true, so consumers reading any of them get the same file. An empty selection returns an
     * empty list with no toast.
     */
    fun resultToLocalMedia(resultCode: Int, requestCode: Int, data: Intent): List<LocalMedia>? {
        val temp = mutableListOf<LocalMedia>()

        if (selectedItems.isNotEmpty()) {
            selectedItems.forEach {
                val localMedia = LocalMedia()
                val path: String = when {
                    it.cropUrl != null && it.cropUrl.isNotEmpty() -> {
                        Log.e("displayImage", "displayImage_getCropUrl: " + it.cropUrl)
                        it.cropUrl
                    }
                    it.path != null -> {
                        Log.e("displayImage", "displayImage_path: " + it.path)
                        it.path
                    }
                    else -> {
                        Log.e("displayImage", "displayImage_getUri: " + it.uri)
                        val path = PictureFileUtils.getPath(it.uri)
                        Log.e(
                            "displayImage",
                            "displayImage_getPath(uri): " + PictureFileUtils.getPath(it.uri)
                        )
                        path
                    }
                }
                localMedia.androidQToPath = path
                localMedia.compressPath = path
                localMedia.cutPath = path
                localMedia.path = path
                localMedia.isCut = true
                localMedia.mimeType = if (it.isVideo) PictureMimeType.MIME_TYPE_VIDEO else PictureMimeType.MIME_TYPE_IMAGE
                temp.add(localMedia)
            }
        }
        return temp
    }

    /**
     * Same as resultToImageFile, except that the raw path is tried before the URI.
     */
    fun resultToVideoFile(resultCode: Int, requestCode: Int, data: Intent): File? {
        return if (selectedItems.isNotEmpty()) {
            selectedItems[0].let {
                when {
                    it.cropUrl != null && it.cropUrl.isNotEmpty() -> {
                        Log.e("displayImage", "displayImage_getCropUrl: " + it.cropUrl)
                        return File(it.cropUrl)
                    }
                    it.path != null -> {
                        Log.e("displayImage", "displayImage_path: " + it.path)
                        return File(it.path)
                    }
                    else -> {
                        Log.e("displayImage", "displayImage_getUri: " + it.uri)
                        val path = PictureFileUtils.getPath(it.uri)
                        Log.e(
                            "displayImage",
                            "displayImage_getPath(uri): " + PictureFileUtils.getPath(it.uri)
                        )
                        return File(path)
                    }
                }
            }
        } else {
            ToastUtils.showToast("视频为空")
            null
        }
    }

    private fun onImagesPicked(activity: Activity, items: ArrayList<ImageItem>) {
        // Stores the picked items before starting the empty activity, so that its result handler
        // finds them in selectedItems.
        selectedItems = items
        activity.startEmptyActivityForResult()
    }

    fun withSinglePick(isSinglePickImageOrVideoType: Boolean): TakePhotoUtils {
        this.singlePick = isSinglePickImageOrVideoType
        return this
    }

    /**
     * Writes the bitmap as JPEG at quality 80. mkdir creates only the last directory level. IO
     * exceptions are caught and printed, and the same File object is returned in every case.
     */
    private fun saveBitmap(bm: Bitmap, picName: String, absolutePath: String): File? {
        val f = File(absolutePath)
        if (!f.exists()) {
            f.mkdir()
        }
        val file = File(absolutePath, picName)
        try {
            val out = BufferedOutputStream(FileOutputStream(file))
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 80, out)
                out.flush()
            } finally {
                out.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return file
    }

    /**
     * Saves a frame of the video into the app cache directory. The name is the source file name
     * followed by the current millis and ".jpg", e.g. "clip.mp4" at 123 gives "clip.mp4123.jpg".
     */
    fun cacheVideoFrame(context: Context, file: File): File? {
        val bitmap = getVideoFrame(file, context)
        if (bitmap != null){
            return saveBitmap(bitmap, file.getName() + System.currentTimeMillis() + ".jpg", context.cacheDir.absolutePath)
        }else{
            return null
        }
    }

    /**
     * Takes the sync frame closest to time 0 and releases the retriever before returning. If no
     * frame can be decoded, it falls back to a bundled mipmap resource.
     */
    private fun getVideoFrame(f: java.io.File, context: Context): Bitmap {
        var mRetriever = MediaMetadataRetriever()
        mRetriever.setDataSource(f.absolutePath)
        var bitmap = mRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        mRetriever.release()
        if(bitmap == null){
            return BitmapFactory.decodeResource(context.resources, R.mipmap.zhan_banner_new);
        }
        return bitmap
    }

    fun withCrop(enableCrop: Boolean): TakePhotoUtils {
        this.enableCrop = enableCrop
        return this
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        this.dismissListener = listener
    }

    /**
     * Maps a PictureMimeType code to ImagePicker types. The ofVideo code gives videos only and the
     * ofImage code gives images only; any other value gives both through getAllMimeTypes.
     */
    fun withMimeType(openGallery: Int): TakePhotoUtils {
        this.mimeTypes =
            if (openGallery == PictureMimeType.ofVideo()) {
                MimeType.ofVideo()
            } else if (openGallery == PictureMimeType.ofImage()) {
                MimeType.ofImage()
            } else {
                getAllMimeTypes()
            }
        return this
    }

    fun withCropSize(cutW: Int, cutH: Int) = apply {
        this.cutWidth = cutW
        this.cutHeight = cutH
    }

    /**
     * The permission request is fired with an empty callback and is not awaited, so the menu opens
     * straight away. DialogSettings.style and cancelable are global library settings. This dialog
     * is then made non-cancelable, and its dismissal is routed to dismissListener.
     */
    fun showDialog(activity: Activity) {
        if (activity is FragmentActivity) {
            activity.requestPhotoPermission { }
        }
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE
        DialogSettings.cancelable = true
        BottomMenu.show((activity as AppCompatActivity), menuNames) { text, index ->
            onMenuItemClick(activity, text, index)
        }.setStyle(DialogSettings.STYLE.STYLE_KONGZUE).setCancelable(false)
            .setOnDismissListener { onDialogDismiss() }
            .setCancelable(false)
    }

    private fun onDialogDismiss() {
        LogUtils.error("setOnDismissListener", "setOnDismissListener")
        if (dismissListener != null) {
            dismissListener!!.onDismiss()
        }
    }

    /**
     * The branch is chosen by the label at the tapped index, not by the index itself.
     */
    private fun onMenuItemClick(activity: Activity, text: String, index: Int) {
        if (TextUtils.equals(menuNames[index], "相册")) {
            ImagePicker.withMulti(CustomImgPickerPresenter())
                .setCropRatio(cutWidth, cutHeight)
                .mimeTypes(mimeTypes)
                .setSinglePickImageOrVideoType(singlePick)
                .setMaxCount(1)
                .showCamera(true)
                .cropRectMinMargin(50)
                .cropSaveInDCIM(false)
                .apply {
                    // Set == compares contents, so this holds when mimeTypes holds exactly the
                    // video types, e.g. after withMimeType(PictureMimeType.ofVideo()). The video
                    // branch ignores enableCrop and allows a single video.
                    if (mimeTypes == MimeType.ofVideo()) {
                        setSelectMode(0)
                        this.setVideoSinglePick(true)
                        this.pick(activity) { items -> onVideoPicked(activity, items) }
                    } else {
                        this.setSelectMode(if (enableCrop) 3 else 0)
                        // With crop enabled, the picker's crop flow is used and its result arrives
                        // in onMultiPicked.
                        if (enableCrop){
                            this.crop(activity) { items -> onMultiPicked(activity, items) }
                        }else{
                            this.pick(activity) { items -> onSinglePicked(activity, items) }
                        }
                    }
                }
        } else {
            // Camera crop setup reuses the ratio from withCropSize.
            val cropConfig = CropConfig()
            cropConfig.setCropRatio(cutWidth, cutHeight)
            cropConfig.cropStyle

            cropConfig.setCropRectMargin(100)
            cropConfig.setCircle(false)
            // These assignments change mimeTypes for later calls too, so an album pick after a
            // camera photo is limited to images.
            if (TextUtils.equals(menuNames[index], "拍照") || TextUtils.equals(
                    menuNames[index],
                    "相机"
                )
            ) {
                mimeTypes = MimeType.ofImage()
            } else if (TextUtils.equals(menuNames[index], "视频")) {
                mimeTypes = MimeType.ofVideo()
            }

            // Rebuilds the labels from albumOnly, giving the same array as at initialisation.
            menuNames = if (albumOnly) arrayOf("相册") else arrayOf("相册", "相机")
            if (mimeTypes == MimeType.ofVideo()) {
                // The numeric argument works out to 2*60*60*1000 = 7,200,000, which is two hours
                // in milliseconds.
                ImagePicker.takeVideo(activity,"video_" + System.currentTimeMillis(), 2 * 60 * 60 * 1000, false ){ items ->
                    onVideoCaptured(activity, items)
                }
            } else {
                // enableCrop decides whether the photo goes through CropConfig before it is
                // delivered; the two routes report to different callbacks that behave the same.
                if (enableCrop) {
                    ImagePicker.takePhotoAndCrop(
                        activity,
                        CustomImgPickerPresenter(),
                        cropConfig
                    ) { items ->
                        onCropPicked(activity, items)
                    }
                } else {
                    ImagePicker.takePhoto(
                        activity,
                        "pic_" + System.currentTimeMillis(),
                        false,
                    ) { items ->
                        onCameraPicked(activity, items)
                    }
                }
            }
        }
    }

    /**
     * This and the callbacks below match onImagesPicked: each replaces selectedItems and then
     * starts the empty activity.
     */
    private fun onVideoCaptured(activity: Activity, items: ArrayList<ImageItem>) {
        selectedItems = items
        activity.startEmptyActivityForResult()
    }

    private fun onMultiPicked(activity: Activity, items: ArrayList<ImageItem>) {
        selectedItems = items
        activity.startEmptyActivityForResult()
    }

    private fun onCropPicked(activity: Activity, items: ArrayList<ImageItem>) {
        selectedItems = items
        activity.startEmptyActivityForResult()
    }

    private fun onCameraPicked(activity: Activity, items: ArrayList<ImageItem>) {
        selectedItems = items
        activity.startEmptyActivityForResult()
    }

    private fun onSinglePicked(activity: Activity, items: ArrayList<ImageItem>) {
        selectedItems = items
        activity.startEmptyActivityForResult()
    }

    private fun onVideoPicked(activity: Activity, items: ArrayList<ImageItem>) {
        selectedItems = items
        activity.startEmptyActivityForResult()
    }
}
