/*
 * Turns the coach screens' requests into network calls and reports each outcome to the CoachView
 * or to caller lambdas. Most methods share one pattern: they optionally show progress, create a
 * CoachApi service from RetrofitServiceManager, apply RxUtils.schedulersTransformer and
 * transformResponse, and subscribe a BaseObserver whose onSuccess, onEmptyData and onFailure each
 * hide progress before reporting, with the Disposable stored in the inherited
 * mCompositeDisposable. Some methods instead hand a nested request object, a `() -> Disposable`,
 * to addDisposable; that object calls the generic Api.url endpoint, and its own observer reads the
 * raw JSON reply and answers error code 8888 with a confirmation dialog. publishVideo uploads
 * through a TXUGCPublish uploader instead of an HTTP call.
 */
package com.lornenex.module.coach.presenter

import android.annotation.SuppressLint
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.common.showOkMessage
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublish
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef
import com.lornenex.module.activity_common.api.ActivityService
import com.lornenex.module.activity_common.model.VideoSignRsp
import com.lornenex.module.athlete_declaration.api.AthleteDeclarationApi
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.module.coach.model.CoachAddInputInfoRsp
import com.lornenex.module.coach.model.CoachCoachJgListRsp
import com.lornenex.module.coach.model.CoachCourseListRsp
import com.lornenex.module.coach.model.CoachDataSearchRsp
import com.lornenex.module.coach.model.CoachDynamicInfoRsp
import com.lornenex.module.coach.model.CoachIndexRsp
import com.lornenex.module.coach.model.CoachReleaseNewsListRsp
import com.lornenex.module.coach.model.CoachVipMemberListRsp
import com.lornenex.module.coach.model.SaiShiRsp
import com.lornenex.module.coach.model.SoonCourseListRsp
import com.lornenex.module.coach.model.TagData
import com.lornenex.module.coach.model.TopicAddActionRsp
import com.lornenex.module.coach.model.TopicInfoListRsp
import com.lornenex.module.coach.model.TopicInfoManyListRsp
import com.lornenex.module.coach.model.TopicSearchListRsp
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.module.coach.view.CoachView
import com.lornenex.module.course.model.CourseUploadRsp
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.base_api.ApiService
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import java.io.File
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.Api
import com.lornenex.module.coach.model.CoachDynamicThumbsRsp
import com.lornenex.module.coach.model.CoachHotCoachBean
import com.lornenex.module.coach.model.GuanzhuStatus
import com.google.gson.JsonElement
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * Extends BaseLifePresenter<CoachView>. The `view`, `context`, `mCompositeDisposable`,
 * `addDisposable`, `onError`, `httpError` and `v` used below come from that base and are shared by
 * every request this presenter starts.
 */
class CoachPresenter : BaseLifePresenter<CoachView>() {
    /**
     * Posts a dynamic through CoachApi.publishDynamic: the text fields in map plus the lists of
     * media paths, cover pictures and cloud video ids, forwarded unchanged. isPro only decides
     * whether progress is shown at the start. Each of the three callbacks hides progress anyway,
     * so a call with isPro = false also clears a progress that is already visible.
     */
    @Suppress("UNCHECKED_CAST")
    fun publishUserDynamic(
        map: Map<String, String>,
        videoOrPics: List<String>,
        video_cover_pic: List<String>,
        cloud_video_id: List<String>,
        isPro: Boolean
    ) {
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .publishDynamic(
                    videoOrPics,
                    video_cover_pic,
                    cloud_video_id,
                    map
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { }
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<Any>())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    // Any value reaches onSubmitSuccess here, including null. submitCourseInfo
                    // differs: it calls onSubmitSuccess from onSuccess only when t is non-null.
                    override fun onSuccess(t: Any?) {
                        view.hideProgress()
                        view.onSubmitSuccess()
                    }

                    // An empty success reply also closes the form; a failure's message is shown by
                    // BaseObserver.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                        view.onSubmitSuccess()
                    }

