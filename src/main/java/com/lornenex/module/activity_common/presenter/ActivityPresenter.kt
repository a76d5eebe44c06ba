/*
 * Drives an activity screen's video features: each public method posts its form map through an
 * ActivityService call, passes the result through the RxUtils scheduler and response transformers,
 * and reports back to the ActivityView. Every subscription is added to mCompositeDisposable from
 * BasePresenter. Most methods show a progress indicator when isPro is true, and each one hides it
 * on every outcome. Publishing a video takes two stages: uploadFileToTecent uploads the files
 * through the kept uploader, and only a successful completion builds the form for submitVideo,
 * whose callbacks then close the progress shown when the upload began.
 */
package com.lornenex.module.activity_common.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublish
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef
import com.lornenex.module.activity_common.api.ActivityService
import com.lornenex.module.activity_common.model.ActivityNoteListRsp
import com.lornenex.module.activity_common.model.AddVideoCheckRsp
import com.lornenex.module.activity_common.model.VideoCommentsRsp
import com.lornenex.module.activity_common.model.VideoDetailRsp
import com.lornenex.module.activity_common.model.VideoSignRsp
import com.lornenex.module.activity_common.view.ActivityView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RetrofitVideoServiceManager
import com.http.RxUtils

import java.io.File

class ActivityPresenter : BasePresenter<ActivityView>() {

