/*
 * Adds a student to an organization and loads the paged list of students who can be added. Both
 * actions go through AddStudentListService: the request runs on the IO thread, and the result is
 * delivered to AddStudentListView on the main thread. Each request shows progress when subscribed
 * and hides it on success and on error. A result counts as success only when its error code is 0;
 * any other code, and any thrown error, ends in the view's matching error callback.
 */
package com.lornenex.sporteducation.organize_space.add_student_list

import android.annotation.SuppressLint
import android.text.TextUtils

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddStudentListPresenter : BasePresenter<AddStudentListView>() {

    private val tag = "AddStudentListPresenter"

    /**
     * 接受添加去指定的“组织空间”
     */
    @SuppressLint("CheckResult")
    fun addStudent(
        strJiGouUid: String,
        strStudentUid: String,
        position: Int
    ) {
        // Posts the organization uid and the student uid. The position is not sent; it is only
        // handed back to the view on success, so the caller can update that row.
        RetrofitFactory.getAltRetrofit()
            .create(AddStudentListService::class.java)
            .addStudent(strJiGouUid, strStudentUid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe({ result ->
                view.hideProgress()
                LogUtils.error(tag, "subscribe:$result")
                // A null result ends here: progress is already hidden and no message is shown.
                if (result == null) return@subscribe
                // showMsg is never null, because a null or empty server message is replaced by the
                // common empty-content string. That is why the !! uses below hold.
                val showMsg =
                    if (TextUtils.isEmpty(result.message)) view.activity.getString(R.string.common_ept_content) else result.message
                when (result.error) {
                    0 -> {//请求成功
                        view.showAddSuccess(showMsg!!, position)
                    }
                    else -> {//请求失败
                        view.showAddError(showMsg!!)
                    }
                }
            }
            ) { e ->
                view.hideProgress()
                LogUtils.error(tag, "addStudent:doOnError:" + e.message)
                // Any failure in the request, such as transport, HTTP or parsing, is reported as
                // no-network when the device is offline, and otherwise as a system error.
                val showMsg = if (isNetworkAvailable(view.activity))
                    view.activity.getString(R.string.common_syserror_exc) else view.activity.getString(R.string.no_net)
                view.showAddError(showMsg)
            }
    }

    @SuppressLint("CheckResult")
    fun getAddStudentListData(
        strJiGouUid: String,
        strSearchContent: String,
        page: Int,
        pageSize: Int
    ) {
        // page and pageSize are turned into strings for the form fields, so page 2 with pageSize
        // 20 is posted as "2" and "20".
        RetrofitFactory.getAltRetrofit()
            .create(AddStudentListService::class.java)
            .getAddStudentList(
                strJiGouUid,
                strSearchContent,
                page.toString(),
                pageSize.toString()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe({ result ->
                view.hideProgress()
                LogUtils.error(tag, "subscribe:$result")
                if (result == null) return@subscribe
                val showMsg =
                    if (TextUtils.isEmpty(result.message)) view.activity.getString(R.string.common_ept_content) else result.message
                when (result.error) {
                    0 -> {//请求成功
                        val data = result.data
                        // A success code without data is still shown as a list error, using the
                        // same fallback message.
                        if (null == data) {
                            view.showListError(showMsg!!)
                            return@subscribe
                        }
                        view.showAddStudentListData(data)
                    }
                    else -> {//请求失败
                        view.showListError(showMsg!!)
                    }
                }
            }
            ) { e ->
                view.hideProgress()
                LogUtils.error(tag, "getAddStudentListData:doOnError:" + e.message)
                val showMsg = if (isNetworkAvailable(view.activity))
                    view.activity.getString(R.string.common_syserror_exc) else view.activity.getString(R.string.no_net)
                view.showListError(showMsg)
            }
    }
}
