/*
 * Sends the adult-education requests for one AdultEducationView and routes each answer back to
 * that view. Every public method follows the same path: optionally show progress, create an
 * AdultEducationApi proxy from RetrofitServiceManager, apply the RxUtils scheduler and response
 * transformers, then subscribe a BaseObserver. That observer's callbacks hide progress and call
 * the matching success or failure method on the view. The two submit methods first pack text
 * fields and image files into a multipart form body. All subscriptions go into the
 * mCompositeDisposable inherited from BasePresenter, and v is read both when a call starts and
 * again inside its callbacks.
 */
package com.alranex.adulteducation.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.toImageRequestBody
import com.alranex.adulteducation.api.AdultEducationApi
import com.alranex.adulteducation.model.AdultEducationInfoEditRsp
import com.alranex.adulteducation.model.AdultEducationInfoSubmitRsp
import com.alranex.adulteducation.model.AdultEducationPublicityListRsp
import com.alranex.adulteducation.model.AdultEducationSignUpListRsp
import com.alranex.adulteducation.model.BaoMineRecordListRsp
import com.alranex.adulteducation.model.CultureColleageShListRsp
import com.alranex.adulteducation.model.ExamPriceRsp
import com.alranex.adulteducation.model.TickerNumerListRsp
import com.alranex.adulteducation.ui.activity.AdultEducationInfoEditActivity
import com.alranex.adulteducation.view.AdultEducationView
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import okhttp3.MultipartBody
import java.io.File

/**
 * Holds no state of its own, so each request is independent: two calls of the same method can be
 * in flight at once, and each hides progress and delivers its own result.
 */
