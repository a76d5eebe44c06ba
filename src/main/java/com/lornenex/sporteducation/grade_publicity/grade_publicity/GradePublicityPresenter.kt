/*
 * Loads one page of grade publicity entries from one of two form-posted endpoints and passes the
 * outcome to the attached view. Both methods build the service from the alternate Retrofit
 * instance, run the request on the IO scheduler and deliver on the main thread. Progress is shown
 * on subscribe and hidden on success or error. Every callback reads the base presenter's view
 * field.
 */
package com.lornenex.sporteducation.grade_publicity.grade_publicity

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GradePublicityPresenter : BasePresenter<GradePublicityView>() {
    private val tag = "GradePublicityPresenter"

    /**
     * Sends page and pageSize unchanged as form fields, with pageSize defaulting to 10; the caller
     * tracks which page comes next.
     */
    @SuppressLint("CheckResult")
    fun getGradePublicityData(source: String, rankTitle: String, page: Int, pageSize: Int = 10) {
        RetrofitFactory.getAltRetrofit().create(GradePublicityService::class.java)
            .fetchGradePublicityRank(source, rankTitle, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showProgress()
            }
            .subscribe({
                view.hideProgress()
                LogUtils.error(tag, "subscribe:$it")
                // An empty or null server message becomes the fixed placeholder, so message ""
                // yields "暂无数据" while "busy" is shown as is; both failure branches below use this
                // text.
                val msg = if (TextUtils.isEmpty(it?.message ?: ""))
                    "暂无数据"
                else
                    it?.message ?: ""
                it?.let {
                    // Only error code 0 counts as success, and success still needs non-null data;
                    // a zero code with null data shows the message instead.
                    if (it.error == 0) {
                        val data = it.data
                        if (data != null) {
                            view.showGradePublicityData(data)
                        } else {
                            view.showErrorMessage(msg)
                        }
                    } else {
                        view.showErrorMessage(msg)
                    }
                }
            }, {
                view.hideProgress()
                LogUtils.error(tag, "getCoachSpaceData:doOnError:${it.message}")
                // Without an attached activity the failure is only logged, because the strings
                // below are looked up through it.
                if (view.activity != null) {
                    // The text depends on current connectivity, not on the exception: with a
                    // network the generic system error string, without one the no-network string.
                    val error = if (isNetworkAvailable(view.activity)) {
                        view.activity.getString(R.string.common_syserror_exc)
                    } else {
                        view.activity.getString(R.string.no_net)
                    }
                    // The literal is used only if the resource lookup yields null.
                    view.showErrorMessage(error ?: "失败")
                }
            })
    }

    /**
     * Same flow and handling as the rank request, against the second endpoint, and it feeds the
     * same view callback.
     */
    @SuppressLint("CheckResult")
    fun getGradePublicityZuxieData(
        source: String,
        rankTitle: String,
        page: Int,
        pageSize: Int = 10
    ) {
        RetrofitFactory.getAltRetrofit().create(GradePublicityService::class.java)
            .fetchGradePublicityZuxie(source, rankTitle, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showProgress()
            }
            .subscribe({
                view.hideProgress()
                LogUtils.error(tag, "subscribe:$it")
                val msg = if (TextUtils.isEmpty(it?.message ?: ""))
                    "暂无数据"
                else
                    it?.message ?: ""
                it?.let {
                    if (it.error == 0) {
                        val data = it.data
                        if (data != null) {
                            view.showGradePublicityData(data)
                        } else {
                            view.showErrorMessage(msg)
                        }
                    } else {
                        view.showErrorMessage(msg)
                    }
                }
            }, {
                view.hideProgress()
                LogUtils.error(tag, "getCoachSpaceData:doOnError:${it.message}")
                if (view.activity != null) {
                    val error = if (isNetworkAvailable(view.activity)) {
                        view.activity.getString(R.string.common_syserror_exc)
                    } else {
                        view.activity.getString(R.string.no_net)
                    }
                    view.showErrorMessage(error ?: "失败")
                }
            })
    }
}
