/*
 * Runs the course edit screen's requests: loading a course's details, loading its editable data,
 * submitting the edited course and uploading a picture. Each method shows progress and builds a
 * CourseService call through RetrofitServiceManager. It then applies RxUtils scheduling and
 * response unwrapping, and adds the subscription to the shared mCompositeDisposable. Results come
 * back through CourseUpdateView callbacks, and every success, empty-data and failure path calls
 * hideProgress first. The methods share no state apart from the disposable container.
 */
package com.lornenex.module.course.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.module.course.api.CourseService
import com.lornenex.module.course.model.CoureseUpdateDataRsp
import com.lornenex.module.course.model.CourseAddRsp
import com.lornenex.module.course.model.CourseProjectItemRsp
import com.lornenex.module.course.model.CourseUploadRsp
import com.lornenex.module.course.view.CourseUpdateView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CourseUpdatePresenter : BasePresenter<CourseUpdateView>() {
    /**
     * Turns a plain string into a text request body by delegating to the toTextRequestBody
     * extension.
     */
    private fun toRequestBody(value: String): RequestBody {
        return value.toTextRequestBody()
    }

    /**
     * Fetches one course's details for the given map and passes a non-null result to
     * showUpdateItem. Empty data and failure only hide progress and leave the view as it was.
     */
    fun loadProjectItem(map: MutableMap<String, String>) {
        v.showProgress()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .getCourseInfo(map).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<CourseProjectItemRsp>())
                .subscribeWith(object : BaseObserver<CourseProjectItemRsp?>(context) {
                    override fun onSuccess(t: CourseProjectItemRsp?) {
                        v.hideProgress()
                        // t?.let skips the view call when the unwrapped body is null, so progress
                        // is hidden but nothing is shown.
                        t?.let { v.showUpdateItem(it) }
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
     * Requests the course's editable data through editCourse, and a non-null result goes to
     * showUpdateData.
     */
    fun loadUpdateData(map: MutableMap<String, String>) {
        v.showProgress()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .editCourse(map).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<CoureseUpdateDataRsp>())
                .subscribeWith(object : BaseObserver<CoureseUpdateDataRsp?>(context) {
                    override fun onSuccess(t: CoureseUpdateDataRsp?) {
                        v.hideProgress()
                        t?.let { v.showUpdateData(it) }
                    }

                    // Empty data and failure each call a different view method from success:
                    // refreshUpdateData and onUpdateError respectively.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.refreshUpdateData()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onUpdateError()
                    }
                })
        )

    }

    /**
     * Submits the edited course through submitCourseEdit. Success and empty data both end in
     * showUpdateLoading, while failure calls hideUpdateLoading, so the view knows the outcome only
     * by which of the two it receives.
     */
    fun addCourse(map: MutableMap<String, String>) {
        v.showProgress()
        val requestBodyMap = LinkedHashMap<String, RequestBody>()
        for ((key, value) in map) {
            val requestValue = toRequestBody(value)
            requestValue?.let { requestBodyMap[key] = it }
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .submitCourseEdit(map).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<CourseAddRsp>())
                .subscribeWith(object : BaseObserver<CourseAddRsp?>(context) {
                    override fun onSuccess(t: CourseAddRsp?) {
                        v.hideProgress()
                        v.showUpdateLoading()
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showUpdateLoading()

                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.hideUpdateLoading()
                    }
                })
        )

    }

    /**
     * Uploads one image as multipart form data. The file goes in a part named pic, with the file's
     * own name as the filename, and source is sent as a separate text body.
     */
    fun uploadPicture(file: File, source: String) {
        v.showProgress()
        val requestFile = file.toImageRequestBody()
        val part =
            MultipartBody.Part.createFormData(
                "pic",
                file.name,
                requestFile
            )
        val sourceReq = source.toTextRequestBody()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .uploadPic(sourceReq, part).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<CourseUploadRsp>())
                .subscribeWith(object : BaseObserver<CourseUploadRsp?>(context) {
                    // Empty data gets BaseObserver's default handling and also hides progress.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    // Failure calls onUpdateError, the same view callback a failed loadUpdateData
                    // uses, so the callback alone does not show which request failed.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onUpdateError()
                    }

                    // A null response or a null pic field still reaches showUpdatedPic, as an
                    // empty string rather than null.
                    override fun onSuccess(t: CourseUploadRsp?) {
                        v.hideProgress()
                        v.showUpdatedPic(t?.pic ?: "")
                    }
                })
        )
    }
}
