/*
 * Presenter that turns score-entry screen actions into network calls and passes the results back
 * to the ScoreEntryView held as v. Most methods share one shape: they may show progress, build a
 * ScoreEntryServiceApi or ActivityService call through RetrofitServiceManager, apply RxUtils
 * scheduling and response unwrapping, and add the subscription to mCompositeDisposable. Each
 * observer hides progress on every outcome it overrides and forwards non-null data to a matching
 * view method. Video publishing is different: fetchVideoSign delivers a VideoSignRsp, while
 * publishVideo starts an upload on a TXUGCPublish whose progress and completion callbacks go
 * straight to the view. checkBaoMing reads a raw response and reports a successful status by
 * posting a BaomingCheckRsp on EventBus rather than calling the view.
 */
package com.lornenex.module.score_entry.presenter

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.common.Api
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublish
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef
import com.lornenex.module.activity_common.api.ActivityService
import com.lornenex.module.activity_common.model.VideoSignRsp
import com.lornenex.module.course.model.CourseUploadRsp
import com.lornenex.module.score_entry.api.ScoreEntryServiceApi
import com.lornenex.module.score_entry.model.BaomingCheckRsp
import com.lornenex.module.score_entry.model.ScoreEntryPicListRsp
import com.lornenex.module.score_entry.model.ScoreEntryStudentListRsp
import com.lornenex.module.score_entry.model.ScoreLEntryistRsp
import com.lornenex.module.score_entry.model.ScoreNewEntryListRsp
import com.lornenex.module.score_entry.view.ScoreEntryView
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Uses v, context and mCompositeDisposable from BasePresenter, so a view must be attached before
 * any method here is called.
 */
class ScoreEntryPresenter : BasePresenter<ScoreEntryView>() {

    /**
     * 提交成绩信息
     */
    fun submitEntry(map: Map<String, String>, isPro: Boolean) {

        // isPro only decides whether the blocking progress indicator appears; the observer's hide
        // calls run either way, so callers can refresh silently.
        if (isPro) {
            v?.showProgress()
        }
        // Keeping the subscription in mCompositeDisposable means that clearing that set disposes
        // the request and stops its later callbacks.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(ScoreEntryServiceApi::class.java)
                .submitNewScore(map)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    // An empty-data response counts as a finished submit: progress is hidden and
                    // onRequestFinish fires, just as on a non-null success.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onRequestFinish()
                    }

