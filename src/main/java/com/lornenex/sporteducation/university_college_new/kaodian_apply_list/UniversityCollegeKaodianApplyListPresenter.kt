/*
 * Sends form-encoded POST requests to add, delete and list kaodian items through
 * UniversityCollegeKaodianApplyListService, built from getAltRetrofit. Each request runs on the
 * RxJava io scheduler and reports back on the Android main thread. It calls showProgress on
 * subscribe and hideProgress before any outcome is handled. A reply counts as success only when it
 * is non-null and its error field is 0; the list also needs non-null data. Any other reply goes to
 * the matching failure callback with a message. Thrown errors are turned into the no_net or
 * common_syserror_exc string according to isNetworkAvailable.
 */
package com.lornenex.sporteducation.university_college_new.kaodian_apply_list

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

class UniversityCollegeKaodianApplyListPresenter : BasePresenter<UniversityCollegeKaodianApplyListView>() {
    private val logTag = "UniversityCollegeKaodianApplyListPresenter"

    /**
     * 添加考点项目数据
     */
    @SuppressLint("CheckResult")
    fun addKaodianProjectData(uid: String, item: String) {
        // FormBody URL-encodes uid and item as form fields of the request body.
        val body = FormBody.Builder()
                .add("uid", uid)
                .add("item", item)
                .build()
        RetrofitFactory.getAltRetrofit().create(UniversityCollegeKaodianApplyListService::class.java)
                .addKaodianItem(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { v.showProgress() }
                .subscribe({ t: BaseResult<String>? ->
                    v.hideProgress()
                    LogUtils.error(logTag, "subscribe:$t")
                    // A null reply is reported as a system error instead of being read.
                    if (t == null) {
                        v.showAddFailure(v.activity.getString(R.string.common_syserror_exc))
                        return@subscribe
                    }
                    // A null message becomes "" and then common_ept_content, so the callbacks
                    // below never get the raw null; for example, message null gives
                    // common_ept_content, and message "ok" gives "ok".
                    val msg: String = if (TextUtils.isEmpty(t.message ?: "")) {
                        v.activity.getString(R.string.common_ept_content)
                    } else {
                        t.message ?: ""
                    }
                    // Any non-zero code, for example 1, sends the server message to
                    // showAddFailure; only 0 reaches the success call.
                    if (t.error != 0) {
                        v.showAddFailure(msg)
                        return@subscribe
                    }
                    v.showAddSuccess(msg)
                }, { e: Throwable ->
                    v.hideProgress()
                    LogUtils.error(logTag, "addKaodianProjectData:doOnError:${e.message}")
                    // A thrown error carries no server message, so the text depends only on
                    // connectivity when the error arrives: online gives common_syserror_exc and
                    // offline gives no_net.
                    val errMsg: String? = if (isNetworkAvailable(v.activity)) {
                        v.activity.getString(R.string.common_syserror_exc)
                    } else {
                        v.activity.getString(R.string.no_net)
                    }
                    v.showAddFailure(errMsg ?: "")
                })
    }

    /**
     * 删除已报考的考点项目
     */
    @SuppressLint("CheckResult")
    fun deleteKaodianProjectData(uid: String, basic_id: String, position: Int) {
        // Only uid and basic_id go to the server; position is never sent and only comes back to
        // removeItem.
        val body = FormBody.Builder()
                .add("uid", uid)
                .add("basic_id", basic_id)
                .build()
        RetrofitFactory.getAltRetrofit().create(UniversityCollegeKaodianApplyListService::class.java)
                .deleteKaodianItem(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { v.showProgress() }
                .subscribe({ t: BaseResult<String>? ->
                    v.hideProgress()
                    LogUtils.error(logTag, "subscribe:$t")
                    if (t == null) {
                        v.showDeleteFailure(v.activity.getString(R.string.common_syserror_exc))
                        return@subscribe
                    }
                    val msg: String = if (TextUtils.isEmpty(t.message ?: "")) {
                        v.activity.getString(R.string.common_ept_content)
                    } else {
                        t.message ?: ""
                    }
                    if (t.error != 0) {
                        v.showDeleteFailure(msg)
                        return@subscribe
                    }
                    // The position handed back is the one given at call time, so it still points
                    // at the right row only if the list has not changed while the request was
                    // running.
                    v.removeItem(position, msg)
                }, { e: Throwable ->
                    v.hideProgress()
                    LogUtils.error(logTag, "deleteKaodianProjectData:doOnError:${e.message}")
                    val errMsg: String? = if (isNetworkAvailable(v.activity)) {
                        v.activity.getString(R.string.common_syserror_exc)
                    } else {
                        v.activity.getString(R.string.no_net)
                    }
                    v.showDeleteFailure(errMsg ?: "")
                })
    }

    /**
     * 获取已报考考点项目数据
     */
    @SuppressLint("CheckResult")
    fun getKaodianApplyListData(uid: String, page: Int) {
        // The page number is sent as its decimal string; for example, page 2 becomes "2".
        val body = FormBody.Builder()
                .add("uid", uid)
                .add("page", page.toString())
                .build()
        RetrofitFactory.getAltRetrofit().create(UniversityCollegeKaodianApplyListService::class.java)
                .fetchApplyList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { v.showProgress() }
                .subscribe({ t: BaseResult<UniversityCollegeKaodianApplyListBean>? ->
                    v.hideProgress()
                    LogUtils.error(logTag, "subscribe:$t")
                    if (t == null) {
                        v.showListFailure(v.activity.getString(R.string.common_syserror_exc))
                        return@subscribe
                    }
                    val msg: String = if (TextUtils.isEmpty(t.message ?: "")) {
                        v.activity.getString(R.string.common_ept_content)
                    } else {
                        t.message ?: ""
                    }
                    if (t.error != 0) {
                        v.showListFailure(msg)
                        return@subscribe
                    }
                    val data = t.data
                    // Even with error 0, a reply without data is reported as a list failure
                    // carrying the server message.
                    if (data == null) {
                        v.showListFailure(msg)
                        return@subscribe
                    }
                    v.showApplyList(data)
                }, { e: Throwable? ->
                    v.hideProgress()
                    // Here the throwable is typed nullable, so its message is read with a safe
                    // call.
                    LogUtils.error(logTag, "getKaodianApplyListData:doOnError:${e?.message}")
                    val errMsg: String? = if (isNetworkAvailable(v.activity)) {
                        v.activity.getString(R.string.common_syserror_exc)
                    } else {
                        v.activity.getString(R.string.no_net)
                    }
                    v.showListFailure(errMsg ?: "")
                })
    }
}
