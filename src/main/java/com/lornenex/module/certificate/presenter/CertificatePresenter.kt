/*
 * Sends certificate-related network requests and passes each outcome to the attached
 * CertificateView through the inherited field v. Every public method runs the same path:
 * optionally show progress, create a Retrofit service, apply the shared scheduler and response
 * transformers, then subscribe with a BaseObserver whose callbacks hide progress and call one view
 * method. Each subscription is added to mCompositeDisposable from BasePresenter, which is the only
 * state the methods share. Only uploadPhoto uses RetrofitVideoServiceManager and a multipart body;
 * every other method passes the caller's map straight to its service call, and no method depends
 * on another having run first.
 */
package com.lornenex.module.certificate.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.module.certificate.api.CertificateService
import com.lornenex.module.certificate.model.CertificateCourseDetailRsp
import com.lornenex.module.certificate.model.CertificateCourseExamListRsp
import com.lornenex.module.certificate.model.CertificateCourseListRsp
import com.lornenex.module.certificate.model.CertificateCoursePayInfoRsp
import com.lornenex.module.certificate.model.CourseListRsp
import com.lornenex.module.certificate.model.GenerateCertiicateRsp
import com.lornenex.module.certificate.view.CertificateView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RetrofitVideoServiceManager
import com.http.RxUtils

import java.io.File
import java.util.LinkedHashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

class CertificatePresenter : BasePresenter<CertificateView>() {

