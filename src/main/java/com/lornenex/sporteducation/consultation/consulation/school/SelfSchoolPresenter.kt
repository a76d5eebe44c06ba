/*
 * Posts the consult type and page as a form to the college-list endpoint and routes the outcome
 * back to SelfSchoolView. The request runs on the IO scheduler and the callbacks on the main
 * thread. A progress indicator is shown on subscribe and hidden in both callbacks. A response with
 * error 0 and data goes to showSchoolData; anything else becomes a message for showError.
 */
package com.lornenex.sporteducation.consultation.consulation.school

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

class SelfSchoolPresenter : BasePresenter<SelfSchoolView>() {
    private val tag = "SelfSchoolPresenter"

    @SuppressLint("CheckResult")
    fun loadSchoolList(consultType: String, page: Int) {
        val build = FormBody.Builder()
            .add("consult_type", consultType)
            .add("page", page.toString())
            .build()
        RetrofitFactory.getAltRetrofit().create(SelfSchoolService::class.java)
            .fetchCollegeList(build)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe({ result ->
                view.hideProgress()
                LogUtils.error(tag, "subscribe:$result")
                result?.let {
                    // Computed up front so both failure paths share it; a null or empty server
                    // message falls back to a generic string resource.
                    val msg = if (TextUtils.isEmpty(it.message ?: "")) view.activity.getString(R.string.common_ept_content)!! else it.message ?: ""
                    if (it.error == 0) {
                        it.data?.let {
                            view.showSchoolData(it)
                        } ?: view.showError(msg)
                    } else {
                        view.showError(msg)
                    }
                }
            }, {
                view.hideProgress()
                LogUtils.error(tag, "getSchoolData:doOnError:${it.message}")
                val activity = view.activity
                // Failures pick their message by connectivity: a system-error text when online, a
                // no-network text otherwise.
                val s = if (isNetworkAvailable(activity)) {
                    view.activity.getString(R.string.common_syserror_exc)
                } else {
                    view.activity.getString(R.string.no_net)
                }
                view.showError(s ?: "")
            })
    }
}
