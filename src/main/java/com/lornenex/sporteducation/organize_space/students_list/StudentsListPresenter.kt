/*
 * Runs the two student-list requests through `StudentsListService` and hands the results to
 * `StudentsListView`; the teacher request comes from `JiGouTeacherPresenter`. Each request runs on
 * the IO scheduler and delivers on the main thread. It shows progress when subscribed and hides it
 * on both success and failure. A non-zero error code, or missing data, goes to that request's
 * error callback with the server message or a default text. Otherwise the data goes to the
 * matching `show…` method.
 */
package com.lornenex.sporteducation.organize_space.students_list

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.organize_space.jigou_teacher_list.JiGouTeacherPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 校友列表
 */
class StudentsListPresenter : JiGouTeacherPresenter<StudentsListView>() {
    private val tag = "StudentsListPresenter"
    @SuppressLint("CheckResult")
    fun getStudentsData(strUid: String, type: String, year: String, search: String, page: Int, pageSize: Int) {
        RetrofitFactory
                .getAltRetrofit()
                .create(StudentsListService::class.java)
                .getStudentsList(strUid,
                        type,
                        year,
                        search,
                        "$page",
                        "$pageSize")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showProgress() }
                .subscribe({ it: BaseResult<StudentsListBean>? ->
                    view.hideProgress()
                    LogUtils.error(tag, "subscribe:$it")
                    // A null result returns after hiding progress, without calling any other view
                    // method.
                    it ?: return@subscribe
                    // An empty or null server message is replaced with the common "empty content"
                    // string.
                    val message = if (TextUtils.isEmpty(it.message
                                    ?: "")) view.activity.getString(R.string.common_ept_content) else it.message
                            ?: ""
                    if (it.error != 0) {
                        view.showErrorMessage(message)
                        return@subscribe
                    }
                    // Missing data with error 0 is still reported as an error, using the same
                    // message.
                    val data = it.data ?: return@subscribe view.showErrorMessage(message)
                    view.showStudents(data)
                }, { e: Throwable ->
                    view.hideProgress()
                    LogUtils.error(tag, "getStudentsData:doOnError:${e.message}")
                    // A thrown error reports either a system-error or a no-network string,
                    // depending on whether the network is available at that moment.
                    view.showErrorMessage((if (isNetworkAvailable(view.activity)) view.activity.getString(R.string.common_syserror_exc) else view.activity.getString(R.string.no_net)) ?: "")
                })
    }

    /**
     * 获取机构的校友数据
     *
     * @param strUid    机构uid
     * @param search
     * @param page
     * @param pageSize
     */
    @SuppressLint("CheckResult")
    fun getJiGouStudentsData(strUid: String, search: String, page: Int, pageSize: Int) {
        // Same flow as `getStudentsData`, but it reports through `showJiGouErrorMessage` and
        // `showJiGouStudents`.
        RetrofitFactory
                .getAltRetrofit()
                .create(StudentsListService::class.java)
                .getJiGouStudentsList(strUid,
                        search,
                        "$page",
                        "$pageSize")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showProgress() }
                .subscribe({ it: BaseResult<JiGouStudentsListBean>? ->
                    view.hideProgress()
                    LogUtils.error(tag, "subscribe:$it")
                    it ?: return@subscribe
                    val message = if (TextUtils.isEmpty(it.message
                                    ?: "")) view.activity.getString(R.string.common_ept_content) else it.message
                            ?: ""
                    if (it.error != 0) {
                        view.showJiGouErrorMessage(message)
                        return@subscribe
                    }
                    val data = it.data ?: return@subscribe view.showJiGouErrorMessage(message)
                    view.showJiGouStudents(data)
                }, { e: Throwable ->
                    view.hideProgress()
                    LogUtils.error(tag, "getJiGouStudentsData:doOnError:${e.message}")
                    view.showJiGouErrorMessage((if (isNetworkAvailable(view.activity)) view.activity.getString(R.string.common_syserror_exc) else view.activity.getString(R.string.no_net)) ?: "")
                })
    }
}