    /**
     * Turns every map entry into a text part and the file into an image part, then posts both
     * together; for example, map {"id" to "7"} plus photo.jpg sends a text part "id" and a file
     * part "an_inch_photo" with file name photo.jpg.
     */
    fun uploadPhoto(map: Map<String, String>, videoPicFile: File, isPro: Boolean) {
        // isPro only controls whether progress is shown; every callback below hides progress
        // either way, so hideProgress may run when showProgress never did.
        if (isPro) v.showProgress()
        // LinkedHashMap keeps the parts in the order the caller's map yields its entries.
        val requestMap = LinkedHashMap<String, RequestBody>()
        // Inside this loop v is the map value, not the presenter's view; it shadows the inherited
        // field only until the loop ends.
        for ((k, v) in map) {
            requestMap[k] = v.toTextRequestBody()
        }
        // The extension helpers decide the media types of both body kinds, so this method sets
        // none itself.
        val line_photoBody = videoPicFile.toImageRequestBody()
        // The form field name is fixed here, and the file's own name becomes the part's file name.
        val line_photoPart = MultipartBody.Part.createFormData("an_inch_photo", videoPicFile.name, line_photoBody)
        // Adding the disposable lets BasePresenter dispose the request with the others, so a late
        // response does not reach a detached view.
        mCompositeDisposable.add(
            RetrofitVideoServiceManager.getInstance().create(CertificateService::class.java)
                .uploadCertificateFile(requestMap, line_photoPart)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    // The response body is typed Any and is not read; a non-null body only
                    // triggers showEmpty.
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        // A null body ends with progress hidden and no other view call, a pattern
                        // every onSuccess in this class repeats.
                        if (t != null) {
                            v.showEmpty()
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    // After the base handling runs, showEmpty is called here too, so empty data
                    // and a successful upload end in the same view state.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showEmpty()
                    }
                })
        )
    }

    /**
     * Requests the course list with the caller's map as query data and hands a non-null result to
     * showCourses.
     */
    fun loadCourses(map: Map<String, String>, isPro: Boolean) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(CertificateService::class.java)
                .getCertificateCourseList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CourseListRsp>(context) {
                    override fun onSuccess(t: CourseListRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showCourses(t)
                        }
                    }

                    // On failure the view gets onPayComplete, not showCourses or an error message.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onPayComplete()
                    }

                    // Empty data ends in showContent after the base handling, unlike failure.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showContent()
                    }
                })
        )
    }

    /**
     * Requests one course's detail; only success reaches the view beyond hideProgress.
     */
    fun loadCourseDetail(map: Map<String, String>, isPro: Boolean) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(CertificateService::class.java)
                .getCertificateDetail(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CertificateCourseDetailRsp>(context) {
                    override fun onSuccess(t: CertificateCourseDetailRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showCourseDetail(t)
                        }
                    }

                    // The error text is dropped, so the view learns of a failure only because
                    // progress disappears.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }
                })
        )
    }

    /**
     * Requests the exam list and passes a non-null result to showExamList.
     */
    fun loadExamList(map: Map<String, String>, isPro: Boolean) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(CertificateService::class.java)
                .getCertificateExamList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CertificateCourseExamListRsp>(context) {
                    override fun onSuccess(t: CertificateCourseExamListRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showExamList(t)
                        }
                    }

                    // Both failure and empty data call showRefreshComplete, so a refresh indicator
                    // in the view is stopped whether or not data arrived.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showRefreshComplete()
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showRefreshComplete()
                    }
                })
        )
    }

    /**
     * Requests the certificate course list and shows it through showCourseList, the same view
     * method loadCoursesForCertificate feeds.
     */
    fun loadCertificateCourses(map: Map<String, String>, isPro: Boolean) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(CertificateService::class.java)
                .getCertificateList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CertificateCourseListRsp>(context) {
                    override fun onSuccess(t: CertificateCourseListRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showCourseList(t)
                        }
                    }

                    // Failure calls showLoading while empty data calls hideLoading, so the two
                    // outcomes leave the view in different states.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showLoading()
                    }

                    // The base empty-data handling runs first, then progress and loading are both
                    // hidden.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.hideLoading()
                    }
                })
        )
    }

    /**
     * Asks the server to generate a certificate from the map and passes a non-null
     * GenerateCertiicateRsp to showGenerateCertificate.
     */
    fun generateCertificate(map: Map<String, String>, isPro: Boolean) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(CertificateService::class.java)
                .generateCertificate(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<GenerateCertiicateRsp>(context) {
                    override fun onSuccess(t: GenerateCertiicateRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showGenerateCertificate(t)
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }
                })
        )
    }

    /**
     * Mirrors loadCertificateCourses, including its failure and empty-data handling, but calls
     * getMyCertificateList, so both results arrive at showCourseList and the view cannot tell them
     * apart.
     */
    fun loadCoursesForCertificate(map: Map<String, String>, isPro: Boolean) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(CertificateService::class.java)
                .getMyCertificateList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CertificateCourseListRsp>(context) {
                    override fun onSuccess(t: CertificateCourseListRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showCourseList(t)
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showLoading()
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.hideLoading()
                    }
                })
        )
    }

    /**
     * Calls applyCertificate and shows the returned pay information; this is the only method that
     * shows the server's error text to the user.
     */
    fun loadPayInfo(map: Map<String, String>, isPro: Boolean) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(CertificateService::class.java)
                .applyCertificate(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CertificateCoursePayInfoRsp>(context) {
                    override fun onSuccess(t: CertificateCoursePayInfoRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showPayInfo(t)
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        // A null message becomes an empty string because showMessage is passed a
                        // non-null String.
                        v.showMessage(errorMsg ?: "")
                    }

                    // The base handling is skipped here; the message is shown by the view instead
                    override fun onEmptyData(errorMsg: String?) {
                        // Same two steps as onFailure, so empty data and failure look identical to
                        // the view.
                        v.hideProgress()
                        v.showMessage(errorMsg ?: "")
                    }
                })
        )
    }

    /**
     * Calls createExamOrder and shares the response type with loadPayInfo, but routes a non-null
     * result to showPayOrder, not showPayInfo.
     */
    fun loadPayInfoDetail(map: Map<String, String>, isPro: Boolean) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(CertificateService::class.java)
                .createExamOrder(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CertificateCoursePayInfoRsp>(context) {
                    // Only a non-null order reaches the view; failure and empty data just hide
                    // progress.
                    override fun onSuccess(t: CertificateCoursePayInfoRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showPayOrder(t)
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }
                })
        )
    }
}
