/*
 * Shows a bottom menu that lets the user pick media from the album, take a photo or record a
 * video, or open an ID-card camera, and keeps both the settings and the last picked items in this
 * one shared object. Callers chain the setters first, then call showDialog, showDialogVerPic or
 * openCamera. Each picker callback stores its items in mDataList and then calls
 * startEmptyActivityForResult. The caller's result handling afterwards reads mDataList through
 * photoFileActiviResult, photosFileActiviResult or videoFileActiviResult. Settings stay in place
 * across calls until a setter or a menu action changes them.
 */
package com.lornenex.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.lornenex.baselib.common.activity.startEmptyActivityForResult
import com.lornenex.baselib.requestPhotoPermission
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.baselib.utils.pic_select.custom.CustomImgPickerPresenter
import com.lornenex.baselib.utils.pic_select.custom.PictureFileUtils
import com.lornenex.gdmap.R
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.BottomMenu
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.wildma.idcardcamera.camera.IDCardCamera
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.bean.selectconfig.CropConfig
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Being an object, every caller shares these fields, so a crop ratio or mime set chosen for one
 * screen still applies to the next screen unless it is set again.
 */
object TakePhotoUtils {
    const val CSEA = "CSEA"

    /**
     * 是否不需要拍照
     */
    var isClose = false

    /**
     * 是否选择照片
     */
    var isSelectPhoto = false
    /**
     * Passed to the album picker only in openDialog; showDialogVerPic does not apply it.
     */
    private var isSinglePickImageOrVideoType = false //只能选视频或者照片
    /**
     * Together with cutH, an aspect ratio given both to the album builder and to CropConfig, and
     * set through setWithAspectRatio.
     */
    private var cutW = 0
    private var cutH = 0
    /**
     * In the album branch this chooses crop over plain pick, and in openDialog's camera branch it
     * chooses takePhotoAndCrop over takePhoto.
     */
    private var enableCrop = false
    /**
     * Called when either bottom menu is dismissed.
     */
    private var mOnDismissListener: OnDismissListener? = null

    /**
     * Holds the items from the most recent picker callback; the result readers only read it and
     * never clear it, so repeated reads return the same items.
     */
    private var mDataList : List<ImageItem> = mutableListOf()

    /**
     * Menu labels; the click handlers branch on the label text, not on the index. It is built
     * once, while isClose is still false, so the first menu holds album and camera.
     */
    private var mList = if (isClose) arrayOf("相册") else arrayOf("相册", "相机")

    /**
     * True from API 29 (Android Q) upward.
     */
    val isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    private var selectionMode = 1
    private var freeStyleCropEnabled = false
    /**
     * Compared for equality against MimeType.ofVideo() and MimeType.ofImage(); the mixed set from
     * setOpenGallery matches neither, so each method's fallback branch handles it.
     */
    private var openGallery: Set<MimeType>? = MimeType.ofImage()
    private var filePath = ""

    /**
     * 获取视频第一帧
     */
    private fun getVideoFirstFrame(videoFile: File, context: Context): Bitmap? {
        // Asks for the sync frame closest to time 0; if no frame comes back, a bundled mipmap is
        // decoded instead. The finally block releases the retriever even when setDataSource
        // throws, and the exception then reaches the caller.
        val media = MediaMetadataRetriever()
        try {
            media.setDataSource(videoFile.absolutePath)
            //获得第一帧的图片
            return media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: BitmapFactory.decodeResource(context.resources, R.mipmap.zhan_banner_new)
        } finally {
            media.release()
        }
    }

