/*
 * Carries one score search result: a title, nullable score entries, and share data that defaults
 * to null.
 */
package com.lornenex.sporteducation.signup_medo.score_search_fragment

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean

data class ScoreSearchBean(
    val title: String?,
    val score_data: List<ScoreSearchItemBean>?,
    val share_data: ShareBean? = null,
) : BaseBean()
