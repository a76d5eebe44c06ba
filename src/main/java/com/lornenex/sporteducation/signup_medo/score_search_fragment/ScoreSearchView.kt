/*
 * Extends ScoreSearchResultView with a message callback and a list callback, which
 * ScoreSearchPresenter calls on the main thread.
 */
package com.lornenex.sporteducation.signup_medo.score_search_fragment

import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.sporteducation.signup_medo.score_search_result_activity.ScoreSearchResultView

interface ScoreSearchView : ScoreSearchResultView {

    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)

    /**
     * Receives both server-supplied messages and local fallback strings.
     */
    fun showMessage(msg: String)

    fun showJiGouList(it: ScoreSearchJiGouBean)

}
