/*
 * Loads exam-release areas, release info and rank data, and submits exam releases, passing each
 * result to ExamReleaseView. Every request is added to mCompositeDisposable, so it is disposed
 * along with the presenter's other subscriptions. The four FormBody/Retrofit methods share one
 * pipeline: work on Schedulers.io, results on the main thread, progress shown on subscribe and
 * hidden on every outcome. A null response is ignored. A non-zero error, or missing data where
 * data is needed, goes to getDataFail with the server message. Transport errors report a
 * system-error or no-network string depending on connectivity.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.module.swimming_register.model.AreasRsp
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

class ExamReleasePresenter : BasePresenter<ExamReleaseView>() {
    private val TAG = "ExamReleasePresenter"
    /**
     * Uses a different pipeline from the other methods: create2 with RxUtils transformers and a
     * BaseObserver. Progress is shown only when isPro is true, but both callbacks call
     * hideProgress regardless. A null AreasRsp is dropped silently, and a failure only hides
     * progress without telling the view anything.
     */
    fun loadAreas(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            view.showProgress()
        val observable = RetrofitServiceManager.getInstance().create2(ExamReleaseService::class.java)
            .getExamReleaseArea(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())

        mCompositeDisposable.add(object : BaseObserver<AreasRsp>(context) {
            override fun onSuccess(areasRsp: AreasRsp?) {
                this@ExamReleasePresenter.view.hideProgress()
                if (areasRsp == null) return
                this@ExamReleasePresenter.view.showAreas(areasRsp)
            }

            override fun onFailure(msg: String?) {
                this@ExamReleasePresenter.view.hideProgress()
            }
        }.let {
            // subscribeWith returns the same observer it was given, and that observer is what the
            // composite tracks for disposal.
            observable.subscribeWith(it)
        })

    }

    /**
     * The Disposable returned by subscribe is added to mCompositeDisposable so it is disposed
     * together with the presenter's other subscriptions.
     */
    @SuppressLint("CheckResult")
    fun getExamReleaseData(uid: String) {
        // Only uid is sent; the rank request below adds item, basic_id and ceping_type.
        val m =
            FormBody.Builder().add("uid", uid).build()
        val observaleble = RetrofitFactory.getAltRetrofit()
            .create(ExamReleaseService::class.java)
            .getExamReleaseInfo(m)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
        mCompositeDisposable.add(observaleble
            .subscribe({ t ->
                view.hideProgress()
                LogUtils.error(TAG, "subscribe:" + "$t")
                if (t == null) return@subscribe
                // A null or empty server message becomes the common_ept_content string. For
                // example, error 0 with null data and message "" calls getDataFail with that
                // fallback text.
                val msg = if (TextUtils.isEmpty(t.message ?: "")) {
                    view.activity.getString(R.string.common_ept_content)
                } else
                    t.message ?: ""
                // Any non-zero error code fails the call even if data is present. Error 0 still
                // fails when data is null.
                if (t.error != 0) {
                    view.getDataFail(msg)
                    return@subscribe
                }
                val data = t.data
                if (data == null) {
                    view.getDataFail(msg)
                    return@subscribe
                }
                view.showExamReleaseInfo(data)
            }, {
                view.hideProgress()
                LogUtils.error(TAG, "getExamReleaseData:doOnError:" + it.message)
                // The error callback cannot tell server faults from connectivity. It picks
                // common_syserror_exc when a network is available, otherwise no_net.
                view.getDataFail(
                    if (isNetworkAvailable(view.activity))
                        view.activity.getString(R.string.common_syserror_exc) else view.activity.getString(
                        R.string.no_net
                    )
                )
            }
            ))
    }

    @SuppressLint("CheckResult")
    fun getLevelData(uid: String, item: String, type: String, basic_id: String) {
        // The type argument is sent under the field name ceping_type, not type.
        val m =
            FormBody.Builder()
                .add("uid", uid)
                .add("item", item)
                .add("basic_id", basic_id)
                .add("ceping_type", type)
                .build()
        // Response handling matches getExamReleaseData except that success goes to showExamRank.
        mCompositeDisposable.add(RetrofitFactory.getAltRetrofit()
            .create(ExamReleaseService::class.java)
            .getExamReleaseRank(m)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe({ t ->
                view.hideProgress()
                LogUtils.error(TAG, "subscribe:" + "$t")
                if (t == null) return@subscribe
                val msg = if (TextUtils.isEmpty(t.message ?: "")) {
                    view.activity.getString(R.string.common_ept_content)
                } else
                    t.message ?: ""
                if (t.error != 0) {
                    view.getDataFail(msg)
                    return@subscribe
                }
                val data = t.data
                if (data == null) {
                    view.getDataFail(msg)
                    return@subscribe
                }
                view.showExamRank(data)
            }, {
                view.hideProgress()
                LogUtils.error(TAG, "getLevelData:doOnError:" + it.message)
                view.getDataFail(
                    if (isNetworkAvailable(view.activity))
                        view.activity.getString(R.string.common_syserror_exc) else view.activity.getString(
                        R.string.no_net
                    )
                )
            }
            ))
    }

    @SuppressLint("CheckResult")
    fun submitRelease(
        params: Map<String, String>, exam_date: List<String>, exam_am_time: List<String>,
        exam_pm_time: List<String>
    ) {
        // Exam dates and the morning and afternoon time lists are passed to the service separately
        // from params. Success only requires error 0, because no data is checked. On success the
        // message is shown, and it may be the common_ept_content fallback when the server sends
        // none.
        mCompositeDisposable.add(RetrofitFactory.getAltRetrofit()
            .create(ExamReleaseService::class.java)
            .submitExamRelease(params, exam_date, exam_am_time, exam_pm_time)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe({ t ->
                view.hideProgress()
                LogUtils.error(TAG, "subscribe:" + "$t")
                if (t == null) return@subscribe
                val msg = if (TextUtils.isEmpty(t.message ?: "")) {
                    view.activity.getString(R.string.common_ept_content)
                } else
                    t.message ?: ""
                if (t.error != 0) {
                    view.getDataFail(msg)
                    return@subscribe
                }
                view.showMessage(msg)
            }, {
                view.hideProgress()
                LogUtils.error(TAG, "submitRelease:doOnError:" + it.message)
                view.getDataFail(
                    if (isNetworkAvailable(view.activity))
                        view.activity.getString(R.string.common_syserror_exc) else view.activity.getString(
                        R.string.no_net
                    )
                )
            }
            ))
    }

    @SuppressLint("CheckResult")
    fun submitReleaseUser(
        params: Map<String, String>,
        exam_date: List<String>,
        exam_am_time: List<String>,
        exam_pm_time: List<String>
    ) {
        // Differs from submitRelease only in calling submitUserExamRelease. The success, failure
        // and log text are identical, so log lines from the two methods cannot be told apart.
        mCompositeDisposable.add(RetrofitFactory.getAltRetrofit()
            .create(ExamReleaseService::class.java)
            .submitUserExamRelease(params, exam_date, exam_am_time, exam_pm_time)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe({ t ->
                view.hideProgress()
                LogUtils.error(TAG, "subscribe:" + "$t")
                if (t == null) return@subscribe
                val msg = if (TextUtils.isEmpty(t.message ?: "")) {
                    view.activity.getString(R.string.common_ept_content)
                } else
                    t.message ?: ""
                if (t.error != 0) {
                    view.getDataFail(msg)
                    return@subscribe
                }
                view.showMessage(msg)
            }, {
                view.hideProgress()
                LogUtils.error(TAG, "submitRelease:doOnError:" + it.message)
                view.getDataFail(
                    if (isNetworkAvailable(view.activity))
                        view.activity.getString(R.string.common_syserror_exc) else view.activity.getString(
                        R.string.no_net
                    )
                )
            }
            ))
    }
}