    /**
     * 初始化对话框
     *
     * @param activity 管理类
     */
    internal fun openDialog(activity: Activity) {
        // These are global dialog settings, so they also apply to other kongzue dialogs shown
        // later.
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE
        DialogSettings.cancelable = true
        // The cast throws for any Activity that is not an AppCompatActivity; showDialog does not
        // check for this.
        BottomMenu.show(activity as AppCompatActivity, mList) { text: String?, index: Int ->
            val select = TextUtils.equals(mList[index], "相册")
            if (select) {
                // Single item, with no camera tile in the grid; the ratio only matters when crop
                // mode is used.
                val builder = ImagePicker.withMulti(CustomImgPickerPresenter())
                        .setCropRatio(cutW, cutH)
                        .mimeTypes(openGallery)
                        .setSinglePickImageOrVideoType(isSinglePickImageOrVideoType)
                        .setMaxCount(1)
                        .showCamera(false)
                        .cropRectMinMargin(50)
                        .cropSaveInDCIM(false)
                // A video-only set gets a single-video pick; every other set, mixed included, goes
                // down the image path.
                if (openGallery == MimeType.ofVideo()) {
                    builder.setSelectMode(0)
                    builder.setVideoSinglePick(true)
                    builder.pick(activity) { items: MutableList<ImageItem> ->
                        // 获取返回图片的集合
                        mDataList = items
                        // The result readers expect mDataList to be filled before this call, which
                        // is why the assignment comes first.
                        activity.startEmptyActivityForResult()
                    }
                } else {
                    builder.setSelectMode(if (enableCrop) 3 else 0)
                    if (enableCrop) {
                        builder.crop(activity) { imageItems: List<ImageItem> ->
                            mDataList = imageItems
                            // 返回图片结果集合
                            activity.startEmptyActivityForResult()
                        }
                    } else {
                        builder.pick(activity) { items: MutableList<ImageItem> ->
                            // 获取返回图片的集合
                            mDataList = items
                            activity.startEmptyActivityForResult()
                        }
                    }
                }
            } else {
                // This config is only used by takePhotoAndCrop below.
                val config = CropConfig()
                config.setCropRatio(cutW, cutH)
                config.getCropStyle()
                config.setCropRectMargin(100)
                config.setCircle(false)
                // "拍照" or "相机" switches to photos and "视频" to video capture; any other label
                // leaves openGallery as it was.
                if (TextUtils.equals(mList[index], "拍照") || TextUtils.equals(mList[index], "相机")) {
                    openGallery = MimeType.ofImage()
                } else if (TextUtils.equals(mList[index], "视频")) {
                    openGallery = MimeType.ofVideo()
                }
                // After any camera-side choice the labels go back to album plus camera, so
                // openVideo or singleVideo must be called again before the next menu.
                mList = if (isClose) arrayOf("相册")
                else arrayOf("相册", "相机")
                // For example, picking "视频" sets the video set here and records video; picking
                // "相机" takes a photo, with crop only if enableCrop is set.
                if (openGallery == MimeType.ofVideo()) {
                    ImagePicker.takeVideo(activity,
                            "video_" + System.currentTimeMillis(),
                            7200000L, false
                    ) { imageItems ->
                        mDataList = imageItems
                        activity.startEmptyActivityForResult()
                    }
                } else if (enableCrop) {
                    ImagePicker.takePhotoAndCrop(activity, CustomImgPickerPresenter(), config
                    ) { imageItems ->
                        // 获取返回图片结果集合
                        mDataList = imageItems
                        activity.startEmptyActivityForResult()
                    }
                } else {
                    ImagePicker.takePhoto(activity,
                            "pic_" + System.currentTimeMillis(), false
                    ) { imageItems ->
                        // 获取返回图片结果集合
                        mDataList = imageItems
                        activity.startEmptyActivityForResult()
                    }
                }
            }
        }.setStyle(DialogSettings.STYLE.STYLE_KONGZUE)
                .setCancelable(false)
                .setOnDismissListener {
                    // Runs on every dismissal, including the one that follows a choice. The
                    // setCancelable(false) calls override the global cancelable = true for this
                    // menu.
                    LogUtils.error("setOnDismissListener", "setOnDismissListener")
                    mOnDismissListener?.onDismiss()
                }.setCancelable(false)
    }

