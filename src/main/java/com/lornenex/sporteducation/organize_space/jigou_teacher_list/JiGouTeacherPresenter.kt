/*
 * Fetches a uid's teacher list page by page from StudentsListService and hands the result to a
 * JiGouTeacherView. Both methods build the same RxJava chain: the request runs on the io
 * scheduler, results are observed on the main thread, and progress is shown on subscribe and
 * hidden on either outcome. A response reaches the view only when it is non-null, its error is 0
 * and its data is present. Otherwise showError gets the server message or a fallback.
 * getTeacherData feeds showOldTeacherList and getTeacherDataNew feeds showTeacherList.
 */
package com.lornenex.sporteducation.organize_space.jigou_teacher_list

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.organize_space.students_list.StudentsListService
import com.lornenex.sporteducation.organize_space.students_list.TeacherListBean
import com.lornenex.sporteducation.organize_space.students_list.TeacherListNewBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class JiGouTeacherPresenter<V:JiGouTeacherView>:BasePresenter<V>(){
    private val logTag = "JiGouTeacherPresenter"

    @SuppressLint("CheckResult")
    fun getTeacherData(strUid: String, page: Int, pageSize: Int) {
        RetrofitFactory.getAltRetrofit().create(StudentsListService::class.java)
            .getTeacherList(strUid, page.toString(), pageSize.toString())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                v.showProgress()
            }.subscribe({
            v.hideProgress()
            LogUtils.error(logTag, "subscribe:$it")
            if (it == null) {
                // A null response returns with progress hidden and no view callback.
                return@subscribe
            }
            // An empty or missing server message falls back to the common empty-content string, so
            // showError always gets some text.
            val message = if (TextUtils.isEmpty(it.message)) v.activity.getString(R.string.common_ept_content) else it.message ?: ""
            if (it.error != 0) {
                v.showError(message)
                return@subscribe
            }
            val data: TeacherListBean? = it.data
            if (data == null) {
                v.showError(message)
                return@subscribe
            }
            v.showOldTeacherList(data)
        }, {
            v.hideProgress()
            LogUtils.error(logTag, "getTeacherData:doOnError:${it.message}")
            // Transport failures are reported as a system error when the network is up and as
            // no-network otherwise; the thrown message is only logged.
            v.showError(
                (if (isNetworkAvailable(v.activity)) v.activity.getString(R.string.common_syserror_exc)
                else v.activity.getString(R.string.no_net)) ?: ""
            )
        })
    }
    /**
     * Describe: 获取老师列表
     */
    @SuppressLint("CheckResult")
    fun getTeacherDataNew(strUid: String, page: Int, pageSize: Int) {
        // page and pageSize are sent as strings, for example page 2 with size 50 becomes "2" and
        // "50".
        RetrofitFactory.getAltRetrofit().create(StudentsListService::class.java)
            .getTeacherListNew(strUid, page.toString(), pageSize.toString())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                v.showProgress()
            }.subscribe({
            v.hideProgress()
            LogUtils.error(logTag, "subscribe:$it")
            if (it == null) {
                return@subscribe
            }
            // Same message fallback rule as in getTeacherData.
            val message = if (TextUtils.isEmpty(it.message)) v.activity.getString(R.string.common_ept_content) else it.message ?: ""
            if (it.error != 0) {
                v.showError(message)
                return@subscribe
            }
            val data: TeacherListNewBean? = it.data
            if (data == null) {
                v.showError(message)
                return@subscribe
            }
            v.showTeacherList(data)
        }, {
            v.hideProgress()
            LogUtils.error(logTag, "getTeacherData:doOnError:${it.message}")
            v.showError(
                (if (isNetworkAvailable(v.activity)) v.activity.getString(R.string.common_syserror_exc)
                else v.activity.getString(R.string.no_net)) ?: ""
            )
        })
    }
}