    /**
     * Created on the first uploadFileToTecent call and reused after that, so its constructor
     * always holds the uid from that first call; each call replaces its listener.
     */
    private var uploader: TXUGCPublish? = null
    /**
     * Second stage of publishing. It shows no progress itself and relies on uploadFileToTecent
     * having shown it. It uses RetrofitVideoServiceManager rather than create2 like the other
     * requests. Empty data counts as completion and calls onSignCompleted, and so does a non-null
     * result; a null result or a failure only hides progress.
     */
    fun submitVideo(map: Map<String, String>) {
        val o = RetrofitVideoServiceManager.getInstance().create(ActivityService::class.java).addVideo(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
        mCompositeDisposable.add(o.subscribeWith(object : BaseObserver<Any>(context) {
            override fun onEmptyData(errorMsg: String?) {
                super.onEmptyData(errorMsg)
                v.hideProgress()
                v.onSignCompleted()
            }

            override fun onFailure(errorMsg: String?) {
                v.hideProgress()
            }

            override fun onSuccess(t: Any?) {
                v.hideProgress()
                t?.let {
                    v.onSignCompleted()
                }
            }
        }))
    }

    /**
     * With isPro false no progress is shown, but hideProgress is still called on each outcome.
     * Only a non-null result reaches showAddVideoCheck.
     */
    fun checkAddVideo(map:Map<String, String>,isPro: Boolean)
    {
        if(isPro)
            v.showProgress()
        val o = RetrofitServiceManager.getInstance().create2(ActivityService::class.java).getAddVideoCheck(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
        mCompositeDisposable.add(o.subscribeWith(object : BaseObserver<AddVideoCheckRsp>(context) {
            override fun onSuccess(t: AddVideoCheckRsp?) {
                v.hideProgress()
                t?.let {
                    v.showAddVideoCheck(it)
                }
            }

            override fun onEmptyData(errorMsg: String?) {
                super.onEmptyData(errorMsg)
                v.hideProgress()
            }

            override fun onFailure(errorMsg: String?) {
                v.hideProgress()
            }
        }))
    }

    /**
     * Posts through recordVideoView. Success, even with a null body, and empty data both end in
     * showEmptyState, while a failure only hides progress.
     */
    fun submitAction(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            v.showProgress()
        val o = RetrofitServiceManager.getInstance().create2(ActivityService::class.java).recordVideoView(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
        mCompositeDisposable.add(o.subscribeWith(object : BaseObserver<Any>(context) {
            override fun onEmptyData(errorMsg: String?) {
                super.onEmptyData(errorMsg)
                v.hideProgress()
                v.showEmptyState()
            }

            override fun onFailure(errorMsg: String?) {
                v.hideProgress()
            }

            override fun onSuccess(t: Any?) {
                v.hideProgress()
                v.showEmptyState()
            }
        }))

    }

    /**
     * Posts through voteVideo and calls onVideoLoadFinished on empty data or a non-null result; a
     * failure or a null result only hides progress.
     */
    fun fetchVideoState(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            v.showProgress()
        val o = RetrofitServiceManager.getInstance().create2(ActivityService::class.java).voteVideo(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
        mCompositeDisposable.add(o.subscribeWith(object : BaseObserver<Any>(context) {
            override fun onEmptyData(errorMsg: String?) {
                super.onEmptyData(errorMsg)
                v.hideProgress()
                v.onVideoLoadFinished()
            }

            override fun onFailure(errorMsg: String?) {
                v.hideProgress()
            }

            override fun onSuccess(t: Any?) {
                v.hideProgress()
                t?.let {
                    v.onVideoLoadFinished()
                }
            }
        }))
    }

    /**
     * Only a non-null VideoSignRsp is passed to showSignResult; empty data and failure only hide
     * progress.
     */
    fun fetchVideoSign(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            v.showProgress()
        val o = RetrofitServiceManager.getInstance().create2(ActivityService::class.java).getVideoSign(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
        mCompositeDisposable.add(o.subscribeWith(object : BaseObserver<VideoSignRsp>(context) {
            override fun onSuccess(t: VideoSignRsp?) {
                v.hideProgress()
                t?.let {
                    v.showSignResult(it)
                }
            }

            override fun onEmptyData(errorMsg: String?) {
                super.onEmptyData(errorMsg)
                v.hideProgress()
            }

            override fun onFailure(errorMsg: String?) {
                v.hideProgress()
            }
        }))
    }

    /**
     * A non-null result goes to showComments, while empty data and failure both call
     * showVoteResult. The view therefore gets a callback in every case except a success with a
     * null body.
     */
    fun fetchComments(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            v.showProgress()
        val o = RetrofitServiceManager.getInstance().create2(ActivityService::class.java).getVideoComments(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
        mCompositeDisposable.add(o.subscribeWith(object : BaseObserver<VideoCommentsRsp>(context) {
            override fun onSuccess(t: VideoCommentsRsp?) {
                v.hideProgress()
                t?.let {
                    v.showComments(it)
                }
            }

            override fun onEmptyData(errorMsg: String?) {
                super.onEmptyData(errorMsg)
                v.hideProgress()
                v.showVoteResult()

            }

            override fun onFailure(errorMsg: String?) {
                v.hideProgress()
                v.showVoteResult()
            }
        }))
    }

    /**
     * Only a non-null detail reaches showVideoDetail; every other outcome just hides progress.
     */
    fun fetchVideoDetail(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            v.showProgress()
        val o = RetrofitServiceManager.getInstance().create2(ActivityService::class.java).getVideoDetail(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
        mCompositeDisposable.add(o.subscribeWith(object : BaseObserver<VideoDetailRsp>(context) {
            override fun onSuccess(t: VideoDetailRsp?) {
                v.hideProgress()
                t?.let {
                    v.showVideoDetail(it)
                }
            }

            override fun onEmptyData(errorMsg: String?) {
                super.onEmptyData(errorMsg)
                v.hideProgress()
            }

            override fun onFailure(errorMsg: String?) {
                v.hideProgress()
            }
        }))
    }

    /**
     * Empty data and failure both go to onNoteListEmpty, so the view handles them the same way; a
     * non-null list goes to showNoteList.
     */
    fun fetchNoteList(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            v.showProgress()
        val o = RetrofitServiceManager.getInstance().create2(ActivityService::class.java).getActivityNoteList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
        mCompositeDisposable.add(o.subscribeWith(object : BaseObserver<ActivityNoteListRsp>(context) {
            override fun onSuccess(t: ActivityNoteListRsp?) {
                v.hideProgress()
                t?.let {
                    v.showNoteList(it)
                }
            }

            override fun onEmptyData(errorMsg: String?) {
                super.onEmptyData(errorMsg)
                v.hideProgress()
                v.onNoteListEmpty()
            }

            override fun onFailure(errorMsg: String?) {
                v.hideProgress()
                v.onNoteListEmpty()
            }
        }))
    }

    /**
     * Posts through addVideoComment. Success, whatever its body, and empty data both call
     * onVideoLoadStarted.
     */
    fun performAction(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            v.showProgress()
        val o = RetrofitServiceManager.getInstance().create2(ActivityService::class.java).addVideoComment(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
        mCompositeDisposable.add(o.subscribeWith(object : BaseObserver<Any>(context) {
            override fun onEmptyData(errorMsg: String?) {
                super.onEmptyData(errorMsg)
                v.hideProgress()
                v.onVideoLoadStarted()
            }

            override fun onFailure(errorMsg: String?) {
                v.hideProgress()
            }

            override fun onSuccess(t: Any?) {
                v.hideProgress()
                v.onVideoLoadStarted()
            }
        }))
    }

    /**
     * First stage of publishing: uploads videoFile and coverFile with the given signature. The
     * other arguments are only carried into the submitVideo form once the upload completes.
     */
    fun uploadFileToTecent(
        signature: String,
        videoFile: File,
        coverFile: File,
        uid: String,
        video_type: String,
        video_title: String,
        is_match: String,
    ) {
        // Progress stays up through the upload; a failed start or upload hides it, otherwise the
        // submitVideo callbacks do.
        v.showProgress()
        if (uploader == null) {
            // Uses the application context, which outlives the screen that owns this presenter.
            uploader = TXUGCPublish(context.applicationContext, uid)
        }
        // Set on every call before publishVideo, so the completion handler captures this call's
        // uid, type, title and match flag.
        uploader?.setListener(object : TXUGCPublishTypeDef.ITXVideoPublishListener {
            // Progress updates are ignored, so the indicator shown above stays up without any
            // percentage.
            override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {}
            override fun onPublishComplete(result: TXUGCPublishTypeDef.TXPublishResult) {
                // Any non-zero retCode ends the flow here and only hides progress, with no toast
                // or log.
                if (result.retCode != 0) {
                    v.hideProgress()
                    return
                }
                // Copies the caller's fields plus the result's video URL, cover URL and video id into the form that
                // submitVideo posts.
                var map = mutableMapOf<String, String>()
                map["uid"] = uid
                map["video_type"] = video_type
                map["video_title"] = video_title
                map["is_match"] = is_match
                map["video_file"] = result.videoURL
                map["video_pic"] = result.coverURL
                map["cloud_video_id"] = result.videoId
                submitVideo(map)
            }
        })

        // Both paths come from absolutePath, so the publisher gets full paths however the File
        // objects were built.
        val param = TXUGCPublishTypeDef.TXPublishParam()
        param.signature = signature
        param.videoPath = videoFile.absolutePath
        param.coverPath = coverFile.absolutePath
        // The returned code only reports whether the upload started; the outcome arrives later
        // through the listener set above.
        val ret = uploader?.publishVideo(param)
        // a non-zero return code means the upload could not be started
        if (ret != 0) {
            v.hideProgress()
            // Codes with a matching branch show a toast; any other non-zero code shows none and is
            // only logged below.
            when (ret) {
                0 ->
                    ToastUtils.showToast("上传成功")
                1003 ->
                    ToastUtils.showToast("上传视频失败")
                1004 ->
                    ToastUtils.showToast("上传封面失败")
                1007 ->
                    ToastUtils.showToast("客户端正忙(对象无法处理更多请求)")
                1008 ->
                    ToastUtils.showToast("上传文件不存在")
                1009 ->
                    ToastUtils.showToast("视频正在上传中")
                1012 ->
                    ToastUtils.showToast("视频上传 signature 为空")
                1013 ->
                    ToastUtils.showToast("视频文件的路径为空")
                1014 ->
                    ToastUtils.showToast("当前路径下视频文件不存在")
                1015 ->
                    ToastUtils.showToast("视频上传文件名太长（超过 40）或含有特殊字符")
            }
            LogUtils.error("ActivityPresenter", "onPublishComplete:发布到腾讯云完成:发布失败，错误码：" + ret)
        } else {
            // Both outcomes are written at error level, including a successful start.
            LogUtils.error("ActivityPresenter", "onPublishComplete:发布到腾讯云成功")
        }
    }
}