    private fun saveBitmap2File(bm: Bitmap, path: String, fileName: String): File {
        val dirFile = File(path)
        if (!dirFile.exists()) {
            // mkdir creates only the last directory level; with the cache directory passed by
            // getVideoFirstFrameFile, the parent already exists.
            dirFile.mkdir()
        }
        val file = File(path, fileName)
        // On an I/O error the exception is printed, the partial file is deleted and the File is
        // still returned, so callers check that it exists.
        try {
            BufferedOutputStream(FileOutputStream(file)).use { bos ->
                bm.compress(Bitmap.CompressFormat.JPEG, 80, bos)
                bos.flush()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            file.delete()
        } catch (e: IOException) {
            e.printStackTrace()
            file.delete()
        }
        return file
    }

    /**
     * 获取视频和图片
     */
    fun getVideoAndPicMimeType(): Set<MimeType> {
        // LinkedHashSet keeps the video types before the image types; the result equals neither
        // single-type set.
        val objects: MutableSet<MimeType> = LinkedHashSet()
        objects.addAll(MimeType.ofVideo())
        objects.addAll(MimeType.ofImage())
        return objects
    }

    /**
     * 获取视频中的第一帧
     */
    fun getVideoFirstFrameFile(context: Context, file: File): File? {
        // For a file "clip.mp4" and a time of 123 ms, the frame is saved in the cache dir as
        // "clip.mp4123.jpg". takeIf returns null when writing failed and the file was deleted.
        val bit = getVideoFirstFrame(file, context)
        return if (bit != null) {
            saveBitmap2File(bit, context.cacheDir.absolutePath, file.name + System.currentTimeMillis() + ".jpg").takeIf { it.exists() }
        } else {
            null
        }
    }

    /**
     * 去除视频
     */
    fun notVideo(): TakePhotoUtils {
        // Drops the video label, so the camera branch of the menu can only take photos.
        mList = arrayOf("相册", "相机")
        return TakePhotoUtils
    }

    /**
     * Skips both the menu and the permission request and goes straight to capture.
     */
    fun openCamera(activity: Activity,
                   mOpenGallery: Set<MimeType>? = null
    ) {
        val config = CropConfig()
        config.setCropRatio(cutW, cutH)
        config.getCropStyle()
        config.setCropRectMargin(100)
        config.setCircle(false)
        // A non-null argument is kept in openGallery, so it also affects later menus.
        if (null != mOpenGallery) {
            openGallery = mOpenGallery
        }
        // Only the exact image set takes a photo, and it is always cropped, whatever enableCrop
        // says; any other set, mixed included, records video.
        if (openGallery == MimeType.ofImage()) {
            ImagePicker.takePhotoAndCrop(activity, CustomImgPickerPresenter(), config) { items ->
                // 获取返回图片结果集合
                mDataList = items
                activity.startEmptyActivityForResult()
            }
        } else {
            ImagePicker.takeVideo(activity,
                    "video_" + System.currentTimeMillis(),
                    7200000L, false
            ) { imageItems ->
                mDataList = imageItems
                activity.startEmptyActivityForResult()
            }
        }
    }

    /**
     * 开启拍摄视频
     */
    fun openVideo(): TakePhotoUtils {
        // Adds the "视频" label, which openDialog's camera branch turns into video recording.
        mList = arrayOf("相册", "相机", "视频")
        return TakePhotoUtils
    }

    /**
     * 处理单独选择照片的返回值
     */
    fun photoFileActiviResult(resultCode: Int, requestCode: Int, data: Intent

    ): File? {
        // Returns null when nothing was picked. It prefers the crop output, then the URI resolved
        // to a path, then the raw path.
        var mFile: File? = null
        if (mDataList.isNotEmpty()) {
            val imageItem = mDataList[0]

            if (imageItem.getCropUrl() != null && imageItem.getCropUrl().length > 0) {
                Log.e("displayImage", "displayImage_getCropUrl: ${imageItem.getCropUrl()}")
                mFile = File(imageItem.getCropUrl())
            } else if (imageItem.getUri() != null) {
                Log.e("displayImage", "displayImage_getUri: ${imageItem.getUri()}")
                val path = PictureFileUtils.getPath(imageItem.getUri())
                Log.e("displayImage", "displayImage_getPath(uri): ${PictureFileUtils.getPath(imageItem.getUri())}")
                // The result stays null if the URI cannot be resolved to a path.
                mFile = path?.let { File(it) }
            } else {
                Log.e("displayImage", "displayImage_path: ${imageItem.path}")
                mFile = File(imageItem.path)
            }
        }

        return mFile
    }

    /**
     * 获取已选择的图片数据
     */
    fun photosFileActiviResult(resultCode: Int, requestCode: Int, data: Intent
    ): MutableList<LocalMedia>? {

        // Always returns a list, which is empty when nothing was picked. Each item prefers the
        // crop output, then its path, then its resolved URI.
        val mFiles: MutableList<LocalMedia> = mutableListOf()

        if (mDataList.isNotEmpty()) {
            for (item in mDataList) {
                val lm = LocalMedia()

                val selectedPath: String
                if (item.getCropUrl() != null && item.getCropUrl().length > 0) {
                    Log.e("displayImage", "displayImage_getCropUrl: ${item.getCropUrl()}")
                    selectedPath = item.getCropUrl()
                } else if (item.path != null) {
                    Log.e("displayImage", "displayImage_path: ${item.path}")
                    selectedPath = item.path
                } else {
                    Log.e("displayImage", "displayImage_getUri: ${item.getUri()}")
                    // If the URI cannot be resolved to a path, this item is skipped.
                    selectedPath = PictureFileUtils.getPath(item.getUri()) ?: continue
                    Log.e("displayImage", "displayImage_getPath(uri): ${PictureFileUtils.getPath(item.getUri())}")
                }
                // All four paths point to the same file, and the item is marked as cut, so a
                // consumer reading any of these fields gets the same file.
                lm.setAndroidQToPath(selectedPath)
                lm.setCompressPath(selectedPath)
                lm.setCutPath(selectedPath)
                lm.setPath(selectedPath)
                lm.setCut(true)
                // Only a generic video or image MIME type is set, not the exact type of the file.
                lm.mimeType = if (item.isVideo) PictureMimeType.MIME_TYPE_VIDEO else PictureMimeType.MIME_TYPE_IMAGE
                mFiles.add(lm)
            }
        }
        return mFiles

    }

    /**
     * 处理单独选择视频的返回值
     */
    fun videoFileActiviResult(resultCode: Int, requestCode: Int, data: Intent
    ): File? {

        // Unlike photoFileActiviResult, the raw path is tried before the URI here.
        if (mDataList.isNotEmpty()) {
            val imageItem = mDataList[0]

            if (imageItem.getCropUrl() != null && imageItem.getCropUrl().length > 0) {
                Log.e("displayImage", "displayImage_getCropUrl: ${imageItem.getCropUrl()}")
                return File(imageItem.getCropUrl())
            } else if (imageItem.path != null) {
                Log.e("displayImage", "displayImage_path: ${imageItem.path}")
                return File(imageItem.path)
            } else {
                Log.e("displayImage", "displayImage_getUri: ${imageItem.getUri()}")
                val path = PictureFileUtils.getPath(imageItem.getUri())
                Log.e("displayImage", "displayImage_getPath(uri): ${PictureFileUtils.getPath(imageItem.getUri())}")
                // A null path from an unresolved URI makes the result null.
                return path?.let { File(it) }
            }

        } else {
            // Shows a toast and falls through to return null.
            ToastUtils.showToast("视频为空")
        }

        return null
    }

    /**
     * Like the other setters, it returns the object so calls can be chained before showing the
     * menu.
     */
    fun setEnableCrop(enableCrop: Boolean): TakePhotoUtils {
        this.enableCrop = enableCrop
        return TakePhotoUtils
    }

    fun setFreeStyleCropEnabled(freeStyleCropEnabled: Boolean): TakePhotoUtils {
        this.freeStyleCropEnabled = freeStyleCropEnabled
        return TakePhotoUtils

    }

    /**
     * 设置当前dialog消失监听
     */
    fun setOnDismissListener(listener: OnDismissListener) {
        mOnDismissListener = listener
    }

    /**
     * 设置选择器的类型
     */
    fun setOpenGallery(openGallery: Int): TakePhotoUtils {
        // Maps the PictureMimeType constants to this picker's sets; any other value, for example
        // the all-media constant, gives the mixed set.
        this.openGallery = if (openGallery == PictureMimeType.ofVideo()) {
            MimeType.ofVideo()
        } else if (openGallery == PictureMimeType.ofImage()) {
            MimeType.ofImage()
        } else {
            getVideoAndPicMimeType()
        }
        return TakePhotoUtils
    }

    // 单选 or 多选
    fun setSelectionMode(selectionMode: Int): TakePhotoUtils {
        // Stored only; none of the shown pick calls read it.
        this.selectionMode = selectionMode
        return TakePhotoUtils

    }


    /**
     * 设置每次只能选择图片或者视频
     */
    fun setSinglePickImageOrVideoType(isSinglePickImageOrVideoType: Boolean): TakePhotoUtils {
        this.isSinglePickImageOrVideoType = isSinglePickImageOrVideoType
        return TakePhotoUtils
    }

    /**
     * Writes through the object name because the parameters shadow the fields.
     */
    fun setWithAspectRatio(cutW: Int, cutH: Int): TakePhotoUtils {
        TakePhotoUtils.cutW = cutW
        TakePhotoUtils.cutH = cutH
        return TakePhotoUtils
    }

    /**
     * 带权限的对话框
     */
    fun showDialog(activity: Activity
    ) {
        // A FragmentActivity gets the permission request first, and the menu opens only in its
        // callback; any other Activity opens the menu at once and is then cast in openDialog.
        if (activity is FragmentActivity)
            activity.requestPhotoPermission {
                openDialog(activity)
            }
        else
            openDialog(activity)
    }

    /**
     * Same album flow as openDialog, except the camera side opens the ID-card camera. Here the
     * image set is checked first, so a mixed set falls into the single-video branch.
     */
    fun showDialogVerPic(activity: Activity,
                         option: Int // 1 身份证正面，2 身份证反面
    ) {
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE
        DialogSettings.cancelable = true
        BottomMenu.show(activity as AppCompatActivity, mList) { s: String?, i: Int ->
            if (TextUtils.equals(mList[i], "相册")) {
                val builder = ImagePicker.withMulti(CustomImgPickerPresenter())
                        .setCropRatio(cutW, cutH)
                        .mimeTypes(openGallery)
                        .setMaxCount(1)
                        .showCamera(false)
                        .cropRectMinMargin(50)
                        .cropSaveInDCIM(false)
                if (openGallery == MimeType.ofImage()) {
                    builder.setSelectMode(if (enableCrop) 3 else 0)
                    if (enableCrop) {
                        builder.crop(activity) { imageItems: List<ImageItem> ->
                            mDataList = imageItems
                            // 返回图片结果集合
                            activity.startEmptyActivityForResult()
                        }
                    } else {
                        builder.pick(activity) { items: MutableList<ImageItem> ->
                            // 获取返回图片的集合
                            mDataList = items
                            activity.startEmptyActivityForResult()
                        }
                    }
                } else {
                    builder.setSelectMode(0)
                    builder.setVideoSinglePick(true)
                    builder.pick(activity) { items: MutableList<ImageItem> ->
                        // 获取返回图片的集合
                        mDataList = items
                        activity.startEmptyActivityForResult()
                    }
                }
            } else {
                // Any label other than album reaches this branch. Its result does not pass through
                // mDataList, and an option other than 1 or 2 only shows a toast.
                when (option) {
                    1 -> //身份证正面
                        IDCardCamera.create(activity).openCamera(1) //身份证正面
                    2 -> //身份证反面
                        IDCardCamera.create(activity).openCamera(2) //身份证反面
                    else -> ToastUtils.showToast("打开身份证正/反面? 未知~")
                }
            }
        }
                .setStyle(DialogSettings.STYLE.STYLE_KONGZUE)
                .setCancelable(false)
                .setOnDismissListener {
                    LogUtils.error("setOnDismissListener", "setOnDismissListener")
                    mOnDismissListener?.onDismiss()
                }.setCancelable(false)
    }

    /**
     * 单独视频只去选择 视频 和 相册，不需要拍照
     */
    fun singleVideo(): TakePhotoUtils {
        // Album plus video recording, with no photo capture.
        mList = arrayOf("相册", "视频")
        return TakePhotoUtils
    }

    /**
     * Single callback used by both menus' dismiss handlers.
     */
    interface OnDismissListener {
        fun onDismiss()
    }

}
