/*
 * Contract the activity implements so the presenter can deliver either a result bean or an error
 * text for each score request.
 */
package com.lornenex.sporteducation.signup_medo.score_search_result_activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.sporteducation.signup_medo.score_search_fragment.ScoreSearchBean

interface ScoreSearchResultView : IBaseView {
    fun showSearchResult(bean: ScoreSearchBean)
    fun showErrorMessage(message: String)

    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)
}
