/*
 * Requests one page of candidate examiners and passes the result to an
 * ExamReleaseKaopingUserListView. The page number and size go in a form body that is posted
 * through the alternate Retrofit instance. The view's progress is shown when the request is
 * subscribed and hidden on both success and error. A non-zero error code or missing data ends in
 * getDataFail with a message, and a good result goes to showExaminerList.
 */
package com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_list

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

/**
 * 新增打分老师选择页面
 */
class ExamReleaseKaopingUserPresenter : BasePresenter<ExamReleaseKaopingUserListView>() {
    private val logTag = "ExamReleaseKaopingUserPresenter"
    @SuppressLint("CheckResult")
    fun getExaminerListData(uid: String, basic_id: String, page: Int, pageSize: Int = 10) {
        // Page and page size are sent as strings, so page 2 with the default size becomes page=2
        // and page_size=10.
        val requestBody = FormBody.Builder()
            .add("uid", uid)
            .add("basic_id", basic_id)
            .add("page", "$page")
            .add("page_size", "$pageSize")
            .build()
        // The request runs on the io scheduler, but callbacks run on the main thread because they
        // touch the view.
        RetrofitFactory.getAltRetrofit().create(ExamReleaseKaopingUserService::class.java)
            .fetchExaminerList(
                requestBody
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {view.showProgress()}
            .subscribe({
                view.hideProgress()
                LogUtils.error(logTag, "subscribe:$it")
                // If the result object itself is null, the progress is hidden and the view gets no
                // other callback.
                if (it != null) {
                    // When the server message is null or empty, the generic empty-content string
                    // is used instead.
                    val message = if (TextUtils.isEmpty(it.message ?: "")) {
                        view.activity.getString(R.string.common_ept_content)
                    } else {
                        it.message ?: ""
                    }
                    // Any non-zero error code counts as a failure, even when data is present.
                    if (it.error != 0) {
                        view.getDataFail(message)
                        return@subscribe
                    }
                    if (null == it.data) {
                        view.getDataFail(message)
                    } else {
                        view.showExaminerList(it.data!!)
                    }
                }
            }, {
                view.hideProgress()
                LogUtils.error(logTag, "getKaopingUserListData:doOnError:" + it.message)
                // On a thrown error, the user sees a system-error message if the network is up and
                // a no-network message if it is not.
                val message = if (isNetworkAvailable(view.activity)) {
                    view.activity.getString(R.string.common_syserror_exc)
                } else {
                    view.activity.getString(R.string.no_net)
                }
                view.getDataFail(message)
            })
    }
}
