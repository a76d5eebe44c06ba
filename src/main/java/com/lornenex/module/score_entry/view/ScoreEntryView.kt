/*
 * Declares the callbacks a score-entry screen receives: lists of pictures, entries and students, a
 * video signature, upload start, progress and result, and an uploaded picture URL. Every callback
 * except the two error layouts has an empty default body, so an implementer overrides only the
 * ones it uses.
 */
package com.lornenex.module.score_entry.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef
import com.lornenex.module.activity_common.model.VideoSignRsp
import com.lornenex.module.score_entry.model.ScoreEntryPicListRsp
import com.lornenex.module.score_entry.model.ScoreEntryStudentListRsp
import com.lornenex.module.score_entry.model.ScoreLEntryistRsp
import com.lornenex.module.score_entry.model.ScoreNewEntryListRsp

interface ScoreEntryView : IBaseView {
    /**
     * Redeclared without a body, so every implementer must still supply the network-error and
     * empty-data layouts.
     */
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)
    fun hideUploadProgress() {}


    fun showPicList(rsp: ScoreEntryPicListRsp) {}
    fun onUploadProgress(uploadBytes: Long, totalBytes: Long) {}
    fun onUploadStart() {}
    fun onRequestFinish() {

    }

    fun showVideoSign(rsp: VideoSignRsp) {

    }

    fun showLEntryList(rsp: ScoreLEntryistRsp) {}

    fun showStudentList(rsp: ScoreEntryStudentListRsp) {}
    fun onVideoUploadResult(result: TXUGCPublishTypeDef.TXPublishResult) {

    }

    fun showNewEntryList(rsp: ScoreNewEntryListRsp) {

    }

    fun onUploadPicSuccess(url: String) {

    }


}
