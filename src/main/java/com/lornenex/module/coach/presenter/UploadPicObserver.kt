/*
 * Handles a picture upload reply. Success hides progress and passes pic to the view and then to
 * callback, using an empty string when the reply or pic is null. Empty data and failure both call
 * done, but only failure also hides progress.
 */
package com.lornenex.module.coach.presenter

import android.content.Context
import com.lornenex.module.course.model.CourseUploadRsp
import com.http.BaseObserver

class UploadPicObserver internal constructor(
    private val done: () -> Unit,
    private val presenter: CoachPresenter,
    private val callback: (String) -> Unit,
    context: Context?
) : BaseObserver<CourseUploadRsp?>(context) {
    override fun onEmptyData(errorMsg: String?) {
        super.onEmptyData(errorMsg)
        done()
    }

    override fun onFailure(errorMsg: String?) {
        done()
        presenter.v?.hideProgress()
    }

    override fun onSuccess(t: CourseUploadRsp?) {
        presenter.v?.hideProgress()
        presenter.v?.onUpdatePicSuccess(
            if (t == null) "" else t.pic ?: ""
        )
        callback(t?.pic ?: "")
    }
}