                    // A failure keeps the form open. No CoachView method is told about it.
                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                    }

                }))
    }

    /**
     * 上传视频发布动态
     * */
    fun publishVideo(mTXUGCPublish:TXUGCPublish, signature: String, videoFile: File, coverFile: File, uid:String) {
        // Starts an upload of videoFile with coverFile, using a signature the caller got earlier,
        // for example from loadVideoSign through showVideoSign. Progress is shown only around the
        // synchronous publishVideo call and is hidden as soon as that call returns. Upload
        // progress and the final result arrive later through the listener attached below.
        view.showProgress()
        // The uploader instance comes from the caller and may have served an earlier upload. It is
        // cancelled before the new listener and params are attached, so the old listener is not the
        // one that receives this upload's callbacks.
        mTXUGCPublish.cancelPublish()
        // Passes raw byte counts through unchanged, and the view derives any percentage. For
        // example, 5242880 of 10485760 bytes is 50%.
        mTXUGCPublish.setListener(object : TXUGCPublishTypeDef.ITXVideoPublishListener {
            override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
                view.onPublishProgress(uploadBytes, totalBytes)
            }//onProgress

            // This listener callback is the only place the final publish result reaches the view.
            // The branch on the return value below only handles the int that publishVideo itself
            // returns.
            override fun onPublishComplete(result: TXUGCPublishTypeDef.TXPublishResult) {
                view.onPublishResult(result)
            }//onComplete
        })
        // The params carry only the signature and the absolute paths of the two files. No other
        // field is set here.
        val videoPublishParams = TXUGCPublishTypeDef.TXPublishParam()
        videoPublishParams.signature = signature
        videoPublishParams.videoPath = videoFile.absolutePath
        videoPublishParams.coverPath = coverFile.absolutePath

        // A return of 0 only writes a log line. Any other value calls onPublishError, shows a
        // toast when the value is one of the codes listed below, and then logs the value. For
        // example, i = 1008 gives onPublishError, the matching toast and the log line. An unlisted
        // value such as 1010 gives onPublishError and the log line with no toast.
        val i = mTXUGCPublish.publishVideo(videoPublishParams)
        // Progress is hidden before the return code is checked, so every path leaves it hidden.
        // The upload itself may still be running and reporting through the listener.
        view.hideProgress()
        if (i == 0) {
            LogUtils.error("ActivityPresenter", "onPublishComplete:发布到腾讯云成功")
        } else {
            view.onPublishError()
            if (i == 0) {
                ToastUtils.showToast("上传成功")
            } else if (i == 1003) {
                ToastUtils.showToast("上传视频失败")
            } else if (i == 1004) {
                ToastUtils.showToast("上传封面失败")
            } else if (i == 1007) {
                ToastUtils.showToast("客户端正忙(对象无法处理更多请求)")
            } else if (i == 1008) {
                ToastUtils.showToast("上传文件不存在")
            } else if (i == 1009) {
                ToastUtils.showToast("视频正在上传中")
            } else if (i == 1012) {
                ToastUtils.showToast("视频上传 signature 为空")
            } else if (i == 1013) {
                ToastUtils.showToast("视频文件的路径为空")
            } else if (i == 1014) {
                ToastUtils.showToast("当前路径下视频文件不存在")
            } else if (i == 1015) {
                ToastUtils.showToast("视频上传文件名太长（超过 40）或含有特殊字符")
            }
            LogUtils.error("ActivityPresenter", "onPublishComplete:发布到腾讯云完成:发布失败，错误码：$i")
        }
    }
    /**
     * Uploads one image to AthleteDeclarationApi.uploadPic as multipart part "pic", with source
     * sent as a text body. On success the returned pic path goes to view.onUpdatePicSuccess and
     * then to suc; it is an empty string when the response or its pic is null. The default suc
     * does nothing. On failure only progress is hidden and suc never runs, so a caller that waits
     * on suc gets no signal.
     */
    fun uploadPic3(file: File, source: String, suc: (String?)->Unit = {}){
        view?.showProgress()
        // Creates mCompositeDisposable when it is null so that the subscription below can be
        // stored. The CoachApi methods further down add to it without this check.
        if (mCompositeDisposable == null) 
            mCompositeDisposable = CompositeDisposable()
        val requestFile = file.toImageRequestBody()
        // The form-data field name is "pic" and the filename is the local file's own name.
        val filePart = MultipartBody.Part.createFormData("pic", file.name, requestFile)
        val sourceBody = source.toTextRequestBody()
        mCompositeDisposable?.add(RetrofitServiceManager.getInstance().create2(AthleteDeclarationApi::class.java).uploadPic(sourceBody, filePart)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse<CourseUploadRsp>())
            .subscribeWith(object : BaseObserver<CourseUploadRsp>(context) {
                override fun onFailure(errorMsg: String?) {
                    view?.hideProgress()

                }

                override fun onSuccess(t: CourseUploadRsp?) {
                    view?.hideProgress()
                    view?.onUpdatePicSuccess(t?.pic ?: "")
                    suc(t?.pic?:"") }

            }))

    }
    /**
     * Performs the same upload as uploadPic3, but reports only through the lambdas. suc gets the
     * pic path, or "" when it is absent, and error runs on failure. view.onUpdatePicSuccess is
     * never called from here.
     */
    fun uploadPicWithErrorHandler(file: File, source:String, error:() -> Unit, suc:(String?)->Unit){
        view?.showProgress()
        if (mCompositeDisposable == null)
            mCompositeDisposable = CompositeDisposable()
        val requestFile = file.toImageRequestBody()
        val filePart = MultipartBody.Part.createFormData("pic", file.name, requestFile)
        val sourceBody = source.toTextRequestBody()
        mCompositeDisposable?.add(RetrofitServiceManager.getInstance().create2(AthleteDeclarationApi::class.java).uploadPic(sourceBody, filePart)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse<CourseUploadRsp>())
            .subscribeWith(object : BaseObserver<CourseUploadRsp>(context) {
                override fun onFailure(errorMsg: String?) {
                    view?.hideProgress()
                    error()
                }

                override fun onSuccess(t: CourseUploadRsp?) {
                    view?.hideProgress()
                    suc(t?.pic ?: "")
                }

            }))

    }

    /**
     * The `view` parameter shadows the presenter's own view inside this method, so the handler set
     * here acts on the view that was passed in. When that view is non-null, the presenter-wide
     * onError is replaced by a handler that hides its progress. The replacement stays for later
     * requests that read onError, such as the else branch of the nested observers below. Passing
     * null leaves any earlier onError in place.
     */
    fun addUserCoachAction(to_Uid: String, view: IBaseView?, rsp: (String) -> Unit) {
        view?.let { errorView ->
            onError = { _, _ -> errorView.hideProgress() }
        }
        // uid is added only when the user is logged in, while to_uid is always sent. A logged-out
        // call therefore posts only to_uid.
        val map = mutableMapOf<String, String>().apply {
            if(!isLoggedOut())
                put("uid", SPUtils.getUid())
            put("to_uid", to_Uid)
        }

        // The request object gets the action URL, the map, this presenter, a no-op lambda, and a
        // trailing lambda that forwards its String to rsp. It is handed to addDisposable as a
        // value.
        addDisposable(
            UserCoachAddActionRequest(
                "index.php?m=api&c=coach&a=user_coach_add_action",
                map, this, {}
            ) { rsp(it) })

    }

    /**
     * Loads the personal space data for a coach. Unlike the other loaders, a failure here ends the
     * screen: onFailure shows an OK dialog with the error text, or an empty string when that text
     * is null, and clicking OK finishes the activity.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadUserCoachPersonalSpace(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .listUserCoachPersonal(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<UserCoachPersonalRsp>() as ObservableTransformer<in BaseResponse<UserCoachPersonalRsp>, out UserCoachPersonalRsp>)
                .subscribeWith(object : BaseObserver<UserCoachPersonalRsp>(context) {
                    override fun onSuccess(t: UserCoachPersonalRsp?) {
                        view.hideProgress()
                        // A null result only hides progress, and the view receives nothing to
                        // show.
                        t?.let {
                            view.showUserCoachPersonal(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                        showOkMessage(msg = errorMsg ?: "", click = { view.activity.finish() })
                    }

                    // The base handling of the response code runs first. A response with error ==
                    // 1 then also shows the server message in an OK dialog, and clicking it
                    // finishes the activity. This branch requires message to be non-null because
                    // it is read with !!.
                    override fun onResponseCode(baseResponse: BaseResponse<*>?) {
                        super.onResponseCode(baseResponse)
                        baseResponse?.let {
                            if (it.error == 1) {
                                showOkMessage(msg = it.message!!, click = { view.activity.finish() })
                            }
                        }


                    }

                }))
    }

    /**
     * Fetches the recommended coach list. The caller's map is merged after the uid is set, so a
     * "uid" key in map replaces the stored uid. suc receives hot_coach_data, or an empty list when
     * that field is missing. When data is JSON null, the reply goes to the no-op lambda, so suc is
     * not called.
     */
    fun changeCoachListType(map:Map<String, String>, suc:(List<TagData>) -> Unit){
        addDisposable(ChangeCoachListTypeRequest(
            "index.php?m=api&c=coach2&a=tj_coach_list",
            mutableMapOf<String, String>().apply {
                if(!isLoggedOut())
                    put("uid", SPUtils.getUid())
                putAll(map)
            }, this, {}
        ) { suc(it) })

    }

    /**
     * Follows the shared loader pattern: a non-null result goes to showCoachJgList. An empty reply
     * or a failure only hides progress, so the view keeps whatever it showed before.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadCoachJgList(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .listCoachJigou(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<CoachCoachJgListRsp>() as ObservableTransformer<in BaseResponse<CoachCoachJgListRsp>, out CoachCoachJgListRsp>)
                .subscribeWith(object : BaseObserver<CoachCoachJgListRsp>(context) {
                    override fun onSuccess(t: CoachCoachJgListRsp?) {
                        view.hideProgress()
                        t?.let {
                            view.showCoachJgList(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                    }

                }))
    }

    /**
     * Follows the same loader pattern for the release news list. A non-null result goes to
     * showReleaseNewsList, while an empty reply or a failure leaves the list as it was.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadReleaseNewsList(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .listCoachReleaseNews(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<CoachReleaseNewsListRsp>() as ObservableTransformer<in BaseResponse<CoachReleaseNewsListRsp>, out CoachReleaseNewsListRsp>)
                .subscribeWith(object : BaseObserver<CoachReleaseNewsListRsp>(context) {
                    override fun onSuccess(t: CoachReleaseNewsListRsp?) {
                        view.hideProgress()
                        t?.let {
                            view.showReleaseNewsList(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                    }

                }))
    }

    /**
     * Sends a follow action for to_Uid, and lin receives the gz_status string from the reply. When
     * data is JSON null or gz_status is missing, lin is not called. The 8888 and error branches
     * are handled entirely inside CoachGzObserver.
     */
    fun toggleCoachFollow(to_Uid: String, lin: (String) -> Unit){
        addDisposable(
            CoachGzRequest(
                "index.php?m=api&c=coach&a=coach_gz_action",
                mutableMapOf<String, String>().apply {
                    if(!isLoggedOut())
                        put("uid", SPUtils.getUid())
                    put("to_uid", to_Uid)
                }, this, {}
            ) { lin(it) })
    }

    /**
     * Unlike the plain loaders, both an empty reply and a failure call showDynamicInfoEmpty. The
     * view switches to its empty state whatever caused it.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadDynamicInfo(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .listCoachDynamicInfo(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<CoachDynamicInfoRsp>() as ObservableTransformer<in BaseResponse<CoachDynamicInfoRsp>, out CoachDynamicInfoRsp>)
                .subscribeWith(object : BaseObserver<CoachDynamicInfoRsp>(context) {
                    override fun onSuccess(t: CoachDynamicInfoRsp?) {
                        view.hideProgress()

                        t?.let {
                            view.showDynamicInfo(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                        view.showDynamicInfoEmpty()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                        view.showDynamicInfoEmpty()
                    }

                }))
    }

    /**
     * Follows the loader pattern for the topic info list. Only a non-null result reaches
     * showTopicInfoList.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadTopicInfoList(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .listTopicInfo(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<TopicInfoListRsp>() as ObservableTransformer<in BaseResponse<TopicInfoListRsp>, out TopicInfoListRsp>)
                .subscribeWith(object : BaseObserver<TopicInfoListRsp>(context) {
                    override fun onSuccess(t: TopicInfoListRsp?) {
                        view.hideProgress()
                        t?.let {
                            view.showTopicInfoList(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                    }

                }))
    }

    /**
     * Loads the coach index data. A non-null result goes to showCoachIndex, while an empty reply
     * or a failure only hides progress.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadCoachIndex(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .getCoachIndex(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<CoachIndexRsp>() as ObservableTransformer<in BaseResponse<CoachIndexRsp>, out CoachIndexRsp>)
                .subscribeWith(object : BaseObserver<CoachIndexRsp>(context) {
                    override fun onSuccess(t: CoachIndexRsp?) {
                        view.hideProgress()
                        t?.let {
                            view.showCoachIndex(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                    }

                }))
    }

    /**
     * Search results go to showCoachDataSearch. An empty reply and a failure both go to
     * showCoachDataSearchEmpty, so the view can clear old results in either case.
     */
    @SuppressWarnings("unchecked")
    fun searchCoachData(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .searchCoaches(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<CoachDataSearchRsp>() as ObservableTransformer<in BaseResponse<CoachDataSearchRsp>, out CoachDataSearchRsp>)
                .subscribeWith(object : BaseObserver<CoachDataSearchRsp>(context) {
                    override fun onSuccess(t: CoachDataSearchRsp?) {
                        view.hideProgress()
                        t?.let {
                            view.showCoachDataSearch(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                        view.showCoachDataSearchEmpty()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                        view.showCoachDataSearchEmpty()
                    }

                }))
    }

    /**
     * Handles the reply exactly as searchCoachData does and differs only in calling
     * CoachApi.searchCoachesAlt. Both methods feed the same view methods, so the view cannot tell
     * which endpoint answered.
     */
    @SuppressWarnings("unchecked")
    fun searchCoachDataAlt(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .searchCoachesAlt(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<CoachDataSearchRsp>() as ObservableTransformer<in BaseResponse<CoachDataSearchRsp>, out CoachDataSearchRsp>)
                .subscribeWith(object : BaseObserver<CoachDataSearchRsp>(context) {
                    override fun onSuccess(t: CoachDataSearchRsp?) {
                        view.hideProgress()
                        t?.let {
                            view.showCoachDataSearch(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                        view.showCoachDataSearchEmpty()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                        view.showCoachDataSearchEmpty()
                    }

                }))
    }

    /*
    管理会员列表
    * */
    @SuppressWarnings("unchecked")
    fun loadVipMemberList(map: Map<String, String>, isPro: Boolean) {
        // Loads the managed member list into showVipMemberList. An empty reply or a failure leaves
        // the list unchanged and only hides progress.
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .listCoachVipMembers(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<CoachVipMemberListRsp>() as ObservableTransformer<in BaseResponse<CoachVipMemberListRsp>, out CoachVipMemberListRsp>)
                .subscribeWith(object : BaseObserver<CoachVipMemberListRsp>(context) {
                    override fun onSuccess(t: CoachVipMemberListRsp?) {
                        view.hideProgress()
                        t?.let {
                            view.showVipMemberList(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                    }

                }))
    }

    /**
     * @param uid 在线咨询用户id
     * @param to_Uid 在线咨询教练id
     * */
    @SuppressLint("CheckResult")
    fun submitConsultation(uid: String, to_Uid: String, content: String) {

        // This call goes through RetrofitFactory.getAltRetrofit(), not RetrofitServiceManager. Its
        // result is handled inline rather than through BaseObserver, and the subscription is not
        // added to mCompositeDisposable.
        RetrofitFactory.getAltRetrofit().create(ApiService::class.java)
            .verifyImConsultationRx(uid, to_Uid, content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe({
                // Shows the reply's message as a toast, or the common empty-content string when
                // the message is null or empty. This happens whatever the value of error.
                view.hideProgress()
                it?.let {
                    ToastUtils.showToast(if (it.message.isNullOrEmpty()) {
                        view.activity.getString(com.lornenex.gdmap.R.string.common_ept_content)
                    } else {
                        it.message ?: ""
                    })
                    if (it.error == 0) {
                        //操作成功
                    }
                }
            }, {
                // A thrown error hides progress and shows one of two strings. The generic
                // system-error text appears when isNetworkAvailable reports a connection, and the
                // no-network text appears otherwise.
                view.hideProgress()
                ToastUtils.showToast(if (isNetworkAvailable(view.activity)) {
                    view.activity.getString(com.lornenex.gdmap.R.string.common_syserror_exc)
                } else {
                    view.activity.getString(com.lornenex.netlib.R.string.no_net)
                })

            })

    }

    /**
     * Loads many topic entries. Non-null data goes to showTopicInfoMany, while an empty reply and
     * a failure both call showTopicInfoManyEmpty.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadTopicInfoMany(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .listTopicDataMany(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<TopicInfoManyListRsp>() as ObservableTransformer<in BaseResponse<TopicInfoManyListRsp>, out TopicInfoManyListRsp>)
                .subscribeWith(object : BaseObserver<TopicInfoManyListRsp>(context) {
                    override fun onSuccess(t: TopicInfoManyListRsp?) {
                        view.hideProgress()

                        t?.let {
                            view.showTopicInfoMany(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                        view.showTopicInfoManyEmpty()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                        view.showTopicInfoManyEmpty()
                    }

                }))
    }

    /**
     * Sends a new topic through CoachApi.addTopic. The result goes to showTopicAddAction only when
     * it is non-null, and an empty reply is not reported as a success.
     */
    @Suppress("UNCHECKED_CAST")
    fun addTopicAction(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .addTopic(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<TopicAddActionRsp>() as ObservableTransformer<in BaseResponse<TopicAddActionRsp>, out TopicAddActionRsp>)
                .subscribeWith(object : BaseObserver<TopicAddActionRsp>(context) {
                    override fun onSuccess(t: TopicAddActionRsp?) {
                        view.hideProgress()

                        t?.let {
                            view.showTopicAddAction(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                    }

                }))
    }

    /**
     * Topic search uses the empty-state pattern: an empty reply and a failure both call
     * showTopicSearchEmpty.
     */
    @Suppress("UNCHECKED_CAST")
    fun searchTopics(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .searchTopics(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<TopicSearchListRsp>() as ObservableTransformer<in BaseResponse<TopicSearchListRsp>, out TopicSearchListRsp>)
                .subscribeWith(object : BaseObserver<TopicSearchListRsp>(context) {
                    override fun onSuccess(t: TopicSearchListRsp?) {
                        view.hideProgress()

                        t?.let {
                            view.showTopicSearchList(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                        view.showTopicSearchEmpty()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                        view.showTopicSearchEmpty()
                    }

                }))
    }

    /**
     * Loads event data for one event id. This method and loadEventList both use
     * SaiShiChangciRequest and differ only in the URL and the extra event_id parameter.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadEventAgainst(id:String, suc: (SaiShiRsp) -> Unit) {
        addDisposable(
            SaiShiChangciRequest(
                "index.php?m=api&c=event&a=dongtai_get_event_against",
                mutableMapOf<String, String>().apply {
                    if(!isLoggedOut())
                        put("uid", SPUtils.getUid())
                    put("event_id", id)
                }, this, {}
            ) { suc(it) })

    }

    /**
     * Sends only uid, and only when the user is logged in, so a logged-out call posts an empty
     * map. Its no-op lambda means a JSON-null data reply never reaches suc.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadEventList(suc: (SaiShiRsp) -> Unit) {
        addDisposable(
            SaiShiChangciRequest(
                "index.php?m=api&c=event&a=dongtai_get_event",
                mutableMapOf<String, String>().apply {
                    if(!isLoggedOut())
                        put("uid", SPUtils.getUid())
                }, this, {}
            ) { suc(it) })

    }

    /**
     * Loads the upcoming course list through CoachApi.listNetCourses. An empty reply and a failure
     * both call showSoonCourseListEmpty.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadSoonCourseList(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .listNetCourses(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<SoonCourseListRsp>() as ObservableTransformer<in BaseResponse<SoonCourseListRsp>, out SoonCourseListRsp>)
                .subscribeWith(object : BaseObserver<SoonCourseListRsp>(context) {
                    override fun onSuccess(t: SoonCourseListRsp?) {
                        view.hideProgress()

                        t?.let {
                            view.showSoonCourseList(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                        view.showSoonCourseListEmpty()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                        view.showSoonCourseListEmpty()
                    }

                }))
    }

    /**
     * Reads the course release detail for the input form through getCoachCourseReleaseDetail. Only
     * a non-null result reaches showAddInputInfo.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadAddInputInfo(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .getCoachCourseReleaseDetail(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<CoachAddInputInfoRsp>() as ObservableTransformer<in BaseResponse<CoachAddInputInfoRsp>, out CoachAddInputInfoRsp>)
                .subscribeWith(object : BaseObserver<CoachAddInputInfoRsp>(context) {
                    override fun onSuccess(t: CoachAddInputInfoRsp?) {
                        view.hideProgress()

                        t?.let {
                            view.showAddInputInfo(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                    }

                }))
    }

    /**
     * Loads the coach's course list. An empty reply and a failure both call showCourseListEmpty.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadCourseList(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .listCoachCourseInformation(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<CoachCourseListRsp>() as ObservableTransformer<in BaseResponse<CoachCourseListRsp>, out CoachCourseListRsp>)
                .subscribeWith(object : BaseObserver<CoachCourseListRsp>(context) {
                    override fun onSuccess(t: CoachCourseListRsp?) {
                        view.hideProgress()

                        t?.let {
                            view.showCourseList(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                        view.showCourseListEmpty()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                        view.showCourseListEmpty()
                    }

                }))
    }

    /**
     * @param map 提交的文本框内容参数
     */
    @Suppress("UNCHECKED_CAST")
    fun submitCoachRequest(map: Map<String, String>, isPro: Boolean) {
        // Sends map to CoachApi.deleteCoachCourse and reports through showRequestResult. A
        // non-null result or an empty reply gives (true, ""). A failure with a message gives
        // (false, errorMsg). A failure whose message is null reports nothing, so only the progress
        // is hidden.
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .deleteCoachCourse(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<Any>())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    override fun onSuccess(t: Any?) {
                        view.hideProgress()
                        t?.let {
                            view.showRequestResult(true,"")
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()

                        view.showRequestResult(true, "")
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                        errorMsg?.let {
                            view.showRequestResult(false,errorMsg)
                        }
                    }

                }))
    }

    /**
     * @param map 提交的文本框内容参数
     * @param course_cover_pic 课程封面图片
     * @param course_pic 课程封面相册多张图片
     */
    @Suppress("UNCHECKED_CAST")
    fun submitCourseInfo(
        map: Map<String, String>,
        course_cover_pic: List<String>,
        course_video_cover_pic: List<String>,
        cloud_video_id: List<String>,
        course_pic: List<String>,
        contentTitle: List<String>,
        contentHour: List<String>,
        contentPrice: List<String>,
        isPro: Boolean,
        course_starttime: List<String>,
        course_endtime: List<String>,
        course_num: List<String>,
        course_single_price: List<String>,
        pic_width: List<String>,
        pic_height: List<String>,
        context_id: List<String>
    ) {
        // Sends a course edit through editCoachCourseRelease. Every list goes to the API
        // unchanged, and nothing here checks that their sizes match. The API takes them in its own
        // order, and isPro, which sits between contentPrice and course_starttime in this
        // signature, is not sent.
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .editCoachCourseRelease(
                    map,
                    course_cover_pic,
                    course_video_cover_pic,
                    cloud_video_id,
                    course_pic,
                    contentTitle,
                    contentHour,
                    contentPrice,
                    course_starttime,
                    course_endtime,
                    course_num,
                    course_single_price,
                    pic_width,
                    pic_height,
                    context_id
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<Any>())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    // A null success value does not call onSubmitSuccess, but an empty reply does
                    // (below).
                    override fun onSuccess(t: Any?) {
                        view.hideProgress()
                        t?.let {
                            view.onSubmitSuccess()
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                        view.onSubmitSuccess()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                    }

                }))
    }

    /**
     * @param map 提交的文本框内容参数
     * @param course_cover_pic 课程封面图片
     * @param course_pic 课程封面相册多张图片
     */
    @Suppress("UNCHECKED_CAST")
    fun submitCourseInfoAlt(
        map: Map<String, String>,
        course_cover_pic: List<String>,
        course_video_cover_pic: List<String>,
        cloud_video_id: List<String>,
        course_pic: List<String>,
        contentTitle: List<String>,
        contentHour: List<String>,
        contentPrice: List<String>,
        isPro: Boolean,
        course_starttime: List<String>,
        course_endtime: List<String>,
        course_num: List<String>,
        course_single_price: List<String>,
        pic_width: List<String>,
        pic_height: List<String>,
        context_id: List<String>
    ) {
        // Takes the same arguments and callbacks as submitCourseInfo but calls releaseCoachCourse.
        // The caller chooses the endpoint by choosing which of the two methods to call.
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
                .releaseCoachCourse(
                    map,
                    course_cover_pic,
                    course_video_cover_pic,
                    cloud_video_id,
                    course_pic,
                    contentTitle,
                    contentHour,
                    contentPrice,
                    course_starttime,
                    course_endtime,
                    course_num,
                    course_single_price,
                    pic_width,
                    pic_height,
                    context_id
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<Any>())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    override fun onSuccess(t: Any?) {
                        view.hideProgress()
                        t?.let {
                            view.onSubmitSuccess()
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                        view.onSubmitSuccess()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                    }

                }))
    }

    @Suppress("UNCHECKED_CAST")
    fun loadVideoSign(map: Map<String, String>, isPro: Boolean) {
        // Fetches an upload signature through ActivityService.getVideoSign and passes a non-null
        // result to showVideoSign. The view can then hand that signature to publishVideo. An empty
        // reply or a failure gives the view no signature.
        if (isPro)
            view.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(ActivityService::class.java)
                .getVideoSign(
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<VideoSignRsp>() as ObservableTransformer<in BaseResponse<VideoSignRsp>, out VideoSignRsp>)
                .subscribeWith(object : BaseObserver<VideoSignRsp>(context) {
                    override fun onSuccess(t: VideoSignRsp?) {
                        view.hideProgress()
                        t?.let {
                            view.showVideoSign(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        view.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        view.hideProgress()
                    }

                }))
    }


    /**
     * An observer built with a null context that reports a thumbs-up reply to a CoachView. A
     * non-null result reaches showCoachDynamicThumbs, and every outcome hides progress.
     */
    class CoachDynamicThumbsObserver : BaseObserver<CoachDynamicThumbsRsp>(null){
        /**
         * This property is lateinit. It must be assigned before any callback runs, or the first
         * access throws UninitializedPropertyAccessException.
         */
        lateinit var presenter:CoachView
        override fun onEmptyData(errorMsg: String?) {
            super.onEmptyData(errorMsg)
            presenter.hideProgress()
        }

        override fun onFailure(errorMsg: String?) {
            presenter.hideProgress()
        }

        override fun onSuccess(t: CoachDynamicThumbsRsp?) {
            presenter.hideProgress()
            t?.let {
                presenter.showCoachDynamicThumbs(it)
            }
        }
    }

    /**
     * A submission observer whose empty reply may still carry a notice for the user. presenter is
     * a lateinit CoachView and must be set before the request completes.
     */
    class PeiLianDynamicActionObserver:BaseObserver<Any>(null){
        lateinit var presenter:CoachView

        override fun onEmptyData(errorMsg: String?) {
            super.onEmptyData(errorMsg)
            presenter.hideProgress()
            // Copies the lateinit property into a local once, so the dialog's click lambda below
            // captures this exact instance.
            val presenter = presenter
            // With errorMsg null or empty, onSubmitSuccess runs at once. With text containing
            // either of the two keyword strings, the text is shown in an OK dialog and
            // onSubmitSuccess runs only after OK is clicked. With any other text, onSubmitSuccess
            // runs at once and the text is not shown here.
            if (errorMsg.isNullOrEmpty() || (!errorMsg.contains("审核") && !errorMsg.contains("敏感"))) {
                presenter.onSubmitSuccess()
            } else {
                showOkMessage(msg = errorMsg ?: ""){
                    presenter.onSubmitSuccess()
                }
            }
        }

        /**
         * A null result hides progress but does not report success. Only a non-null value calls
         * onSubmitSuccess.
         */
        override fun onSuccess(t: Any?) {
            val presenter = presenter
            presenter.hideProgress()
            if (t != null) {
                presenter.onSubmitSuccess()
            }
        }

        override fun onFailure(errorMsg: String?) {
            presenter.hideProgress()
        }

    }

    /**
     * The OK handler used by ChangeCoachListTypeObserver. It keeps the whole response only so that
     * it can read action_data at click time, and it returns false after posting.
     */
    class ChangeCoachListTypeClickListener(private val response: BaseResponse<JsonElement>) :
        OnDialogButtonClickListener {
        override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
            EventBus.getDefault().post(response.action_data)
            return false
        }
    }

    /**
     * The OK handler used by CoachGzObserver. It behaves the same as
     * ChangeCoachListTypeClickListener.
     */
    class CoachGzClickListener(private val response: BaseResponse<JsonElement>) :
        OnDialogButtonClickListener {
        override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
            EventBus.getDefault().post(response.action_data)
            return false
        }
    }

    /**
     * The OK handler used by SaiShiChangciObserver. It posts the stored response's action_data on
     * the default EventBus.
     */
    class SaiShiChangciClickListener(private val response: BaseResponse<JsonElement>) :
        OnDialogButtonClickListener {
        override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
            EventBus.getDefault().post(response.action_data)
            return false
        }
    }

    /**
     * Observes the raw BaseResponse<JsonElement> from Api.url instead of a transformResponse
     * result, so it reads response.error itself. The presenter supplies the view (v), the shared
     * onError handler and the httpError hook. emptyData and success are the caller's lambdas.
     */
    class ChangeCoachListTypeObserver(
        private val presenter: BaseLifePresenter<*>,
        private val emptyData: (String?) -> Unit,
        context: Context?,
        private val success: (List<TagData>) -> Unit
    ) : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

        /**
         * Transport errors run the base handling first and then call the presenter's httpError
         * hook. No dialog is shown from here.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            presenter.httpError.invoke()
        }

        /**
         * An exception thrown while showing the dialog or hiding progress is caught and printed,
         * so it does not propagate out of the callback.
         */
        override fun onFailure(errorMsg: String?) {
            try {
                presenter.v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                presenter.v?.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Checks response.error in order. A value of 0 is parsed, 8888 opens a confirmation
         * dialog, a nonzero code with an empty message ends the method, and anything else shows
         * the message and calls onError.
         */
        override fun onSuccess(t: BaseResponse<JsonElement>?) {
            t?.let { response ->
                when {
                    response.error == 0 -> {
                        when {
                            // Data that is JSON null goes to emptyData with the message, and
                            // success is not called.
                            response.data.isJsonNull -> emptyData(response.message)
                            else -> {
                                val data = GsonUtils.fromJsonElement(response.data,
                                    CoachHotCoachBean::class.java)
                                // A missing hot_coach_data field, or a parse that yields null,
                                // becomes an empty list, so this branch always passes a list to
                                // success.
                                val list = data?.hot_coach_data ?: listOf()
                                success.invoke(list)
                            }
                        }
                    }

                    // The dialog call casts presenter.v to AppCompatActivity, so this branch
                    // requires the attached view to be one. Otherwise it throws
                    // ClassCastException.
                    response.error == 8888 -> {
                        // Confirmation dialog; OK posts the response's action data
                        MessageDialog.show(presenter.v as AppCompatActivity, "提示", response.message)
                            .setOnOkButtonClickListener(ChangeCoachListTypeClickListener(response))
                            .setCancelButton("取消") { _, _ -> false }
                        presenter.v?.hideProgress()
                    }

                    // `let` is inline, so this return leaves onSuccess itself. For a nonzero error
                    // with no message, neither a dialog nor the hideProgress below runs.
                    response.message.isNullOrEmpty() -> return

                    else -> {
                        presenter.v?.dialogShowMessage(-1, "提示", response.message, "确定")
                        // onError is shared presenter state and may be the handler that
                        // addUserCoachAction installed. It is null-safe-called, so an unset
                        // handler is skipped.
                        presenter.onError?.invoke(response.error, response.message)
                    }
                }
                // Runs after the 0, 8888 and message branches. The empty-message branch never
                // reaches it.
                try {
                    presenter.v?.hideProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * A request packaged as a `() -> Disposable`: building it sends nothing. invoke() calls
     * Api.url with the stored url and map, applies the scheduler transformer, and subscribes a new
     * ChangeCoachListTypeObserver. subscribeWith returns that observer, which is the Disposable
     * given back.
     */
    class ChangeCoachListTypeRequest(
        private val url: String,
        private val map: Map<String, String>,
        private val presenter: BaseLifePresenter<*>,
        private val emptyData: (String?) -> Unit,
        private val success: (List<TagData>) -> Unit
    ) : () -> Disposable {
        override fun invoke(): Disposable {
            // Uses create on RetrofitServiceManager, while the CoachApi calls above use create2.
            val useCaseFactory = RetrofitServiceManager.getInstance().create(Api::class.java)
            return useCaseFactory.url(url, map)
                .compose(RxUtils.schedulersTransformer<BaseResponse<JsonElement>>())
                .subscribeWith(ChangeCoachListTypeObserver(presenter, emptyData,
                    presenter.context,
                    success))
        }
    }

    /**
     * Handles errors exactly as ChangeCoachListTypeObserver does. Only the parsing of an error ==
     * 0 reply differs: data is read as GuanzhuStatus.
     */
    class CoachGzObserver(
        private val presenter: BaseLifePresenter<*>,
        private val emptyData: (String?) -> Unit,
        context: Context?,
        private val success: (gzStatus:String) -> Unit
    ) : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

        override fun onError(e: Throwable) {
            super.onError(e)
            presenter.httpError.invoke()
        }

        override fun onFailure(errorMsg: String?) {
            try {
                presenter.v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                presenter.v?.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onSuccess(t: BaseResponse<JsonElement>?) {
            t?.let { response ->
                when {
                    response.error == 0 -> {
                        when {
                            response.data.isJsonNull -> emptyData(response.message)
                            else -> {
                                val data = GsonUtils.fromJsonElement(response.data, GuanzhuStatus::class.java)
                                // success runs only when gz_status is present. A reply without it
                                // still hides progress below, but the caller gets no value.
                                data?.gz_status?.let {
                                    success.invoke(it)
                                }
                            }
                        }
                    }

                    response.error == 8888 -> {
                        // Confirmation dialog; OK posts the response's action data
                        MessageDialog.show(presenter.v as AppCompatActivity, "提示", response.message)
                            .setOnOkButtonClickListener(CoachGzClickListener(response))
                            .setCancelButton("取消") { _, _ -> false }
                        presenter.v?.hideProgress()
                    }

                    response.message.isNullOrEmpty() -> return

                    else -> {
                        presenter.v?.dialogShowMessage(-1, "提示", response.message, "确定")
                        presenter.onError?.invoke(response.error, response.message)
                    }
                }
                try {
                    presenter.v?.hideProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Has the same deferred shape as ChangeCoachListTypeRequest and is paired with
     * CoachGzObserver. invoke() passes the presenter's context to the observer.
     */
    class CoachGzRequest(
        private val url: String,
        private val map: Map<String, String>,
        private val presenter: BaseLifePresenter<*>,
        private val emptyData: (String?) -> Unit,
        private val success: (String) -> Unit
    ):()->Disposable{
        override fun invoke(): Disposable {
            return RetrofitServiceManager.getInstance().create(Api::class.java)
                .url(url, map)
                .compose(RxUtils.schedulersTransformer<BaseResponse<JsonElement>>())
                .subscribeWith(CoachGzObserver(presenter, emptyData, presenter.context,success))
        }

    }

    /**
     * Uses the same branching as the other two observers. On error 0 with data that is not JSON
     * null, the whole data object is parsed as SaiShiRsp and passed on.
     */
    class SaiShiChangciObserver(
        private val presenter: BaseLifePresenter<*>,
        private val emptyData: (String?) -> Unit,
        context: Context?,
        private val success: (nux: SaiShiRsp) -> Unit
    ) : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

        override fun onError(e: Throwable) {
            super.onError(e)
            presenter.httpError.invoke()
        }

        override fun onFailure(errorMsg: String?) {
            try {
                presenter.v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                presenter.v?.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onSuccess(t: BaseResponse<JsonElement>?) {
            t?.let { response ->
                when {
                    response.error == 0 -> {
                        when {
                            response.data.isJsonNull -> emptyData(response.message)
                            else -> {
                                // The parsed object goes straight to success, and no field of it
                                // is required here.
                                val data = GsonUtils.fromJsonElement(response.data, SaiShiRsp::class.java)
                                success.invoke(data)
                            }
                        }
                    }

                    response.error == 8888 -> {
                        // Confirmation dialog; OK posts the response's action data
                        MessageDialog.show(presenter.v as AppCompatActivity, "提示", response.message)
                            .setOnOkButtonClickListener(SaiShiChangciClickListener(response))
                            .setCancelButton("取消") { _, _ -> false }
                        presenter.v?.hideProgress()
                    }

                    response.message.isNullOrEmpty() -> return

                    else -> {
                        presenter.v?.dialogShowMessage(-1, "提示", response.message, "确定")
                        presenter.onError?.invoke(response.error, response.message)
                    }
                }
                try {
                    presenter.v?.hideProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The deferred request used by loadEventAgainst and loadEventList. invoke() subscribes a
     * SaiShiChangciObserver built from the stored lambdas and the presenter's context.
     */
    class SaiShiChangciRequest(
        private val url: String,
        private val map: Map<String, String>,
        private val presenter: BaseLifePresenter<*>,
        private val emptyData: (String?) -> Unit,
        private val success: (nux: SaiShiRsp) -> Unit
    ):()->Disposable{

        override fun invoke(): Disposable {
            return RetrofitServiceManager.getInstance().create(Api::class.java)
                .url(url, map)
                .compose(RxUtils.schedulersTransformer<BaseResponse<JsonElement>>())
                .subscribeWith(
                    SaiShiChangciObserver(
                        presenter,
                        emptyData,
                        presenter.context,
                        success
                    )
                )
        }
    }
}
