/*
 * Uploads an image or a video on behalf of an activity and reports the outcome through suc and
 * fail callbacks. For images, the file can first be compressed with Luban. It is then posted as a
 * multipart request together with a source text field, while a wait dialog is shown. For videos, a
 * full-screen progress dialog opens first, and the server is asked for an upload signature for the
 * given source. Only after that signature arrives does the publish start, with its listener
 * updating the dialog and calling suc on completion.
 */
@file:JvmName("UploadUtislKt")

package com.lornenex.module.jg_newCourse

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.qqtheme.framework.util.ConvertUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublish
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef.ITXVideoPublishListener
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef.TXPublishParam
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef.TXPublishResult
import com.lornenex.module.activity_common.api.ActivityService
import com.lornenex.module.activity_common.model.VideoSignRsp
import com.lornenex.module.athlete_declaration.api.AthleteDeclarationApi
import com.lornenex.module.course.model.CourseUploadRsp
import com.lornenex.sporteducation.R
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener


/**
 * With compress set, suc or fail is reached only from inside Luban's callbacks, after compression
 * has finished asynchronously; otherwise the given path is uploaded as it is.
 */
fun AppCompatActivity.uploadImage(
    file: String,
    source: String,
    compress: Boolean,
    suc: (pic: String) -> Unit,
    fail: (errorMsg: String) -> Unit
) {
    if (compress) {
        Luban.with(this)
            .load(file) //传人要压缩的图片路径
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    // TODO 压缩开始前调用，可以在方法内启动 loading UI

                }

                override fun onSuccess(index: Int, file: File?) {
                    // Only a non-null compressed file goes on to the upload, using its absolute
                    // path rather than the original one.
                    file?.let {
                       uploadPictureFile(source, this@uploadImage, suc, fail, it.absolutePath)
                    }
                }

                // A null exception or a null message reaches fail as an empty string.
                override fun onError(index: Int, e: Throwable?) {
                    // TODO 当压缩过程出现问题时调用
                    fail(e?.message ?: "")

                }
            }).launch()
    } else {
        uploadPictureFile(source, this, suc, fail, file)
    }
}

/**
 * The request carries the file as a form part named "pic", under its own file name, next to the
 * source sent as a text body. The pic field of the CourseUploadRsp reply is what suc receives.
 */
private fun uploadPictureFile(source: String, activity: AppCompatActivity, suc: (pic: String) -> Unit, fail: (errorMsg: String) -> Unit, filePath: String) {
    val file = File(filePath)

    val requestFile: RequestBody = file.toImageRequestBody ()
    val mBody = MultipartBody.Part.createFormData(
        "pic", file.getName(),
        requestFile
    )
    //创建 RequestBody
    val body = source.toTextRequestBody()

    //展示等待弹窗
    val waitDialog = WaitDialog.show("请稍后")


    // Both callbacks dismiss the wait dialog before handing on, so it closes on either outcome. A
    // null response or a null pic gives suc an empty string.
    val d = RetrofitServiceManager.getInstance().create2(AthleteDeclarationApi::class.java)
        .uploadPic(body, mBody)
        .compose(RxUtils.schedulersTransformer())
        .compose(RxUtils.transformResponse())
        .subscribeWith(object : BaseObserver<CourseUploadRsp>(activity) {
            override fun onSuccess(t: CourseUploadRsp?) {
                waitDialog.doDismiss()
                suc(t?.pic ?: "")
            }

            override fun onFailure(errorMsg: String?) {
                waitDialog.doDismiss()
                fail(errorMsg ?: "")
            }
        })
}

/**
 * The parameter order here is source, then file, then cover, which differs from uploadImage, where
 * file comes before source. Callers passing arguments by position must keep this in mind.
 */
