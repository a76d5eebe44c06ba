/*
 * Fetches one page of the user's stage exam records and routes the outcome to a
 * LevelExaminationView. loadExaminationList posts a form body through LevelExaminationService,
 * runs the request on the IO scheduler and delivers results on the main thread. Progress is shown
 * on subscribe and hidden on both success and failure. A valid result goes to showExamination, and
 * every other outcome ends in a single getDataFail call with a readable message.
 */
package com.jalrinix.medo.ui.level.level_examination

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.gdmap.R
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.netlib.net.util.isNetworkAvailable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

/**
 * 阶段考核-我的阶段考核的Presenter
 *
 */
class LevelExaminationPresenter: BasePresenter<LevelExaminationView>() {

    private val tag = LevelExaminationPresenter::class.java.simpleName

    /**
     * 请求阶段考核信息
     * @param uid 用户id
     * @param page 页数  1 起
     * @param page_size 页面数量 默认 10
     */
    @SuppressLint("CheckResult")
    fun loadExaminationList(uid: String, page: Int, page_size: Int = 10) {
        // Numbers are sent as text form fields; for page 2 with the default size the body holds
        // page=2 and page_size=10.
        val body = FormBody.Builder().run {
            add("uid", uid);
            add("page", "$page")
            add("page_size", "$page_size")
            build();
        }
        mCompositeDisposable.add(RetrofitFactory.getRetrofit()
            .create(LevelExaminationService::class.java)
            .fetchMyRankExamList(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showProgress()
            }
            .subscribe({
                view.hideProgress()
                LogUtils.error(tag, "subscribe:$it")
                if (null == it) {
                    view.getDataFail(view.activity.getString(R.string.common_ept_content))
                } else if (it.error != 0) {
                    showResultError(it)
                } else if (null == it.data) {
                    showResultError(it)
                } else {
                    view.showExamination(it.data!!)
                }
            }, {
                view.hideProgress()
                LogUtils.error(tag, "getMineData error:${it.message}")
                // The network check picks the text: a system error string when a connection
                // exists, otherwise the no-network string from the network library.
                view.getDataFail(if (isNetworkAvailable(view.activity)) {
                    view.activity.getString(R.string.common_syserror_exc)
                } else {
                    view.activity.getString(com.lornenex.netlib.R.string.no_net)
                } ?: "")
        }))
    }

    /**
     * 显示错误信息
     * @param value [BaseResult]<[LevelExaminationBean]>
     */
    private fun showResultError(value: BaseResult<LevelExaminationBean>) {
        // Falls back to the empty-content string when the server message is null or empty, rather
        // than passing on a blank text.
        if (TextUtils.isEmpty(value.message)) {
            view.getDataFail(view.activity.getString(R.string.common_ept_content))
        } else {
            view.getDataFail(value.message!!)
        }
    }

}