class AdultEducationPresenter : BasePresenter<AdultEducationView>() {
    /**
     * 成考 考试信息公告 列表
     */
    fun getAdultEducationPublicityList(show: Boolean, map: Map<String, String>) {
        // The show flag only controls showing the indicator; the callbacks below call hideProgress
        // unconditionally, so even a call made with show = false ends with hideProgress on the
        // view.
        if (show) v.showProgress()
        // The returned observer is added to mCompositeDisposable, so it is disposed together with
        // the presenter's other subscriptions when that container is cleared, and a disposed
        // observer no longer delivers callbacks to the view.
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance()
                        .create(AdultEducationApi::class.java)
                        .getAdultEducationPublicityList(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<AdultEducationPublicityListRsp>(context) {
                            // An empty payload is handled like a failure for this list: super
                            // keeps BaseObserver's own empty-data handling, then progress is
                            // hidden and the view gets the fail callback.
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                                v.onAdultEducationPublicityListFail()
                            }

                            // onFailure does not call super, so here BaseObserver's default
                            // failure handling is not run and the view's fail callback is the only
                            // reaction.
                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                                v.onAdultEducationPublicityListFail()
                            }

                            // hideProgress comes first so the indicator is cleared even when t is
                            // null; a null result produces neither the success nor the fail
                            // callback.
                            override fun onSuccess(t: AdultEducationPublicityListRsp?) {
                                v.hideProgress()
                                if (t != null) {
                                    v.onAdultEducationPublicityListSuccess(t)
                                }
                            }
                        })
        )
    }

    /**
     * 我的报名列表
     */
    fun getBaoMineRecordList(show: Boolean, map: Map<String, String>) {
        // Same flow as the publicity list, for the user's own sign-up records: empty data and
        // failure both end in onBaoMineRecordListFail.
        if (show) v.showProgress()
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance()
                        .create(AdultEducationApi::class.java)
                        .getBaoMineRecordList(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<BaoMineRecordListRsp>(context) {
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                                v.onBaoMineRecordListFail()
                            }

                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                                v.onBaoMineRecordListFail()
                            }

                            override fun onSuccess(t: BaoMineRecordListRsp?) {
                                v.hideProgress()
                                if (t != null) {
                                    v.onBaoMineRecordListSuccess(t)
                                }
                            }
                        })
        )
    }

    /**
     * Same three-way handling as the other list loaders; the map is passed to the API unchanged,
     * so whatever keys the caller puts in it form the whole query.
     */
    fun getCultureColleageShList(show: Boolean, map: Map<String, String>) {
        if (show) v.showProgress()
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance()
                        .create(AdultEducationApi::class.java)
                        .getCultureColleageShList(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<CultureColleageShListRsp>(context) {
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                                v.onCultureColleageShListFail()
                            }

                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                                v.onCultureColleageShListFail()
                            }

                            override fun onSuccess(t: CultureColleageShListRsp?) {
                                v.hideProgress()
                                if (t != null) {
                                    v.onCultureColleageShListSuccess(t)
                                }
                            }
                        })
        )
    }

    /**
     * 考试费用
     */
    fun getExamPrice(show: Boolean, map: Map<String, String>) {
        // Unlike the list loaders, this call reports only success to the view: on empty data or
        // failure it just hides progress, so the view gets no callback and any price it already
        // displays stays unchanged.
        if (show) v.showProgress()
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance()
                        .create(AdultEducationApi::class.java)
                        .getExamPrice(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<ExamPriceRsp>(context) {
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                            }

                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                            }

                            override fun onSuccess(t: ExamPriceRsp?) {
                                v.hideProgress()
                                if (t != null) {
                                    v.onExamPriceSuccess(t)
                                }
                            }
                        })
        )
    }

    /**
     * 成考报名 列表
     */
    fun getSignUpList(show: Boolean, map: Map<String, String>) {
        // Empty data and failure both call onAdultEducationSignUpListFail after hiding progress; a
        // non-null result goes to onAdultEducationSignUpListSuccess.
        if (show) v.showProgress()
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance()
                        .create(AdultEducationApi::class.java)
                        .getSignUpList(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<AdultEducationSignUpListRsp>(context) {
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                                v.onAdultEducationSignUpListFail()
                            }

                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                                v.onAdultEducationSignUpListFail()
                            }

                            override fun onSuccess(t: AdultEducationSignUpListRsp?) {
                                v.hideProgress()
                                if (t != null) {
                                    v.onAdultEducationSignUpListSuccess(t)
                                }
                            }
                        })
        )
    }

    /**
     * Ticket number list: empty data and failure both call onTicketNumerListFail, and success
     * passes the non-null TickerNumerListRsp straight to the view.
     */
    fun getTicketNumerList(show: Boolean, map: Map<String, String>) {
        if (show) v.showProgress()
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance()
                        .create(AdultEducationApi::class.java)
                        .getTicketNumerList(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<TickerNumerListRsp>(context) {
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                                v.onTicketNumerListFail()
                            }

                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                                v.onTicketNumerListFail()
                            }

                            override fun onSuccess(t: TickerNumerListRsp?) {
                                v.hideProgress()
                                if (t != null) {
                                    v.onTicketNumerListSuccess(t)
                                }
                            }
                        })
        )
    }

    /**
     * 报名的资料填写
     */
    fun getWordInfoEdit(show: Boolean, map: Map<String, String>) {
        // The result uses the same onAdultEducationInfoEditSuccess callback as getWordInfoEditTwo,
        // so the callback itself does not show which of the two requests answered.
        if (show) v.showProgress()
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance()
                        .create(AdultEducationApi::class.java)
                        .getWordInfoEdit(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<AdultEducationInfoEditRsp>(context) {
                            // Empty data only hides progress here; it neither reports failure nor
                            // triggers needBack.
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                            }

                            // Only a failure, not empty data, reaches needBack, and only when the
                            // attached view is an AdultEducationInfoEditActivity; any other view
                            // just loses its progress indicator.
                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                                if (v is AdultEducationInfoEditActivity) {
                                    (v as AdultEducationInfoEditActivity).needBack(errorMsg)
                                }
                            }

                            override fun onSuccess(t: AdultEducationInfoEditRsp?) {
                                v.hideProgress()
                                if (t != null) {
                                    v.onAdultEducationInfoEditSuccess(t)
                                }
                            }
                        })
        )
    }

    /**
     * 资料信息修改
     */
    fun getWordInfoEditTwo(show: Boolean, map: Map<String, String>) {
        // Same request shape as getWordInfoEdit against a different endpoint; on failure it only
        // hides progress and never calls needBack.
        if (show) v.showProgress()
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance()
                        .create(AdultEducationApi::class.java)
                        .getWordInfoEditTwo(map)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<AdultEducationInfoEditRsp>(context) {
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                            }

                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                            }

                            override fun onSuccess(t: AdultEducationInfoEditRsp?) {
                                v.hideProgress()
                                if (t != null) {
                                    v.onAdultEducationInfoEditSuccess(t)
                                }
                            }
                        })
        )
    }

    /**
     * 报名的资料填写提交
     */
    fun submitWordInfoEdit(map: Map<String, String>, mapPic: Map<String, File>, isPro: Boolean) {
        // Progress is shown before the body is assembled, because the image files below are
        // converted synchronously on the calling thread before the request is made.
        if (isPro) v.showProgress()

        // FORM gives the multipart/form-data type, so each entry becomes a named field. Example:
        // map {"name" to "A"} and mapPic {"photo" to File("x.jpg")} give a text field name=A and a
        // file field photo with filename x.jpg.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Text fields are added first, in the map's iteration order, and before any file part.
        for (entry in map.entries) {
            builder.addFormDataPart(entry.key, entry.value)
        }

        // Each image is converted on its own. If toImageRequestBody throws for one file, only a
        // stack trace is printed, that file's part is left out, and the loop carries on, so the
        // form is still sent without it.
        for (entry in mapPic.entries) {
            try {
                val body = entry.value.toImageRequestBody()
                // The map key becomes the field name, while the file's own name is sent as the
                // part's filename.
                builder.addFormDataPart(entry.key, entry.value.name, body)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // builder.build() runs once here, after every text and file part has been added, so the
        // request body holds exactly those parts.
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance()
                        .create(AdultEducationApi::class.java)
                        .submitWordInfoEdit(builder.build())
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<AdultEducationInfoSubmitRsp>(context) {

                            // Empty data and failure only hide progress; only a non-null success
                            // result reaches the view, through onAdultEducationInfoSubmitSuccess.
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                            }

                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                            }

                            // This override only delegates to BaseObserver, so response codes get
                            // the base handling unchanged.
                            override fun onResponseCode(baseResponse: BaseResponse<*>?) {
                                super.onResponseCode(baseResponse)
                            }

                            override fun onSuccess(t: AdultEducationInfoSubmitRsp?) {
                                v.hideProgress()
                                if (t != null) {
                                    v.onAdultEducationInfoSubmitSuccess(t)
                                }
                            }
                        })
        )
    }

    /**
     * 报名的资料填写提交
     */
    fun submitWordInfoEditTwo(map: Map<String, String>, mapPic: Map<String, File>, isPro: Boolean) {
        // Builds the same form as submitWordInfoEdit, with the same per-file skipping of failed
        // conversions, but posts it to submitWordInfoEditTwo; a non-null result reaches the same
        // onAdultEducationInfoSubmitSuccess callback.
        if (isPro) v.showProgress()

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for (entry in map.entries) {
            builder.addFormDataPart(entry.key, entry.value)
        }

        for (entry in mapPic.entries) {
            try {
                val body = entry.value.toImageRequestBody()
                builder.addFormDataPart(entry.key, entry.value.name, body)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Here the observer is created with an extra empty-string argument to BaseObserver, which
        // is the only difference in its setup from submitWordInfoEdit.
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance()
                        .create(AdultEducationApi::class.java)
                        .submitWordInfoEditTwo(builder.build())
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<AdultEducationInfoSubmitRsp>(context, "") {

                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                            }

                            // Failure only hides progress; the view gets no failure callback from
                            // this submit.
                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                            }

                            // As in the other methods, progress is hidden before the null check,
                            // so a null result still clears the indicator but triggers no view
                            // callback.
                            override fun onSuccess(t: AdultEducationInfoSubmitRsp?) {
                                v.hideProgress()
                                if (t != null) {
                                    v.onAdultEducationInfoSubmitSuccess(t)
                                }
                            }
                        })
        )
    }
}
