/*
 * Backs the course-adding screen: each public method shows the view's progress indicator, sends
 * one CourseService request created through RetrofitServiceManager.create2, and reports the
 * outcome to the CourseAddView held in v. Every request passes RxUtils' scheduler and response
 * transformers before a BaseObserver subclass handles it, and each subscription is added to
 * mCompositeDisposable from BasePresenter. Each callback overridden here hides the progress
 * indicator again before any other view call.
 */
package com.lornenex.module.course.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.module.course.api.CourseService
import com.lornenex.module.course.model.CourseAddRsp
import com.lornenex.module.course.model.CourseProjectItemRsp
import com.lornenex.module.course.model.CourseUploadRsp
import com.lornenex.module.course.view.CourseAddView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class CourseAddPresenter : BasePresenter<CourseAddView>() {
    /**
     * Fetches the project items for the map's query; the view only receives them when the response
     * body is non-null.
     */
    fun loadProjectItems(map: Map<String, String>) {
        v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create2(CourseService::class.java).getCourseInfo(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<CourseProjectItemRsp>(context) {
                override fun onSuccess(t: CourseProjectItemRsp?) {
                    v.hideProgress()
                    t?.let {
                        v.showProjectItem(it)
                    }
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }

                // Empty data runs the base handling first, then still clears the progress
                // indicator so it does not stay on screen.
                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }
            }))
    }


    /**
     * Sends the map to addCourse; success and empty data both call hideAddLoading, while failure
     * calls showAddLoading.
     */
    fun addCourse(map: Map<String, String>) {
        v.showProgress()

        val m = mutableMapOf<String, RequestBody>()
        for (v in map) {
            toTextBody(v.value)?.let {
                m[v.key] = it
            }
        }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create2(CourseService::class.java).addCourse(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<CourseAddRsp>(context) {
                override fun onSuccess(t: CourseAddRsp?) {
                    v.hideProgress()
                    v.hideAddLoading()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showAddLoading()
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.hideAddLoading()
                }
            }))
    }

    /**
     * Returns whatever toTextRequestBody yields for the string; the nullable type lets the caller
     * skip entries that produce no body.
     */
    private fun toTextBody(str: String): RequestBody? {
        return str.toTextRequestBody()
    }

    /**
     * Only success and failure are overridden here, so empty data falls to BaseObserver's own
     * handling and this class does not hide the progress indicator in that case.
     */
    fun uploadPic(file: File, source: String) {
        v.showProgress()
        val requestBody: RequestBody = file.toImageRequestBody()

        val part =
            MultipartBody.Part.createFormData("pic", file.name, requestBody)
        val sourceBody = source.toTextRequestBody()

        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create2(CourseService::class.java).uploadPic(sourceBody, part)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<CourseUploadRsp>(context) {
                override fun onSuccess(t: CourseUploadRsp?) {
                    v.hideProgress()
                    // A null response or a null pic reaches the view as an empty string rather
                    // than null.
                    v.showUploadedPic(t?.pic ?: "")
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }
            }))
    }
}
