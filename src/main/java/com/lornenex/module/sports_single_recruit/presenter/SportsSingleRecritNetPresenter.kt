/*
 * Wraps each server call of the sports single-recruit consult, flower and question screens in one
 * presenter method, and reports the outcome to v. Each method passes the caller's map through
 * unchanged, runs the response through the two RxUtils transformers in the same order, and adds
 * the subscription to mCompositeDisposable. Every method except uploadPic takes isPro, and isPro
 * only decides whether progress is shown at the start. The methods share no state besides that
 * container and need no call order. Results reach the screen only through the v callback each
 * handler picks.
 */
package com.lornenex.module.sports_single_recruit.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.module.course.api.CourseService
import com.lornenex.module.course.model.CourseUploadRsp
import com.lornenex.module.sports_single_recruit.api.MySportsSingleRecritService
import com.lornenex.module.sports_single_recruit.model.ConsultQuestionListRsp
import com.lornenex.module.sports_single_recruit.model.FlowerInfoRsp
import com.lornenex.module.sports_single_recruit.model.FlowersListRsp
import com.lornenex.module.sports_single_recruit.model.FlowersPayRsp
import com.lornenex.module.sports_single_recruit.model.NetOrgDetailRsp
import com.lornenex.module.sports_single_recruit.model.QuestionDetailRsp
import com.lornenex.module.sports_single_recruit.model.ReturnArrRsp
import com.lornenex.module.sports_single_recruit.model.SportsSingleAddInfoRsp
import com.lornenex.module.sports_single_recruit.model.SpotsSingleRecritNetRsp
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritNetView
import com.http.BaseMessageObserver
import com.http.BaseObserver
import com.http.OtherException
import com.http.RetrofitServiceManager
import com.http.RetrofitVideoServiceManager
import com.http.RxUtils

import java.io.File

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Typed to SportsSingleRecritNetView through BasePresenter's parameter. Every handler below
 * reaches the screen only through the inherited v and hands the inherited context to its observer.
 */
