/*
 * Shows a bottom menu for picking or capturing a single image or video through ImagePicker, then
 * hands the result back as files or LocalMedia. Callers configure this shared singleton with the
 * chained setters and call showDialog. A picker callback stores its items in mDataList and starts
 * the empty result activity, and the caller then reads the items through one of the ActiviResult
 * methods. All settings and the current selection live in this object, so they carry over between
 * calls until changed, and each new pick replaces the previous selection. Helpers also take a
 * video's first frame and save it as a JPEG in the cache directory.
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
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.bean.PickerError
import com.ypx.imagepicker.bean.selectconfig.CropConfig
import com.ypx.imagepicker.builder.MultiPickerBuilder
import com.ypx.imagepicker.data.OnImagePickCompleteListener2
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object WebTakePhotoUtils {
    /**
     * Crop aspect width and height given to both the album picker and the camera crop config. Both
     * stay 0 until setWithAspectRatio is called.
     */
    private var cutW = 0
    private var cutH = 0
    /**
     * Read only when mList is initialized, where it decides whether the menu lists just the album
     * entry.
     */
    var isClose = false
    /**
     * Builds a File from the first stored item, trying a non-empty cropUrl first, then path, then
     * the path resolved from uri. It returns null when nothing is stored.
     */
    fun videoFileActiviResult(resultCode: Int, requestCode: Int, data: Intent): File? {
        if (mDataList.isEmpty()) {
            return null
        }
        val imageItem = mDataList[0]
        if (imageItem.cropUrl != null && imageItem.cropUrl.isNotEmpty()) {
            Log.e("displayImage", "displayImage_getCropUrl: " + imageItem.cropUrl)
            return File(imageItem.cropUrl)
        }
        return if (imageItem.path != null) {
            Log.e("displayImage", "displayImage_path: " + imageItem.path)
            File(imageItem.path)
        } else {
            Log.e("displayImage", "displayImage_getUri: " + imageItem.uri)
            val media = PictureFileUtils.getPath(imageItem.uri)
            Log.e("displayImage", "displayImage_getPath(uri): " + PictureFileUtils.getPath(imageItem.uri))
            File(media)
        }
    }

    /**
     * 通过uri拍照获取路径
     */
    fun photoFileActiviResult(resultCode: Int, requestCode: Int, data: Intent): File? {
        // An empty selection, such as the one left by onPickFailed, shows a toast and yields null.
        if (mDataList.isEmpty()) {
            ToastUtils.showToast("图片为空")
            return null
        }
        val imageItem = mDataList[0]
        if (imageItem.cropUrl != null && imageItem.cropUrl.isNotEmpty()) {
            Log.e("displayImage", "displayImage_getCropUrl: " + imageItem.cropUrl)
            return File(imageItem.cropUrl)
        }
        // Unlike videoFileActiviResult, the uri is tried before the raw path here.
        return if (imageItem.uri != null) {
            Log.e("displayImage", "displayImage_getUri: " + imageItem.uri)
            val media = PictureFileUtils.getPath(imageItem.uri)
            Log.e("displayImage", "displayImage_getPath(uri): " + PictureFileUtils.getPath(imageItem.uri))
            File(media)
        } else {
            Log.e("displayImage", "displayImage_path: " + imageItem.path)
            File(imageItem.path)
        }
    }

    /**
     * 获取图片集合
     */
    fun photosFileActiviResult(resultCode: Int, requestCode: Int, data: Intent): List<LocalMedia>? {
        val localMedias: MutableList<LocalMedia> =
            ArrayList()
        // Returns an empty list rather than null when nothing was picked.
        if (mDataList.isEmpty()) {
            return localMedias
        }
        // Each picked item becomes one LocalMedia whose four path fields all hold the same
        // resolved path, chosen with the same cropUrl, uri, path order as photoFileActiviResult.
        for (imageItem in mDataList) {
            val media = LocalMedia()
            val path: String
            path = if (imageItem.cropUrl != null && imageItem.cropUrl.isNotEmpty()) {
                Log.e(
                    "displayImage",
                    "displayImage_getCropUrl: " + imageItem.cropUrl
                )
                imageItem.cropUrl
            } else if (imageItem.uri != null) {
                Log.e("displayImage", "displayImage_getUri: " + imageItem.uri)
                val pathUri = PictureFileUtils.getPath(imageItem.uri)
                Log.e(
                    "displayImage",
                    "displayImage_getPath(uri): " + PictureFileUtils.getPath(imageItem.uri)
                )
                pathUri
            } else {
                Log.e("displayImage", "displayImage_path: " + imageItem.path)
                imageItem.path
            }
            media.androidQToPath = path
            media.compressPath = path
            media.cutPath = path
            media.path = path
            media.isCut = true
            localMedias.add(media)
        }
        return localMedias
    }


    /**
     * 获取视频第一帧图片
     */
    private fun getVideoFirstFrame(
        videoFile: File,
        context: Context
    ): Bitmap? {
        // Reads the sync frame closest to time 0. If no frame comes back, the bundled
        // zhan_banner_new image is decoded instead, so a video without a readable frame still
        // yields a bitmap.
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(videoFile.absolutePath)
        var bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.zhan_banner_new)
        }
        return bitmap
    }

    private fun saveBitmap2File(
        bm: Bitmap,
        path: String,
        fileName: String
    ): File {
        val folder = File(path)
        // mkdir creates only the last directory level of path.
        if (!folder.exists()) {
            folder.mkdir()
        }
        val file = File(path, fileName)
        // A write error is only printed, and the File is still returned, so the return value alone
        // does not show whether the write succeeded.
        try {
            val bos = BufferedOutputStream(FileOutputStream(file))
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos)
            bos.flush()
            bos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * 获取视频第一帧图片
     */
    fun getVideoFirstFrameFile(
        context: Context,
        file: File
    ): File? {
        val bitmap = getVideoFirstFrame(file, context)
        var firstFrameFile: File? = null
        if (bitmap != null) {
            // The name is the video's file name, then the current millis, then .jpg. For example,
            // clip.mp4 at millis 123 gives clip.mp4123.jpg, so repeated calls produce distinct
            // files.
            firstFrameFile = saveBitmap2File(
                bitmap, context.cacheDir.absolutePath, file.name +
                        System.currentTimeMillis() + ".jpg"
            )
        }
        return firstFrameFile
    }

    /**
     * showDialog compares this set with MimeType.ofImage() to choose between its image and video
     * branches.
     */
    private var openGallery: Set<MimeType> = MimeType.ofImage()
    private var selectionMode = 1
    fun setSelectionMode(selectionMode: Int): WebTakePhotoUtils {
        WebTakePhotoUtils.selectionMode = selectionMode
        return this
    }

    //是否设置裁剪
    private var enableCrop = false
    fun setEnableCrop(enableCrop: Boolean): WebTakePhotoUtils {
        WebTakePhotoUtils.enableCrop = enableCrop
        return this
    }

    var isSelectPhoto = false

    fun setOpenGallery(openGallery: Int): WebTakePhotoUtils {
        // Any value other than PictureMimeType.ofVideo() selects images.
        WebTakePhotoUtils.openGallery =
            if (openGallery == PictureMimeType.ofVideo()) MimeType.ofVideo() else MimeType.ofImage()
        return this
    }

    //设置是否自由裁剪
    private var freeStyleCropEnabled = false

    //设置是否自由裁剪
    fun setFreeStyleCropEnabled(freeStyleCropEnabled: Boolean): WebTakePhotoUtils {
        WebTakePhotoUtils.freeStyleCropEnabled = freeStyleCropEnabled
        return this
    }

    fun setWithAspectRatio(cutW: Int, cutH: Int): WebTakePhotoUtils {
        WebTakePhotoUtils.cutW = cutW
        WebTakePhotoUtils.cutH = cutH
        return this
    }

    fun showDialog(activity: Activity) {
        // The permission callback is empty, and the menu opens at once without waiting for the
        // permission result.
        if (activity is FragmentActivity) {
            activity.requestPhotoPermission {}
        }
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE
        DialogSettings.cancelable = true
        // The cast requires an AppCompatActivity, or it throws ClassCastException. The handler
        // branches on the tapped label, and any label other than 相册 takes the camera branch.
        BottomMenu.show(activity as AppCompatActivity, mList) { _, index ->
            if (TextUtils.equals(
                    mList[index],
                    "相册"
                )
            ) {
                // The album branch allows at most one item, shows a camera tile inside the grid,
                // and keeps crops out of DCIM.
                val imagePicker: MultiPickerBuilder =
                    ImagePicker.withMulti(CustomImgPickerPresenter()) //设置图片加载器
                        .setCropRatio(cutW, cutH)
                        .mimeTypes(openGallery) // 设置选图类型（视频、图片）
                        .setMaxCount(1) //设置选图数量
                        .showCamera(true) //是否显示拍照按钮
                        .cropRectMinMargin(50) //设置剪裁框边距
                        .cropSaveInDCIM(false) //是否裁剪后拷贝一份到DCIM文件夹下
                // Passes select mode 3 when enableCrop is set, else 0. Every branch's callback
                // stores the items and then opens the empty activity, so the caller's result
                // handler can read mDataList.
                if (openGallery == MimeType.ofImage()) {
                    var type = 0
                    if (enableCrop) type = 3
                    imagePicker.setSelectMode(type)
                    imagePicker.crop(activity) { items ->
                        mDataList = items
                        activity.startEmptyActivityForResult()
                    }
                } else {
                    imagePicker.setSelectMode(0)
                    imagePicker.setVideoSinglePick(true) //设置视频单选
                    imagePicker.pick(activity) { items ->
                        mDataList = items
                        activity.startEmptyActivityForResult()
                    }
                }
            } else {
                // The camera branch builds its own crop config with the same ratio, but a margin
                // of 100 instead of the album's 50.
                val cropConfig = CropConfig()
                cropConfig.setCropRatio(cutW, cutH)
                cropConfig.getCropStyle()
                cropConfig.setCropRectMargin(100)
                cropConfig.setCircle(false)
                if (openGallery == MimeType.ofImage()) {
                    ImagePicker.takePhotoAndCrop(
                        activity,
                        CustomImgPickerPresenter(),
                        cropConfig
                    ) { items ->
                        mDataList = items
                        activity.startEmptyActivityForResult()
                    }
                } else {
                    // Records one video, with the time limit given as 2 * 60 * 60 * 1000 =
                    // 7,200,000 ms, which is two hours.
                    ImagePicker.takeVideo(
                        activity,
                        "video_" + System.currentTimeMillis(),
                        (2 * 60 * 60 * 1000).toLong(),
                        false, object : OnImagePickCompleteListener2 {
                            override fun onImagePickComplete(items: ArrayList<ImageItem>?) {
                                mDataList = items ?: ArrayList()
                                activity.startEmptyActivityForResult()
                            }

                            // A failure still replaces the stored list with an empty one and opens
                            // the empty activity, so the result readers see no selection.
                            override fun onPickFailed(error: PickerError?) {
                                mDataList = ArrayList()
                                activity.startEmptyActivityForResult()
                            }
                        })
                }
            }
        }.setStyle(DialogSettings.STYLE.STYLE_KONGZUE).setCancelable(false)
            .setOnCancelButtonClickListener { baseDialog, v ->
                LogUtils.error(
                    "setOnDismissListener",
                    "setOnDismissListener"
                )
                // Tapping cancel notifies the registered listener, if one is set.
                if (mOnDismissListener != null) {
                    mOnDismissListener!!.onDismiss()
                }
                false
            }.setCancelable(false)
    }

    /**
     * A single listener slot, so a new registration replaces the previous one.
     */
    private var mOnDismissListener: OnDismissListener? = null

    interface OnDismissListener {
        fun onDismiss()
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        mOnDismissListener = listener
    }

    const val CSEA = "CSEA"

    //Android系统版本判断,当满足条件时Android系统版本大于等于Android10.0,反之小于
    val isAndroidQ =
        if (Build.VERSION.SDK_INT >= 29)
            true
        else
            false

    private var filePath = ""
    /**
     * Shared between the picker callbacks in showDialog and the three result readers. It is always
     * replaced as a whole and never appended to.
     */
    private var mDataList: List<ImageItem> = ArrayList()
    /**
     * Fixed when the object is initialized. The index from the menu callback is looked up in this
     * array to get the tapped label.
     */
    private var mList = if (isClose) arrayOf("相册") else arrayOf("相册", "相机")
}
