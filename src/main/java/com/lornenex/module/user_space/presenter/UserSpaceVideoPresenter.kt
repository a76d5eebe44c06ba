/*
 * Sends three kinds of requests through Retrofit services and reports each outcome through
 * callbacks: loading a video list, an add-video check, and deleting a video. Each method takes the
 * same path. It optionally shows progress, builds the service call, applies the two RxUtils
 * transformers, and subscribes with an anonymous BaseObserver whose disposable goes into
 * mCompositeDisposable. Every callback calls hideProgress, even when isPro was false and no
 * progress was shown. AddVideo2 is a standalone observer that reaches the same callbacks through a
 * presenter field instead of an enclosing instance.
 */
package com.lornenex.module.user_space.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.activity_common.api.ActivityService
import com.lornenex.module.activity_common.model.AddVideoCheckRsp
import com.lornenex.module.user_space.api.UserSpaceVideoService
import com.lornenex.module.user_space.model.VideoListRsp
import com.lornenex.module.user_space.view.UserSpaceVideoView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class UserSpaceVideoPresenter :BasePresenter<UserSpaceVideoView>(){

    //加载视频列表
    fun loadVideoList(map: Map<String, String>, isPro: Boolean) {
        // isPro only decides whether progress is shown; the request is sent either way.
        if (isPro) {
            v.showProgress()
        }
        // The subscription is kept in the shared disposable container instead of being dropped.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(UserSpaceVideoService::class.java)
                .fetchVideoList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<VideoListRsp>())
                .subscribeWith(object : BaseObserver<VideoListRsp?>(context) {
                    override fun onSuccess(t: VideoListRsp?) {
                        v.hideProgress()
                        // A null body hides progress but shows neither the list nor an error.
                        if (t != null) {
                            v.showVideoList(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        // The base empty-data handling runs first; here empty data is then treated
                        // as a load error, the same as a failure.
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showLoadError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showLoadError()
                    }
                })
        )
    }

    /**
     * Unlike the list load, empty data or failure here only hides progress and shows no error;
     * showAddVideoCheck is reached only for a non-null result.
     */
    fun addVideo(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(ActivityService::class.java)
                .getAddVideoCheck(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<AddVideoCheckRsp?>())
                .subscribeWith(object : BaseObserver<AddVideoCheckRsp?>(context) {
                    override fun onSuccess(t: AddVideoCheckRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showAddVideoCheck(t)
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
     * Empty data ends in deleteVideoSuccess, while failure shows the load error; because the body
     * type is Any, any non-null body also counts as success.
     */
    fun deleteVideo(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(UserSpaceVideoService::class.java)
                .deleteVideo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<Any>())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    // For delete, an empty response is handled like success.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.deleteVideoSuccess()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showLoadError()
                    }

                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        // A null result hides progress but does not call deleteVideoSuccess.
                        if (t != null) {
                            v.deleteVideoSuccess()
                        }
                    }
                })
        )
    }

    /**
     * The protected constructor passes null as the BaseObserver context; presenter is lateinit and
     * must be assigned before any callback runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    class AddVideo2 protected constructor() : BaseObserver<Any>(null) {
        lateinit var presenter: UserSpaceVideoPresenter
        override fun onSuccess(t: Any?) {
            presenter.v.hideProgress()
            if (t != null) {
                presenter.v.finishVideoRefresh()
            }
        }

        override fun onEmptyData(errorMsg: String?) {
            super.onEmptyData(errorMsg)
            presenter.v.hideProgress()
            presenter.v.finishVideoRefresh() //空数据也刷新
        }

        /**
         * Failure only hides progress; finishVideoRefresh is not called, unlike the empty-data
         * case.
         */
        override fun onFailure(errorMsg: String?) {
            presenter.v.hideProgress()
        }
    }
}
