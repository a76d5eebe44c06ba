/*
 * Sends the organization requests of InServiceOrganizeService, built from the alternate Retrofit
 * instance, and turns each reply into a call on the attached view. Every method follows the same
 * path. The request runs on the IO scheduler and results come back on the main thread, with
 * progress shown on subscribe and hidden on either outcome. A reply whose error field is nonzero
 * goes to the failure callback, and any other reply goes to the success callback. The view is read
 * with !!, so a view must stay attached until each request finishes.
 */
package com.lornenex.sporteducation.coach_space.inserviceorganize

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InServiceOrganizePresenter : BasePresenter<InServiceOrganizeView>() {
    /**
     * Tag for the LogUtils.error lines below, which log every reply and every stream error.
     */
    private val logTag = "InServiceOrganizePresenter"


    @SuppressLint("CheckResult")
    fun addOrganize(uid: String , in_jg_name: String) {
        RetrofitFactory.getAltRetrofit().create(InServiceOrganizeService::class.java)
            .addOrganize(uid , in_jg_name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view!!.showProgress()
            }
            .subscribe({result ->
                view!!.hideProgress()
                LogUtils.error(logTag,"subscribe:$result")
                // A null reply ends here after progress is hidden, so the view gets neither
                // callback.
                if (result==null) return@subscribe
                // Falls back to common_ept_content when the message is null or empty: null becomes
                // "", TextUtils.isEmpty returns true, and the resource string is used, so the
                // callback gets that string instead of an empty one.
                val msg= if (TextUtils.isEmpty(result.message?:"")) view!!.activity.getString(R.string.common_ept_content) else result.message?:""
                if (result.error!=0) {
                    view!!.showAddFailure(msg)
                } else {
                    view!!.showAddSuccess(msg)
                }

            }, { e ->
                view!!.hideProgress()
                LogUtils.error(logTag, "addOrganize:doOnError:" + e.message)
                // On a stream error the text depends on connectivity at that moment:
                // common_syserror_exc when a network is available, no_net when it is not.
                val errStr =
                    if (isNetworkAvailable(view!!.activity)) view!!.activity.getString(
                        R.string.common_syserror_exc) else view!!.activity.getString(
                        R.string.no_net)
                view!!.showAddFailure(errStr)
            })
    }





    @SuppressLint("CheckResult")
    fun changeOrganize(uid: String,jigou_uid: String,is_set_up: String) {
        RetrofitFactory.getAltRetrofit().create(InServiceOrganizeService::class.java)
            .setUpOrganize(uid ,jigou_uid,is_set_up)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view!!.showProgress()
            }
            .subscribe({result ->
                view!!.hideProgress()
                LogUtils.error(logTag,"subscribe:$result")
                if (result==null) return@subscribe
                val msg= if (TextUtils.isEmpty(result.message?:"")) view!!.activity.getString(R.string.common_ept_content) else result.message?:""
                if (result.error!=0) {
                    view!!.showChangeFailure(msg)
                } else {
                    view!!.showChangeSuccess(msg)
                }

            }, { e ->
                view!!.hideProgress()
                LogUtils.error(logTag, "addOrganize:doOnError:" + e.message)
                val errStr =
                    if (isNetworkAvailable(view!!.activity)) view!!.activity.getString(
                        R.string.common_syserror_exc) else view!!.activity.getString(
                        R.string.no_net)
                view!!.showChangeFailure(errStr)
            })
    }





    @SuppressLint("CheckResult")
    fun getInServiceOrganizeListData(uid: String,page: Int) {
        RetrofitFactory.getAltRetrofit().create(InServiceOrganizeService::class.java)
            .getOrganizeList(uid,page,10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view!!.showProgress()
            }
            .subscribe({result ->
                view!!.hideProgress()
                LogUtils.error(logTag,"subscribe:$result")
                if (result==null) return@subscribe
                val msg= if (TextUtils.isEmpty(result.message?:"")) view!!.activity.getString(R.string.common_ept_content) else result.message?:""
                if (result.error!=0) {
                    view!!.showListFailure(msg)
                } else {
                    // Even with error 0, a reply without data counts as a list failure and shows
                    // the message.
                    if (result.data==null) {
                        view!!.showListFailure(msg)
                    } else {
                        view!!.showOrganizeList(result.data!!)
                    }
                }

            }, { e ->
                view!!.hideProgress()
                LogUtils.error(logTag, "getInServiceOrganizeListData:doOnError:" + e.message)
                val errStr =
                    if (isNetworkAvailable(view!!.activity)) view!!.activity.getString(
                        R.string.common_syserror_exc) else view!!.activity.getString(
                        R.string.no_net)
                view!!.showListFailure(errStr)
            })
    }

}
