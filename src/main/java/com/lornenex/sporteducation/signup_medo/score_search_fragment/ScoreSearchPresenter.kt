/*
 * Fetches one page of the JiGou list through Retrofit and passes the outcome to the view. The
 * request runs on the io scheduler and its results arrive on the main thread. Progress is shown on
 * subscribe and hidden on both the success and error paths. On success, a null result, a nonzero
 * error code or missing data each become a message; only a complete result reaches showJiGouList.
 */
package com.lornenex.sporteducation.signup_medo.score_search_fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_medo.score_search_result_activity.ScoreSearchResultPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

@Suppress("RedundantSamConstructor")
class ScoreSearchPresenter : ScoreSearchResultPresenter<ScoreSearchView>() {

    private val tag3 = "ScoreSearchPresenter"

    @SuppressLint("CheckResult")
    fun getJiGouDatas(page: Int) {
        // The page number is sent as a text form field, for example page 2 becomes "2".
        RetrofitFactory.getAltRetrofit().create(ScoreSearchService::class.java)
            .queryJiGouList(page.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe(
                Consumer { result: BaseResult<ScoreSearchJiGouBean>? ->
                    view.hideProgress()
                    LogUtils.error(tag3, "subscribe:$result")
                    if (result == null) {
                        val emptyOkContent =
                            view.activity.getString(R.string.common_ept_content)
                        view.showMessage(emptyOkContent)
                        return@Consumer
                    }
                    // The server message is used unless it is null or empty, in which case
                    // common_ept_content is used. So error 1 with message "" shows the fallback
                    // text.
                    val errorMsg = if (TextUtils.isEmpty(result.message)) {
                        view.activity.getString(R.string.common_ept_content)
                    } else {
                        result.message!!
                    }
                    if (result.error != 0) {
                        view.showMessage(errorMsg)
                        return@Consumer
                    }
                    val data = result.data
                    // A result with error 0 but no data is still reported as a message rather than
                    // as an empty list.
                    if (data == null) {
                        view.showMessage(errorMsg)
                        return@Consumer
                    }
                    view.showJiGouList(data)
                },
                Consumer {
                    // Any thrown error, whether from the network or from parsing, ends here with a
                    // fixed message; the throwable itself is not logged.
                    view.hideProgress()
                    view.showMessage("请求失败")
                })
    }

}