                    // A null payload on success hides progress but does not signal completion;
                    // only a non-null body reaches onRequestFinish.
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onRequestFinish()
                        }
                    }

                    // On failure only progress is hidden, and the view gets no onRequestFinish
                    // call.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                })
        )
    }

    /**
     * 获取录入列表信息
     */
    fun loadScoreEntryList(map: Map<String, String>, isPro: Boolean) {

        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(ScoreEntryServiceApi::class.java)
                .getEntryScoreList(map)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<ScoreLEntryistRsp>(context) {
                    // Null or empty results hide progress without calling showLEntryList, so the
                    // view receives no list update in those cases.
                    override fun onSuccess(t: ScoreLEntryistRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showLEntryList(t)
                        }
                    }

                    // super.onEmptyData runs first, so BaseObserver's own empty handling is kept
                    // before progress is hidden.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                })
        )
    }

    /**
     * 获取考生列表信息
     */
    fun loadStudentList(map: Map<String, String>, isPro: Boolean) {

        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(ScoreEntryServiceApi::class.java)
                .getScoreExamineeList(map)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<ScoreEntryStudentListRsp>(context) {
                    // Same flow as the entry list: only a non-null ScoreEntryStudentListRsp
                    // reaches showStudentList.
                    override fun onSuccess(t: ScoreEntryStudentListRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showStudentList(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                })
        )
    }


    /**
     * 获取新录入列表信息
     */
    fun loadNewEntryList(map: Map<String, String>, isPro: Boolean) {

        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(ScoreEntryServiceApi::class.java)
                .getNewEntryScoreList(map)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<ScoreNewEntryListRsp>(context) {
                    // Only a non-null ScoreNewEntryListRsp reaches showNewEntryList; empty data
                    // and failure just hide progress.
                    override fun onSuccess(t: ScoreNewEntryListRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showNewEntryList(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                })
        )
    }

    /**
     * 提交图片列表
     */
    fun submitPicList(map: Map<String, String>, picStr: List<String>, isPro: Boolean) {

        if (isPro) {
            v.showProgress()
        }
        // uploadScorePics sends the form map together with the picStr list in one request.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(ScoreEntryServiceApi::class.java)
                .uploadScorePics(map, picStr)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    // The separate upload indicator is cleared on empty data and on non-null
                    // success, but not in onFailure, where only the general progress is hidden.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.hideUploadProgress()
                    }

                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if (t != null) {
                            v.hideUploadProgress()
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                })
        )
    }

    /**
     * 获取图片列表信息
     */
    fun loadPicList(map: Map<String, String>, isPro: Boolean) {

        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(ScoreEntryServiceApi::class.java)
                .getScorePicList(map)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<ScoreEntryPicListRsp>(context) {
                    // A non-null ScoreEntryPicListRsp goes to showPicList; the other outcomes only
                    // hide progress.
                    override fun onSuccess(t: ScoreEntryPicListRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showPicList(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                })
        )
    }

    //获取上传视频的签名
    fun fetchVideoSign(map: Map<String, String>, isPro: Boolean) {

        if (isPro) {
            v.showProgress()
        }
        // Uses ActivityService rather than ScoreEntryServiceApi, and a non-null VideoSignRsp goes
        // to showVideoSign.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(ActivityService::class.java)
                .getVideoSign(map)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<VideoSignRsp>(context) {
                    override fun onSuccess(t: VideoSignRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showVideoSign(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    /**
     * 发布视频到腾讯云
     */
    fun publishVideo(
        mTXUGCPublish: TXUGCPublish,
        signature: String,
        videoFile: File,
        coverFile: File,
        uid: String
    ) {
        // Progress covers only the synchronous start call and is hidden as soon as publishVideo
        // returns; upload progress after that comes through onPublishProgress.
        v.showProgress()
        // Any publish already running on this reused uploader is cancelled before the listener is
        // replaced and a new task is started.
        mTXUGCPublish.cancelPublish()
        mTXUGCPublish.setListener(object : TXUGCPublishTypeDef.ITXVideoPublishListener {
            // Byte counts pass through unchanged, so a share such as 2,500,000 of 10,000,000
            // bytes, which is 25%, has to be worked out on the view side.
            override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
                v.onUploadProgress(uploadBytes, totalBytes)
            }

            // The final outcome of the upload arrives here asynchronously and is separate from the
            // start code checked below.
            override fun onPublishComplete(result: TXUGCPublishTypeDef.TXPublishResult) {
                v.onVideoUploadResult(result)
            }
        })
        // The param carries the signature and the absolute paths of both files, so a cover path is
        // sent with every video.
        val param = TXUGCPublishTypeDef.TXPublishParam()
        param.signature = signature
        param.videoPath = videoFile.absolutePath
        param.coverPath = coverFile.absolutePath
        // The returned code only reports whether the task started; whether the upload succeeds is
        // reported later through onPublishComplete.
        val publishResult = mTXUGCPublish.publishVideo(param)
        v.hideProgress()
        if (publishResult != 0) //任务开始失败，可能文件或者参数错误，可以通过返回值查看具体的错误原因
        {
            // Listed nonzero codes each map to a toast naming the problem; for example, 1008
            // reports that the upload file does not exist and 1012 that the signature is empty.
            // Codes not listed show no toast but are still logged with their number.
            when (publishResult) {
                0 -> ToastUtils.showToast("上传成功")
                1003 -> ToastUtils.showToast("上传视频失败")
                1004 -> ToastUtils.showToast("上传封面失败")
                1007 -> ToastUtils.showToast("客户端正忙(对象无法处理更多请求)")
                1008 -> ToastUtils.showToast("上传文件不存在")
                1009 -> ToastUtils.showToast("视频正在上传中")
                1012 -> ToastUtils.showToast("视频上传 signature 为空")
                1013 -> ToastUtils.showToast("视频文件的路径为空")
                1014 -> ToastUtils.showToast("当前路径下视频文件不存在")
                1015 -> ToastUtils.showToast("视频上传文件名太长（超过 40）或含有特殊字符")
            }
            LogUtils.error(
                "ActivityPresenter",
                "onPublishComplete:发布到腾讯云完成:发布失败，错误码：$publishResult"
            )
        } else {
            // onUploadStart is called only when the start code is 0; from then on the view depends
            // on the listener callbacks.
            v.onUploadStart()
            LogUtils.error("ActivityPresenter", "onPublishComplete:发布到腾讯云成功")
        }
    }

    /**
     * Unlike the list loaders, this method has no isPro flag and always shows progress.
     */
    fun uploadPic(file: File, source: String) {
        v.showProgress()
        val requestBody: RequestBody = file.toImageRequestBody()
        // The image is sent as the multipart field "pic", with file.name as its filename, next to
        // the source text body.
        val part = MultipartBody.Part.createFormData("pic", file.name, requestBody)

        val dataBody: RequestBody = source.toTextRequestBody()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(ScoreEntryServiceApi::class.java)
                .uploadPic(dataBody, part)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CourseUploadRsp>(context) {
                    override fun onSuccess(t: CourseUploadRsp?) {
                        v.hideProgress()
                        // Every success calls onUploadPicSuccess; if the response or its pic is
                        // null, the fallback string is passed instead.
                        v.onUploadPicSuccess(t?.pic ?: "")
                    }

                    // On failure progress is hidden and onUploadPicSuccess is not called.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                })
        )
    }

    /**
     * The view is cast to Context here, and to AppCompatActivity in the 8888 branch, so a view
     * that is not an activity of that type throws ClassCastException.
     */
    fun checkBaoMing(baomingUid: String) {
        val context = v as Context

        val onServiceErrorAction1: (String) -> Unit = {}
        val onServiceErrorAction2: (BaseResponse<JsonElement>) -> Unit = {}
        val onCancelClick = OnDialogButtonClickListener { _, _ -> false }

        val map = mutableMapOf<String, String>()
        // uid is added only when the user is logged in, so a logged-out check sends only
        // baoming_id.
        if (!isLoggedOut()) {
            val uid = SPUtils.getUid()
            map["uid"] = uid
        }
        map["baoming_id"] = baomingUid

        // This chain leaves out RxUtils.transformResponse, so the raw BaseResponse with its error
        // code reaches onSuccess and is branched on below.
        mCompositeDisposable.add(
        RetrofitServiceManager
            .getInstance()
            .create2(Api::class.java)
            .url("index.php?m=api&c=grade&a=grade_baoming_score_status", map)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                    if (t != null) {
                        if (t.error == 0) {
                            // error 0 with JSON null data goes to onServiceErrorAction1 with the
                            // message, and no event is posted.
                            if (t.data.isJsonNull) {
                                onServiceErrorAction1.invoke(t.message)
                            } else {
                                val rsp = GsonUtils.fromJsonElement(
                                    t.data,
                                    BaomingCheckRsp::class.java
                                )
                                // baoming_id is copied from the argument into sorce_data before
                                // posting, so subscribers can tell which registration the status
                                // belongs to; if sorce_data is null the safe call skips the copy
                                // and the event is still posted.
                                rsp.sorce_data?.baoming_id = baomingUid
                                EventBus.getDefault().post(rsp)
                            }
                        } else if (t.error == 9999) {
                            // A 9999 code is passed whole to onServiceErrorAction2, and no dialog
                            // is shown.
                            onServiceErrorAction2.invoke((t))
                        } else if (t.error == 8888) {
                            // For 8888 a dialog shows the server message; pressing OK posts
                            // t.action_data on EventBus, and both button listeners return false.
                            MessageDialog
                                .show(context as AppCompatActivity, "提示", t.message)
                                .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                    override fun onClick(
                                        baseDialog: BaseDialog?,
                                        v: View?
                                    ): Boolean {
                                        EventBus.getDefault().post(t.action_data)
                                        return false
                                    }
                                })
                                .setCancelButton(
                                    "取消",
                                    onCancelClick
                                )
                        } else {
                            // For any other code with a non-empty message, a dialog is shown only
                            // when the view implements IBaseView and the map is non-empty and has
                            // no "noToast" key; onServiceErrorAction2 then runs either way.
                            // Another code with an empty message does nothing.
                            if (!t.message.isNullOrEmpty()) {
                                if (map.isNotEmpty() && !map.containsKey("noToast")) {
                                    if (context is IBaseView) {
                                        context.dialogShowMessage(
                                            -1,
                                            "提示",
                                            t.message,
                                            "确定"
                                        )

                                    }
                                }
                                onServiceErrorAction2.invoke(t)
                            }
                        }
                    }
                }

                // Request failures show errorMsg in a dialog only when the view implements
                // IBaseView; otherwise this method does nothing visible.
                override fun onFailure(errorMsg: String?) {
                    if (context is IBaseView) {
                        context.dialogShowMessage(
                            -1,
                            "提示",
                            errorMsg,
                            "确定"
                        )
                    }
                }
            })
        )
    }
}