class SportsSingleRecritNetPresenter : BasePresenter<SportsSingleRecritNetView>() {
    //确认删除
     fun consultQuestionAdminDelete(isPro: Boolean, map: Map<String, String>){
        // isPro controls only showing progress. The handlers call hideProgress unconditionally, so
        // a call with isPro false still gets a hideProgress call when the reply arrives.
        if (isPro){
            v.showProgress()
        }

        // The service is created, composed and subscribed in one expression. Adding the returned
        // disposable to mCompositeDisposable keeps it with the presenter's other subscriptions, so
        // disposing that container before the reply arrives stops any handler from running.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(MySportsSingleRecritService::class.java)
                .consultQuestionAdminDelete(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        // A null body in onSuccess gets nothing beyond hiding progress. Only
                        // onEmptyData sends onRecruitSubmitSuccess for a reply without data.
                        if (t != null) {
                            v.onRecruitSubmitSuccess()
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        // super.onEmptyData runs first, so the base observer's handling of the
                        // empty reply happens before progress is hidden and v is told.
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onRecruitSubmitSuccess()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    //获取帖子可以打赏的花朵信息
    fun flowerGetInfo(isPro: Boolean, map: Map<String, String>){
        if (isPro){
            v.showProgress()
        }

        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(
            MySportsSingleRecritService::class.java
        ).flowerGetInfo(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<FlowerInfoRsp>(
                context
            ) {
                override fun onSuccess(t: FlowerInfoRsp?) {
                    v.hideProgress()
                    if (t != null) {
                        v.onFlowerInfoLoaded(t)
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

    //打赏
    fun collegeFlowerPay(isPro: Boolean, map: Map<String, String>){
        if (isPro){
            v.showProgress()
        }

        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(
            MySportsSingleRecritService::class.java
        ).collegeFlowerPay(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<FlowersPayRsp>(
                context
            ) {
                override fun onSuccess(t: FlowersPayRsp?) {
                    v.hideProgress()
                    if (t != null) {
                        v.onFlowersPaySuccess(t)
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

    //打赏记录
    fun flowerList(isPro: Boolean, map: Map<String, String>){
        if (isPro){
            v.showProgress()
        }

        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(
            MySportsSingleRecritService::class.java
        ).flowerList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<FlowersListRsp>(
                context
            ) {
                override fun onSuccess(t: FlowersListRsp?) {
                    v.hideProgress()
                    if (t != null) {
                        v.onFlowersListLoaded(t)
                    }
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.onUploadStart()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.onUploadStart()
                }
            }))
    }

    /**
     * A non-null ConsultQuestionListRsp goes to v.onConsultQuestionLoaded. An empty reply and a
     * failure both call v.onSignUpSuccess after hiding progress. A null body in onSuccess gets
     * neither callback.
     */
    fun consultQuestionList(isPro: Boolean, map: Map<String, String>){
        if (isPro){
            v.showProgress()
        }

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(MySportsSingleRecritService::class.java)
                .consultQuestionList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<ConsultQuestionListRsp>(context) {
                    override fun onSuccess(t: ConsultQuestionListRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onConsultQuestionLoaded(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onSignUpSuccess()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onSignUpSuccess()
                    }
                })
        )
    }

    //文章点赞
    fun consultAddAction(isPro: Boolean, map: Map<String, String>){
        if (isPro){
            v.showProgress()
        }

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(MySportsSingleRecritService::class.java)
                .consultAddAction(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onRefreshDone()
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onRefreshDone()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }
    //详情
    fun consultCollegeDetail(isPro: Boolean, map: Map<String, String>){
        if (isPro){
            v.showProgress()
        }

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(MySportsSingleRecritService::class.java)
                .consultCollegeDetail(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<NetOrgDetailRsp>(context) {
                    override fun onSuccess(t: NetOrgDetailRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onNetOrgDetailLoaded(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.hideNetLoading()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.hideNetLoading()
                    }
                })
        )
    }

    //列表
    fun consultCollegeList(isPro: Boolean, map: Map<String, String>){
        if (isPro){
            v.showProgress()
        }

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(MySportsSingleRecritService::class.java)
                .consultCollegeList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<SpotsSingleRecritNetRsp>(context) {
                    override fun onSuccess(t: SpotsSingleRecritNetRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onRecruitNetLoaded(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onNetOrgListFail()
                    }


                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // super.onError runs first, so the base observer handles the throwable
                        // before this branch. Only an OtherException hides progress and reports
                        // here; any other throwable gets nothing more from this override. A null
                        // message is passed as an empty string.
                        if (e is OtherException) {
                            v.hideProgress()
                            v.onNetOrgListFail(e.baseResponse?.message ?: "", e.baseResponse.error)
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onNetOrgListFail()
                    }
                })
        )
    }

    //用户信息添加接口
    fun consultAddInfo(isPro: Boolean, map: Map<String, String>){
        if (isPro){
            v.showProgress()
        }

        // With the safe call, the argument is not evaluated when mCompositeDisposable is null. In
        // that case no request is built or subscribed and none of the handlers below run.
        mCompositeDisposable?.add(RetrofitVideoServiceManager.getInstance().create(
            MySportsSingleRecritService::class.java
        )
            .consultAddInfo(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<SportsSingleAddInfoRsp>(
                context
            ) {
                override fun onSuccess(t: SportsSingleAddInfoRsp?) {
                    v.hideProgress()
                    if (t != null) {
                        v.onAddInfoLoaded(t)
                    }
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.onLoadFinish()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.onLoadFinish()
                }
            }))
    }


    /**
     * Uses RetrofitVideoServiceManager and BaseMessageObserver instead of BaseObserver. A non-null
     * body shows the fixed success toast. An empty reply toasts errorMsg, or an empty string when
     * it is null. A failure sends errorMsg to v.onNetErrorMessage instead of a toast.
     */
    fun informationRecognition(isPro: Boolean, map: Map<String, String>){
        if (isPro){
            v.showProgress()
        }

        mCompositeDisposable?.add(
            RetrofitVideoServiceManager.getInstance().create(
                MySportsSingleRecritService::class.java
            )
                .informationRecognition(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseMessageObserver<Any>(
                    context
                ) {
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onNetToast("身份核验成功")
                        }
                    }

                    // Unlike the BaseObserver handlers, this onEmptyData does not call super, so
                    // hiding progress and the toast are the only handling the empty reply gets
                    // here.
                    override fun onEmptyData(errorMsg: String?) {
                        v.hideProgress()
                        v.onNetToast(errorMsg?:"")
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onNetErrorMessage(errorMsg?:"")
                    }
                })
        )
    }

    //评论删除
    fun consultQuestionDelete(isPro: Boolean, map: Map<String, String>){
        if (isPro){
            v.showProgress()
        }

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(MySportsSingleRecritService::class.java)
                .consultQuestionDelete(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onRecruitSubmitSuccess()
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onRecruitSubmitSuccess()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    //帖子详情
    fun consultQuestionDetail(isPro: Boolean, map: Map<String, String>){
        if (isPro){
            v.showProgress()
        }

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(MySportsSingleRecritService::class.java)
                .consultQuestionDetail(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<QuestionDetailRsp>(context) {
                    override fun onSuccess(t: QuestionDetailRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onQuestionDetailLoaded(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onLoadStart()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onLoadStart()
                    }
                })
        )
    }

    /**
     * The body is typed Any and only checked for null. A non-null body or an empty reply calls
     * v.onUploadFinish, and a failure only hides progress.
     */
    fun consultQuestionTop(isPro: Boolean, map: Map<String, String>){
        if (isPro){
            v.showProgress()
        }

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(MySportsSingleRecritService::class.java)
                .consultQuestionTop(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onUploadFinish()
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onUploadFinish()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    //回复删除
    fun consultAnswerDelete(isPro: Boolean, map: Map<String, String>){
        if (isPro){
            v.showProgress()
        }

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(MySportsSingleRecritService::class.java)
                .consultAnswerDelete(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onConsultDataEmpty()
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onConsultDataEmpty()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }
    //帖子选项
    fun getLipLanguage(isPro: Boolean, map: Map<String, String>){
        if (isPro){
            v.showProgress()
        }

        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(
            MySportsSingleRecritService::class.java
        ).getLipLanguage(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<ReturnArrRsp>(
                context
            ) {
                override fun onSuccess(t: ReturnArrRsp?) {
                    v.hideProgress()
                    if (t != null) {
                        v.onReturnArrLoaded(t)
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

    //点赞
    fun consultAnswerAction(isPro: Boolean, map: Map<String, String>){
        if (isPro){
            v.showProgress()
        }

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(MySportsSingleRecritService::class.java)
                .consultAnswerAction(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onDataEmpty()
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onDataEmpty()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    //    上传图片
    fun uploadPic(file: File,source:String, suc: (String) -> Unit = {}) {
        v.showProgress()
        val requestBody: RequestBody = file.toImageRequestBody()
        // The form field is named "pic" and carries file.name as its filename. For a file named
        // a.jpg, the request holds field pic with filename a.jpg, so the server must read that
        // field name.
        val part = MultipartBody.Part.createFormData("pic", file.name, requestBody)
        // source travels as a separate text body and is passed to CourseService.uploadPic before
        // the image part.
        val description = source.toTextRequestBody()
        // Goes through CourseService rather than MySportsSingleRecritService, and the reply is
        // typed as CourseUploadRsp.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .uploadPic(description,part)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CourseUploadRsp>(context) {
                    // Success is always reported, even when the response or its pic is null. In
                    // that case the view and suc get an empty string and must treat it as no
                    // picture. suc tells the caller which upload it was.
                    override fun onSuccess(t: CourseUploadRsp?) {
                        v.hideProgress()
                        val pic = t?.pic ?: ""
                        v.onUpdatePicSuccess(pic)
                        suc(pic)
                    }

                    // A failure calls hideProgress3 as well as hideProgress, and suc is not
                    // called, so a caller learns of a failed upload only because suc never runs.
                    // There is no onEmptyData override here, so an empty reply gets only
                    // BaseObserver's own handling.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.hideProgress3()
                    }
                })
        )
    }

}
