/*
 * Sends a course comment and the media attached to it: submitComment posts the comment fields,
 * uploadPic sends one image, and uploadPicAndVideo sends an image and a video in one request. Each
 * method shows the progress indicator, builds its request through CourseService and RxUtils'
 * transformers, and adds the subscription to mCompositeDisposable; each callback it overrides
 * hides progress before reporting to CourseCommentView.
 */
package com.lornenex.module.course.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toMultipartFormBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.module.course.api.CourseService
import com.lornenex.module.course.model.CourseUploadRsp
import com.lornenex.module.course.model.CourseUploadVideoRsp
import com.lornenex.module.course.view.CourseCommentView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class CourseCommentPresenter : BasePresenter<CourseCommentView>() {
    /**
     * A non-null success body or an empty-data result calls onCommentSubmitted; failure only hides
     * progress.
     */
    fun submitComment(map: Map<String, String>) {
        v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create2(CourseService::class.java).addComment(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<Any>(context) {
                override fun onSuccess(t: Any?) {
                    v.hideProgress()
                    t?.let {
                        v.onCommentSubmitted()
                    }
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.onCommentSubmitted()
                }
            }))
    }

    /**
     * Only success and failure are overridden, so empty data falls to BaseObserver's default
     * handling and this class does not hide the progress indicator then.
     */
    fun uploadPic(file: File, source: String) {
        v.showProgress()
        val fileRequestBody: RequestBody = file.toImageRequestBody()

        val part =
            MultipartBody.Part.createFormData("pic", file.name, fileRequestBody)
        val sourceBody = source.toTextRequestBody()

        // The image goes as field "pic" and source as a text part. A null response or pic reaches
        // the view as an empty string, together with the file it was uploaded from.
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create2(CourseService::class.java).uploadPic(sourceBody, part)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<CourseUploadRsp>(context) {
                override fun onSuccess(t: CourseUploadRsp?) {
                    v.hideProgress()
                    v.onUploadPicSuccess(file, t?.pic ?: "")
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }
            }))
    }

    /**
     * The image body comes from toImageRequestBody and the video body from toMultipartFormBody,
     * sent as form fields "pic" and "video" with each file's own name, plus the source as a text
     * part.
     */
    fun uploadPicAndVideo(picFile: File, videoFile: File, source: String) {
        v.showProgress()
        val fileRequestBody: RequestBody = picFile.toImageRequestBody()

        val requestFile = videoFile.toMultipartFormBody()

        val part = MultipartBody.Part.createFormData("pic", picFile.name, fileRequestBody)
        val body =
            MultipartBody.Part.createFormData("video", videoFile.name, requestFile)
        val sourceBody = source.toTextRequestBody()

        // Arguments go in the order source, video part, image part.
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create2(CourseService::class.java).uploadVideo(sourceBody, body, part)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<CourseUploadVideoRsp>(context) {
                // The view gets the upload result only for a non-null body; as in uploadPic, empty
                // data is left to BaseObserver.
                override fun onSuccess(t: CourseUploadVideoRsp?) {
                    v.hideProgress()
                    t?.let {
                        v.showUploadVideoResult(it)
                    }
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }
            }))
    }
}
