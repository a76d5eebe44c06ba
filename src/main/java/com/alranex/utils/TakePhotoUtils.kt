/*
 * Runs one shared photo and video picking flow for an activity. Chainable setters store crop,
 * ratio and media-type options in this object's fields, and showDialog offers a gallery or camera
 * menu that hands the choice to ImagePicker. Each picker callback stores its items in mDataList
 * and then calls startEmptyActivityForResult on the activity. The *ActiviResult methods then turn
 * the first item, or every item, into a File or LocalMedia, preferring a crop path over a URI or
 * plain path. Because this is an object, every option and the last result stay in effect across
 * calls until overwritten, so setters must run before showDialog.
 */
package com.alranex.utils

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
import com.lornenex.baselib.R
import com.lornenex.baselib.common.activity.startEmptyActivityForResult
import com.lornenex.baselib.requestPhotoPermission
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.baselib.utils.pic_select.custom.CustomImgPickerPresenter
import com.lornenex.baselib.utils.pic_select.custom.PictureFileUtils
import com.kongzue.dialog.interfaces.OnMenuItemClickListener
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


    const val CSEA = "CSEA"
    var isClose = false
    var isSelectPhoto = false
    /**
     * Optional callback run when the bottom menu is dismissed; it stays registered for later
     * dialogs until it is replaced.
     */
    private var mOnDismissListener: OnDismissListener ?= null
    /**
     * Built once when the object is initialised, so it reflects isClose only at that moment.
     * showDialog treats any entry other than "相册" as the camera.
     */
    private var mList = if (isClose) arrayOf("相册") else arrayOf("相册", "相机")
    /**
     * Holds the last picker result. Each picker callback in showDialog overwrites it and the three
     * result methods read it; it is empty until a pick completes.
     */
    private var mDataList: List<ImageItem> = ArrayList()
    val isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    private var enableCrop = false
    private var freeStyleCropEnabled = false
    private var selectionMode = 1
    /**
     * Only ofImage or ofVideo is ever assigned here, and showDialog compares against ofImage to
     * choose between the image and video branches.
     */
    private var openGallery = MimeType.ofImage()
    private var filePath = ""
    /**
     * Crop aspect ratio for both gallery cropping and the camera CropConfig; both values stay 0
     * until setWithAspectRatio is called.
     */
    private var cutW = 0
    private var cutH = 0


    /**
     * Takes the sync frame closest to time 0. If the retriever yields no frame, it falls back to
     * the bundled zhan_banner_new mipmap.
     */
    private fun getVideoFirstFrame(videoFile: File, context: Context): Bitmap {
        return MediaMetadataRetriever().run {
            setDataSource(videoFile.absolutePath)
            getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?:
            BitmapFactory.decodeResource(
                context.resources,
                R.mipmap.zhan_banner_new
            )
        }
    }
    /**
     * Writes bm as JPEG at quality 80 to path/fileName, creating only the last directory of path
     * if it is missing. IO errors are printed and swallowed, so the returned File may be missing
     * or incomplete and the caller cannot tell from the return value.
     */
    private fun saveBitmap2File(bm: Bitmap,path: String,fileName: String): File
    {
        var file = File(path)
        if (!file.exists()) {
            file.mkdir()
        }
        val pictureFile = File(path, fileName)

        val fos: FileOutputStream
        try {
            fos = FileOutputStream(pictureFile)
            val bos = BufferedOutputStream(fos)
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos)
            bos.flush()
            bos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return pictureFile
    }

    /**
     * Saves into the app cache dir under the video's name plus current millis plus .jpg. For
     * example, clip.mp4 at millis 123 gives clip.mp4123.jpg, so calls at different times write
     * separate files.
     */
    fun getVideoFirstFrameFile(context: Context,file: File): File?
    {
        var bitmap = getVideoFirstFrame(file,context)
        return if(bitmap != null)
        {
            saveBitmap2File(bitmap,context.cacheDir.absolutePath,file.name + System.currentTimeMillis() + ".jpg")
        }else{
            null
        }
    }

    /**
     * Uses only the first stored item. It returns cropUrl when that is non-empty, else the path
     * PictureFileUtils resolves from uri, else the raw path. When nothing is stored it shows a
     * toast and returns null.
     */
    fun photoFileActiviResult(resultCode: Int, requestCode: Int, data: Intent): File? {

        if (mDataList == null || mDataList.isEmpty()) {
            ToastUtils.showToast("图片为空")
            return null
        }
        val imageItem = mDataList[0]
        if (imageItem.cropUrl != null && imageItem.cropUrl.isNotEmpty()) {
            Log.e("displayImage", "displayImage_getCropUrl: ${imageItem.cropUrl}")
            return File(imageItem.cropUrl)
        } else if (imageItem.uri != null) {
            Log.e("displayImage", "displayImage_getUri: ${imageItem.uri}")
            val path = PictureFileUtils.getPath(imageItem.uri)
            Log.e("displayImage", "displayImage_getPath(uri): ${PictureFileUtils.getPath(imageItem.uri)}")
            return File(path)
        } else {
            Log.e("displayImage", "displayImage_path: ${imageItem.path}")
            return File(imageItem.path)
        }
    }

    /**
     * Converts every stored item with the same cropUrl, uri, path order as photoFileActiviResult.
     * It writes that one path into all four path fields and sets isCut, so readers of any field
     * get the same file. It returns an empty list, never null, when nothing is stored.
     */
    fun photosFileActiviResult(resultCode: Int, requestCode: Int, data: Intent): List<LocalMedia>? {

        val getList= mutableListOf<LocalMedia>()

        if (mDataList != null && !mDataList.isEmpty()) {

            for (imageItem in mDataList) {
                val media = LocalMedia()
                var path = ""
                if (imageItem.cropUrl != null && imageItem.cropUrl.isNotEmpty()) {
                    Log.e("displayImage", "displayImage_getCropUrl: ${imageItem.cropUrl}")
                    path = imageItem.cropUrl
                } else if (imageItem.uri != null) {
                    Log.e("displayImage", "displayImage_getUri: ${imageItem.uri}")
                    path = PictureFileUtils.getPath(imageItem.uri)
                    Log.e("displayImage", "displayImage_getPath(uri): ${PictureFileUtils.getPath(imageItem.uri)}")
                } else {
                    Log.e("displayImage", "displayImage_path: ${imageItem.path}")
                    path = imageItem.path
                }
                media.androidQToPath = path
                media.compressPath = path
                media.cutPath = path
                media.path = path
                media.isCut = true
                getList.add(media)
            }

        }
        return getList
    }




    /**
     * Like the other setters, this changes shared state and returns the object for chaining, so
     * the value persists into later dialogs.
     */
    fun setEnableCrop(enableCrop: Boolean):TakePhotoUtils
    {
        this.enableCrop = enableCrop
        return this
    }

    fun setFreeStyleCropEnabled(freeStyleCropEnabled: Boolean):TakePhotoUtils
    {
        this.freeStyleCropEnabled = freeStyleCropEnabled
        return this
    }

    fun setOnDismissListener(listener: OnDismissListener)
    {
        this.mOnDismissListener = listener
    }

    /**
     * Maps a PictureMimeType constant onto ImagePicker's set: only ofVideo() selects video, and
     * any other value falls back to images.
     */
    fun setOpenGallery(openGallery: Int):TakePhotoUtils
    {
        this.openGallery = if(openGallery == PictureMimeType.ofVideo()) {
            MimeType.ofVideo()
        }else{
            MimeType.ofImage()
        }
        return this
    }

    fun setSelectionMode(selectionMode : Int):TakePhotoUtils
    {
        this.selectionMode = selectionMode
        return this
    }


    fun setWithAspectRatio(cutW : Int,cutH : Int):TakePhotoUtils
    {
        this.cutW = cutW
        this.cutH = cutH
        return this
    }

    /**
     * Same as photoFileActiviResult except that path is checked before uri, so for videos a plain
     * path wins over a URI.
     */
    fun videoFileActiviResult(resultCode: Int, requestCode: Int, data: Intent): File? {

        if (mDataList == null || mDataList.isEmpty()) {
            ToastUtils.showToast("视频为空")
            return null
        }
        val imageItem = mDataList[0]
        if (imageItem.cropUrl != null && imageItem.cropUrl.isNotEmpty()) {
            Log.e("displayImage", "displayImage_getCropUrl: ${imageItem.cropUrl}")
            return File(imageItem.cropUrl)
        } else if (imageItem.path != null) {
            Log.e("displayImage", "displayImage_path: ${imageItem.path}")
            return File(imageItem.path)
        } else {
            Log.e("displayImage", "displayImage_getUri: ${imageItem.uri}")
            val path = PictureFileUtils.getPath(imageItem.uri)
            Log.e("displayImage", "displayImage_getPath(uri): ${PictureFileUtils.getPath(imageItem.uri)}")
            return File(path)
        }
    }


    /**
     * The activity must be an AppCompatActivity, because the cast for BottomMenu throws otherwise.
     * The photo permission request is made only for a FragmentActivity.
     */
    fun showDialog(activity: Activity) {
        if(activity is FragmentActivity)
        {
            activity.requestPhotoPermission {

            }
        }

        // These are library-wide DialogSettings, so later dialogs from this library also get this
        // style and cancelable flag.
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;
        var style = DialogSettings.style
        DialogSettings.cancelable = true
        BottomMenu.show(activity as AppCompatActivity, mList,
            OnMenuItemClickListener { text, index ->
                if (TextUtils.equals(mList[index], "相册")) {
                    if (openGallery == MimeType.ofImage()) {
                        // Image gallery picks one item and crops only when enableCrop switches the
                        // select mode to 3.
                        ImagePicker.withMulti(CustomImgPickerPresenter())
                            .setCropRatio(cutW, cutH)
                            .mimeTypes(openGallery)
                            .setMaxCount(1)
                            .showCamera(true)
                            .cropRectMinMargin(50)
                            .cropSaveInDCIM(false)
                            .setSelectMode(if (enableCrop) 3 else 0)
                            .crop(activity)
                        { result ->
                            mDataList = result
                            // mDataList is assigned before the empty activity starts, so the
                            // result methods read this pick rather than an older one.
                            activity.startEmptyActivityForResult()
                        }
                    } else {
                        // Video gallery picks a single video and never crops, whatever enableCrop
                        // is set to.
                        ImagePicker.withMulti(CustomImgPickerPresenter())
                            .setCropRatio(cutW, cutH)
                            .mimeTypes(openGallery)
                            .setMaxCount(1)
                            .showCamera(true)
                            .cropRectMinMargin(50)
                            .cropSaveInDCIM(false)
                            .setSelectMode(0)
                            .setVideoSinglePick(true)
                            .pick(activity)
                        { result ->
                            mDataList = result
                            activity.startEmptyActivityForResult()
                        }
                    }
                } else {
                    // The ratio and margin here apply only to takePhotoAndCrop; takeVideo does not
                    // receive this config.
                    val cropConfig = CropConfig()
                    cropConfig.setCropRatio(cutW, cutH)
                    cropConfig.cropStyle
                    cropConfig.cropRectMargin = 100
                    cropConfig.isCircle = false
                    if (openGallery == MimeType.ofImage()) {
                        ImagePicker.takePhotoAndCrop(activity,
                            CustomImgPickerPresenter(),
                            cropConfig) { result ->
                            mDataList = result
                            activity.startEmptyActivityForResult()
                        }
                    } else {

                        ImagePicker.takeVideo(
                            (activity as Activity),
                            "video_" + System.currentTimeMillis(),
                            7200000L,
                            false
                        ) {result
                            ->
                            mDataList = result
                            activity.startEmptyActivityForResult()
                        }

                    }
                }
            }).setStyle(style)
            .setCancelable(false)
            .setOnDismissListener{
                // Runs when the menu is dismissed and forwards to mOnDismissListener if one was
                // registered.
                LogUtils.error("setOnDismissListener","setOnDismissListener")
                if (mOnDismissListener != null) {
                    mOnDismissListener?.onDismiss()

                }
            }
            .setCancelable(true)
    }


    /**
     * Set through setOnDismissListener and invoked from the bottom menu's dismiss handler.
     */
    public interface OnDismissListener{
        public abstract fun onDismiss()
    }

}
