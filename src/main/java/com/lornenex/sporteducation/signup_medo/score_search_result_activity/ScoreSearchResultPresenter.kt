/*
 * Fetches one page of score search results and passes the outcome to the attached view on the main
 * thread. requestScores builds the service from the alternate Retrofit instance on each call and
 * runs the query on the io scheduler. It shows progress on subscribe and hides it on both the
 * success and the error path. Each reply ends in exactly one call to showSearchResult or
 * showErrorMessage while a view is attached, and the activity depends on this to clear its
 * in-flight state.
 */
package com.lornenex.sporteducation.signup_medo.score_search_result_activity

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_medo.score_search_fragment.ScoreSearchBean
import com.lornenex.sporteducation.signup_medo.score_search_fragment.ScoreSearchService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class ScoreSearchResultPresenter<V : ScoreSearchResultView> : BasePresenter<V>() {
    private val tag: String = "ScoreSearchResultPresenter"

    @SuppressLint("CheckResult")
    fun requestScores(ceping_type: String, strUid: String, strItem: String, strJiGouUid: String, strSearch: String, page: Int) {
        val scoreSearchService: ScoreSearchService = RetrofitFactory
                .getAltRetrofit().create(ScoreSearchService::class.java)
        scoreSearchService.queryPublicScores(
            ceping_type = ceping_type,
            uid = strUid,
            item = strItem,
            jigou_uid = strJiGouUid,
            search = strSearch,
            page = "$page"
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    v?.showProgress()
                }
                .subscribe({ searchResult: BaseResult<ScoreSearchBean>? ->
                    v?.hideProgress()
                    LogUtils.error(tag, "subscribe:$searchResult")
                    // A null body is treated as an error, shown with the generic empty-content
                    // text.
                    if (searchResult == null) {
                        v?.showErrorMessage(
                            v!!.activity.getString(R.string.common_ept_content)
                        )
                        return@subscribe
                    }
                    // The server message is used for both error cases below, and the generic text
                    // replaces it when it is blank.
                    val message: String = if (TextUtils.isEmpty(searchResult.message)) {
                        v!!.activity.getString(R.string.common_ept_content)
                    } else {
                        searchResult.message!!
                    }
                    // Any non-zero error code is a failure even when data is present. Only error 0
                    // with non-null data reaches showSearchResult.
                    if (searchResult.error != 0) {
                        v?.showErrorMessage(message)
                    } else {
                        val data: ScoreSearchBean? = searchResult.data
                        if (data == null) {
                            v?.showErrorMessage(message)
                        } else {
                            v?.showSearchResult(bean = data)
                        }
                    }
                }, { throwable: Throwable ->
                    v?.hideProgress()
                    // Any thrown error gets this fixed message instead of the throwable's own
                    // text.
                    v?.showErrorMessage("系统出了点小问题哦")
                })
    }
}
