/*
 * Runs the network requests behind the course video screen and sends each outcome to a
 * NetCourseVideoView callback. Two request styles are used. loadCourseVideoData, lookVideoRecord
 * and openNetWorkLearning post a FormBody through RetrofitFactory and check the result's error
 * field inline. The list and comment loaders send a field map through RetrofitServiceManager, pass
 * it through RxUtils transformers, and let BaseObserver subclasses split success, empty data and
 * failure. Every subscription except the one in lookVideoRecord joins mCompositeDisposable, and v
 * must be attached before a call because the result handlers use it.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.http.BaseMsgObserver
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.ixvalor.multi_platform_net_course.R
import com.ixvalor.multi_platform_net_course.net_course_video.time.RecommendListRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

class NetCourseVideoPresenter : BasePresenter<NetCourseVideoView>() {
    private val logTag = "NetCourseVideoPresenter"

    /**
     * Requests one page of course hours, with page and pageSize sent as decimal strings; page 2
     * with the default size sends page=2 and page_size=10. doOnSubscribe is empty, so no progress
     * is shown here, and progress is hidden on every failure path but not before
     * onVideoDetailLoaded.
     */
    @SuppressLint("CheckResult")
    fun loadCourseVideoData(uid: String, course_id: String, page: Int, pageSize: Int = 10) {
        val body = FormBody.Builder()
            .add("uid", uid)
            .add("course_id", course_id)
            .add("page", page.toString())
            .add("page_size", pageSize.toString())
            .build()
        // The Disposable from subscribe joins the composite so it is released with the presenter.
        mCompositeDisposable.add(RetrofitFactory
            .getRetrofit()
            .create(NetCourseVideoService::class.java)
            .fetchCourseHourList(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { }
            .subscribe({ rspData ->
                LogUtils.error(logTag, "subscribe:$rspData")
                // A null result is reported as empty content using the shared empty-content
                // string.
                if (rspData == null) {
                    v.hideProgress()
                    val emptyStr =
                        v.activity.getString(R.string.common_ept_content)
                    v.getDataFail(emptyStr)
                    return@subscribe
                }
                // TextUtils.isEmpty is true for both null and "", so this falls back to the
                // empty-content string in either case and the !! below cannot throw.
                val msg = if (TextUtils.isEmpty(rspData.message))
                    v.activity.getString(R.string.common_ept_content)
                else
                    rspData.message!!
                // Any non-zero error code is a failure reported with the server message, or the
                // fallback.
                if (rspData.error != 0) {
                    v.hideProgress()
                    v.getDataFail(msg)
                    return@subscribe
                }

                // A success code with no payload is still a failure.
                val data = rspData.data
                if (data == null) {
                    v.hideProgress()
                    v.getDataFail(msg)
                    return@subscribe
                }
                v.onVideoDetailLoaded(data)
            }, {
                // Transport or parsing errors land here. The text depends on connectivity at that
                // moment: "no net" when offline, otherwise the system-error string.
                v.hideProgress()

                val exceptionStr = if (isNetworkAvailable(v.activity)) {
                    v.activity.getString(R.string.common_syserror_exc)
                } else {
                    v.activity.getString(R.string.no_net)
                }
                v.getDataFail(exceptionStr ?: "")
            }))
    }

    /**
     * Loads recommendations. transformResponse unwraps BaseResponse so the observer receives
     * RecommendListRsp, and a success whose body is null only hides progress.
     */
    fun loadRecommendList(map: Map<String, String>, isPro: Boolean) {
        val flowable = RetrofitServiceManager
            .getInstance()
            .create<NetCourseVideoService>(NetCourseVideoService::class.java)
            .fetchRecommendList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse<RecommendListRsp>())
        mCompositeDisposable.add(
            flowable.subscribeWith(object : BaseObserver<RecommendListRsp>(context) {
                override fun onSuccess(t: RecommendListRsp?) {
                    v.hideProgress()
                    t?.let {
                        v.onRecommendListLoaded(it)
                    }
                }

                // super.onEmptyData runs first, so BaseObserver's own empty handling happens
                // before the view is told loading is complete.
                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.onLoadComplete()
                }

                // This is the only failure path in the presenter that follows hideProgress with
                // showLoading.
                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showLoading()
                }
            })
        )
    }

    /**
     * Uses the same pipeline as loadRecommendList, for comments. Both empty data and failure end
     * with onRefreshFinish, while a success with a null body only hides progress.
     */
    fun loadCommentList(map: Map<String, String>, isPro: Boolean) {
        val flowable = RetrofitServiceManager
            .getInstance()
            .create<NetCourseVideoService>(NetCourseVideoService::class.java)
            .fetchCommentList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse<NetCourseCommentListRsp>())
        mCompositeDisposable.add(
            flowable.subscribeWith(object : BaseObserver<NetCourseCommentListRsp>(context) {
                override fun onSuccess(t: NetCourseCommentListRsp?) {
                    v.hideProgress()
                    t?.let {
                        v.onCommentListLoaded(it)
                    }
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.onRefreshFinish()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.onRefreshFinish()
                }
            })
        )
    }

    /**
     * Fetches the time used with comments. All three outcomes hide progress, and only a non-null
     * success reaches the view.
     */
    fun loadCommentTime(map: Map<String, String>, isPro: Boolean) {
        val flowable = RetrofitServiceManager
            .getInstance()
            .create<NetCourseVideoService>(NetCourseVideoService::class.java)
            .fetchCommentTime(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse<CommentTimeRsp>())
        mCompositeDisposable.add(
            flowable.subscribeWith(object : BaseObserver<CommentTimeRsp>(context) {
                override fun onSuccess(t: CommentTimeRsp?) {
                    v.hideProgress()
                    t?.let {
                        v.onCommentTimeLoaded(it)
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
     * Posts a comment, and isPro decides whether progress is shown before the request.
     * BaseMsgObserver is used instead of BaseObserver and adds the onResponseCode hook below.
     */
    fun addComment(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        val flowable = RetrofitServiceManager
            .getInstance()
            .create<NetCourseVideoService>(NetCourseVideoService::class.java)
            .addCourseComment(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse<Any>())
        mCompositeDisposable.add(
            flowable.subscribeWith(object : BaseMsgObserver<Any>(context) {
                override fun onSuccess(t: Any?) {
                    v.hideProgress()
                    //加一个刷新
                    t?.let {
                        v.onRefreshStart()
                    }
                }

                // An empty payload counts as accepted: the message is toasted and a refresh
                // starts, as on success.
                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    ToastUtils.showToast(errorMsg ?: "")
                    v.onRefreshStart()
                }

                // Failure toasts the message but starts no refresh; a null message is toasted as
                // an empty string.
                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    ToastUtils.showToast(errorMsg ?: "")
                }

                // Forwards the whole BaseResponse to the view after the base class has handled it.
                override fun onResponseCode(baseResponse: BaseResponse<Any?>?) {
                    super.onResponseCode(baseResponse)
                    v.onBaseResponseError(baseResponse)
                }
            })
        )
    }

    /**
     * Reports that a course hour was viewed. Both handlers are empty, so the result and any error
     * are ignored.
     */
    @SuppressLint("CheckResult")
    fun lookVideoRecord(uid: String, course_hour_id: String) {
        val body = FormBody.Builder()
            .add("uid", uid)
            .add("course_hour_id", course_hour_id)
            .build()
        RetrofitFactory
            .getRetrofit()
            .create(NetCourseVideoService::class.java)
            .fetchCourseHourView(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
    }

    /**
     * Opens learning for a course. Progress is shown on subscribe and hidden first thing in both
     * handlers.
     */
    @SuppressLint("CheckResult")
    fun openNetWorkLearning(uid: String, course_id: String) {
        val body = FormBody.Builder()
            .add("uid", uid)
            .add("course_id", course_id)
            .build()
        mCompositeDisposable.add(RetrofitFactory
            .getRetrofit()
            .create(NetCourseVideoService::class.java)
            .openLearning(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { v.showProgress() }
            .subscribe({ rspData ->
                v.hideProgress()
                LogUtils.error(logTag, "subscribe:$rspData")
                if (rspData == null) {
                    val emptyStr =
                        v.activity.getString(R.string.common_ept_content)
                    v.getDataFail(emptyStr)
                    return@subscribe
                }
                // error 2 has its own callback; 0 and 100 both go on to the data
                val msg = if (TextUtils.isEmpty(rspData.message))
                    v.activity.getString(R.string.common_ept_content)
                else
                    rspData.message!!
                // For code 2 only hideLoading is called; getDataFail is not.
                if (rspData.error == 2) {
                    v.hideLoading()
                    return@subscribe
                }
                // Codes 0 and 100 pass; 100 still reaches onOpenVideoLearResult with its message,
                // while 1 or 3 stops at getDataFail.
                if (rspData.error != 0 && rspData.error != 100) {
                    v.getDataFail(msg)
                    return@subscribe
                }

                val data = rspData.data
                if (data == null) {
                    v.getDataFail(msg)
                    return@subscribe
                }
                // msg is passed along with the data, so on code 100 the server text reaches the
                // view.
                v.onOpenVideoLearResult(data, msg)
            }, {
                // Builds the same connectivity-dependent error text as loadCourseVideoData.
                v.hideProgress()

                val exceptionStr = if (isNetworkAvailable(v.activity)) {
                    v.activity.getString(R.string.common_syserror_exc)
                } else {
                    v.activity.getString(R.string.no_net)
                }
                v.getDataFail(exceptionStr ?: "")
            }))
    }
}
