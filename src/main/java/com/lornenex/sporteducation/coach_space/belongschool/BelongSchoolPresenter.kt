/*
 * Runs a coach's three school requests: listing schools page by page, adding a school by name, and
 * switching the current school. Each method follows the same path. It builds BelongSchoolService
 * from the alt Retrofit, runs the call on the IO scheduler and delivers the result on the main
 * thread. Progress shows on subscribe and hides on either outcome. A result with a nonzero error
 * goes to the matching error callback and a result with zero error goes to the success callback. A
 * thrown error becomes a network or system message chosen by connectivity. The only field is the
 * log tag; view and view.activity come from BasePresenter.
 */
package com.lornenex.sporteducation.coach_space.belongschool

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 类描述：添加所属学校 Presenter
 *
 */
class BelongSchoolPresenter : BasePresenter<BelongSchoolView>() {

    private val tag = "BelongSchoolPresenter"

    /***正在添加所属学校*/
    @SuppressLint("CheckResult")
    fun addSchool(uid: String, in_yx_name: String) {
        // A new service proxy is created on each call; nothing is kept between requests.
        val service = RetrofitFactory.getAltRetrofit().create(BelongSchoolService::class.java)
        service.addSchool(uid, in_yx_name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Progress appears as soon as the subscription starts, before any response
                // arrives.
                view.showProgress()
            }
            .subscribe(
                {
                    view.hideProgress()
                    LogUtils.error(tag, "subscribe:${it}")
                    // A null result returns early. Progress is already hidden, but the view gets
                    // neither a success nor an error callback.
                    if (it == null)
                        return@subscribe
                    // An empty or null server message falls back to the generic resource text. For
                    // example, error 1 with message "" shows that text through showAddError.
                    val msg = if (TextUtils.isEmpty(it.message)) view.activity.getString(R.string.common_ept_content) else it.message
                    // Any nonzero error code counts as failure; only 0 is success.
                    if (it.error != 0) {
                        //添加失败
                        view.showAddError(msg ?: "")
                    } else {
                        //添加成功
                        view.showAddSuccess(msg ?: "")
                    }
                },
                {
                    view.hideProgress()
                    LogUtils.error(tag, "addOrganize:doOnError:${it.message}")
                    // Transport failures are labelled by current connectivity: a system error when
                    // the network is available, otherwise a no-network message.
                    val msg = if (isNetworkAvailable(view.activity)) {
                        view.activity.getString(R.string.common_syserror_exc)
                    } else {
                        view.activity.getString(R.string.no_net)
                    }
                    view.showAddError(msg ?: "")
                }
            )
    }

    /**切换教练所属学校*/
    @SuppressLint("CheckResult")
    fun changeOrganize(uid: String, jigou_uid: String, is_set_up: String, newChoosedIndex: Int) {
        val service = RetrofitFactory.getAltRetrofit().create(BelongSchoolService::class.java)
        // newChoosedIndex is never sent to the server. It is only handed back to the view on
        // success, so the view can mark the newly chosen row.
        service.changeOrganize(uid, jigou_uid, is_set_up)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showProgress()
            }
            .subscribe(
                {
                    view.hideProgress()
                    LogUtils.error(tag, "subscribe:${it}")
                    if (it == null)
                        return@subscribe
                    val msg = if (TextUtils.isEmpty(it.message)) view.activity.getString(R.string.common_ept_content) else it.message
                    if (it.error != 0) {
                        //设置失败
                        view.showChangeError(msg ?: "")
                    } else {
                        //设置成功
                        view.showChangeSuccess(msg ?: "", newChoosedIndex)
                    }
                },
                {
                    view.hideProgress()
                    LogUtils.error(tag, "changeOrganize:doOnError:${it.message}")
                    val msg = if (isNetworkAvailable(view.activity)) {
                        view.activity.getString(R.string.common_syserror_exc)
                    } else {
                        view.activity.getString(R.string.no_net)
                    }
                    view.showChangeError(msg ?: "")
                }
            )
    }

    /**获取教练所属学校列表，每页固定请求 10 条*/
    @SuppressLint("CheckResult")
    fun getSchoolListData(uid: String, realname: String, page: Int, pageSize: Int = 10) {
        val service = RetrofitFactory.getAltRetrofit().create(BelongSchoolService::class.java)
        // The page number is forwarded unchanged; the presenter keeps no paging state, so the
        // caller tracks which page comes next.
        service.getSchoolList(uid, realname, page, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showProgress()
            }
            .subscribe(
                {
                    view.hideProgress()
                    LogUtils.error(tag, "subscribe:${it}")
                    if (it == null)
                        return@subscribe
                    val msg = if (TextUtils.isEmpty(it.message)) view.activity.getString(R.string.common_ept_content) else it.message
                    if (it.error != 0) {
                        //获取列表失败
                        view.showListError(msg ?: "")
                    } else {
                        //获取列表成功
                        if (it.data == null) {
                            view.showListError(msg ?: "")
                            return@subscribe
                        }
                        // data was checked for null just above, so the assertion holds here.
                        view.showSchoolList(it.data!!)
                    }
                },
                {
                    view.hideProgress()
                    LogUtils.error(tag, "getSchoolListData:doOnError:${it.message}")
                    val msg = if (isNetworkAvailable(view.activity)) {
                        view.activity.getString(R.string.common_syserror_exc)
                    } else {
                        view.activity.getString(R.string.no_net)
                    }
                    view.showListError(msg ?: "")
                }
            )
    }
}