fun AppCompatActivity.uploadVideo(
    source: String,
    file: String,
    cover: String,
    suc: (result: TXPublishResult) -> Unit,
    fail: (errorMsg: String) -> Unit
) {

    // Runs on the main dispatcher inside the activity's lifecycle scope because it shows a dialog
    // and writes to its views.
    lifecycleScope.launch(Dispatchers.Main) {
        //腾讯云上传
        val txPublish = TXUGCPublish(this@uploadVideo, SPUtils.getUid())
        // Holds the dialog's root view once the layout is bound. It stays null until then, which
        // is why the progress listener reaches it through ?. calls.
        var view: View? = null
        val dialog = CustomDialog.show(this@uploadVideo, R.layout.dialog_upload_progress) { dialog, v ->
            view = v
            // The cancel button's id comes from the com.lornenex.gdmap R class. Tapping it stops
            // the publish and closes the dialog without calling suc or fail.
            v.findViewById<TextView>(com.lornenex.gdmap.R.id.tvCancel).setOnClickListener {
                txPublish.cancelPublish()
                dialog?.doDismiss()
            }
        }.setFullScreen(true)

        // Only called from the signature request's onSuccess, so a publish never starts before a
        // signature (possibly empty) is in hand.
        fun publishVideo(signature: String) {
            // Stops any publish still running on this instance before the new listener and
            // parameters are set.
            txPublish.cancelPublish()
            txPublish.setListener(object : ITXVideoPublishListener {
                override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
                    val uploadBytesStr = ConvertUtils.toFileSizeString(uploadBytes)
                    val totalBytesStr = ConvertUtils.toFileSizeString(totalBytes)
                    view?.findViewById<TextView>(R.id.tvCurrentProgress)?.text = uploadBytesStr
                    view?.findViewById<TextView>(R.id.tvTotalProgress)?.text = totalBytesStr
                    // For example, 5,000,000 of 20,000,000 bytes gives 5000000 × 100 / 20000000 =
                    // 25. The bar's max is set to 100 so that value reads as a percentage.
                    val i = (uploadBytes * 100f / totalBytes).toInt()
                    view?.findViewById<ProgressBar>(R.id.pbProgress)?.max = 100
                    view?.findViewById<ProgressBar>(R.id.pbProgress)?.progress = i
                }

                // Closes the dialog and calls cancelPublish on the instance before passing the
                // result to suc unchanged.
                override fun onPublishComplete(result: TXPublishResult) {
                    dialog.doDismiss()
                    txPublish.cancelPublish()
                    suc(result)
                }
            })

            // 设置发布视频参数
            val txParam = TXPublishParam()
            // Arrives as an empty string when the signature response or its field was null.
            txParam.signature = signature
            txParam.videoPath = file
            txParam.coverPath = cover
            // A zero result is only logged here, and completion reaches suc through
            // onPublishComplete. Known nonzero codes show a toast, and every nonzero code is
            // logged, closes the dialog and goes to fail.
            val result: Int = txPublish.publishVideo(txParam)

            if (result == 0) {
                LogUtils.error(
                    "ActivityPresenter",
                    "onPublishComplete:发布到腾讯云成功"
                )

            } else {
                when (result) {
                    0 -> {
                        ToastUtils.showToast("上传成功")
                    }
                    1003 -> {
                        ToastUtils.showToast("上传视频失败")
                    }
                    1004 -> {
                        ToastUtils.showToast("上传封面失败")
                    }
                    1007 -> {
                        ToastUtils.showToast("客户端正忙(对象无法处理更多请求)")
                    }
                    1008 -> {
                        ToastUtils.showToast("上传文件不存在")
                    }
                    1009 -> {
                        ToastUtils.showToast("视频正在上传中")
                    }
                    1012 -> {
                        ToastUtils.showToast("视频上传 signature 为空")
                    }
                    1013 -> {
                        ToastUtils.showToast("视频文件的路径为空")
                    }
                    1014 -> {
                        ToastUtils.showToast("当前路径下视频文件不存在")
                    }
                    1015 -> {
                        ToastUtils.showToast("视频上传文件名太长（超过 40）或含有特殊字符")
                    }
                }
                LogUtils.error(
                    "ActivityPresenter",
                    "onPublishComplete:发布到腾讯云完成:发布失败，错误码：$result"
                )
                dialog.doDismiss()
                fail("发布失败，错误码：$result")

            }
        }

        //请求云签名
        val d1 = RetrofitServiceManager.getInstance()
            .create2(ActivityService::class.java)
            .getVideoSign(mapOf(Pair("source",source)))
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<VideoSignRsp>(this@uploadVideo) {
                override fun onSuccess(t: VideoSignRsp?) {
                    // Hands the signature to the local publishVideo, which starts the upload from
                    // inside the network callback.
                    publishVideo(t?.vod_cloud_signature?:"")
                }

                // Only defers to BaseObserver. This override neither dismisses the progress dialog
                // nor calls fail.
                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                }

                // A failed signature request ends the flow before any publish starts, closing the
                // dialog and passing the message, or an empty string, to fail.
                override fun onFailure(errorMsg: String?) {
                    dialog.doDismiss()
                    fail(errorMsg ?: "")
                }

            })
    }
}
