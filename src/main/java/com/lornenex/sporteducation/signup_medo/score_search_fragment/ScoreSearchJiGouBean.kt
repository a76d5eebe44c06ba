/*
 * Wraps a nullable list of ScoreSearchJiGouItemBean entries from one response.
 */
package com.lornenex.sporteducation.signup_medo.score_search_fragment

import com.lornenex.baselib.beans.BaseBean

data class ScoreSearchJiGouBean(
    val jigou_data: List<ScoreSearchJiGouItemBean>?,
) : BaseBean()
