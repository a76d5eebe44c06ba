/*
 * MVP presenter for the primary coach exam info screen. Each load posts a form through
 * PrimaryExamInfoService, runs on the io scheduler, delivers on the main thread, and adds its
 * subscription to mCompositeDisposable. A reply with error 0 and data goes to showExamInfo or
 * showExamItemInfo. Anything else goes to getDataFail with the server message or
 * common_ept_content. A stream error goes to getDataFail with a message that depends on the
 * network. Every callback uses view without a null check.
 */
package com.lornenex.sporteducation.coach.primary_exam_info

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

class PrimaryExamInfoPresenter : BasePresenter<PrimaryExamInfoView>() {

    private val logTag = "PrimaryExamInfoPresenter"

    /**
     * The service is created from the factory on each load rather than cached.
     */
    private fun service() = RetrofitFactory.getAltRetrofit().create(PrimaryExamInfoService::class.java)

    /** The server's message, or common_ept_content when it is blank. */
    private fun failMessage(message: String?): String =
        if (TextUtils.isEmpty(message)) view.activity.getString(R.string.common_ept_content) else message ?: ""

    /**
     * Used only for stream errors. With a network it gives the generic system-error text, and
     * without one the no-network text.
     */
    private fun errorMessage(): String =
        if (isNetworkAvailable(view.activity)) view.activity.getString(R.string.common_syserror_exc)
        else view.activity.getString(R.string.no_net)

    @SuppressLint("CheckResult")
    fun loadExamInfo(uid: String) {
        val body = FormBody.Builder().add("uid", uid).build()
        mCompositeDisposable.add(service().fetchExamInfo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe({ t: BaseResult<PrimaryExamInfoBean>? ->
                view.hideProgress()
                LogUtils.error(logTag, "loadExamInfo:$t")
                // A null result has its progress hidden and then ends with neither view callback.
                if (t == null) return@subscribe
                val data = t.data
                // error 0 with null data still counts as a failure. For example, error 3 with a
                // blank message shows common_ept_content.
                if (t.error != 0 || data == null) {
                    view.getDataFail(failMessage(t.message))
                } else {
                    view.showExamInfo(data)
                }
            }, {
                view.hideProgress()
                LogUtils.error(logTag, "loadExamInfo:doOnError:${it.message}")
                view.getDataFail(errorMessage())
            }))
    }

    /**
     * [showLoading] is true when the user picked the project (the automatic load of the first
     * project runs without the progress dialog).
     */
    @SuppressLint("CheckResult")
    fun loadExamItemInfo(showLoading: Boolean, uid: String, project: String) {
        val body = FormBody.Builder().add("uid", uid).add("project", project).build()
        mCompositeDisposable.add(service().fetchExamItemInfo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { if (showLoading) view.showProgress() }
            .subscribe({ t: BaseResult<PrimaryExamItemInfoRsp>? ->
                if (showLoading) view.hideProgress()
                LogUtils.error(logTag, "loadExamItemInfo:$t")
                if (t == null) return@subscribe
                val data = t.data
                if (t.error != 0 || data == null) {
                    view.getDataFail(failMessage(t.message))
                } else {
                    view.showExamItemInfo(data)
                }
            }, {
                if (showLoading) view.hideProgress()
                LogUtils.error(logTag, "loadExamItemInfo:doOnError:${it.message}")
                view.getDataFail(errorMessage())
            }))
    }
}
