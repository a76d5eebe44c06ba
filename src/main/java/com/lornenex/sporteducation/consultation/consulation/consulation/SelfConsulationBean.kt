/*
 * Nullable fields for a self-consultation page: title, search ranking items, question totals, top
 * ads, the question list and share data, on top of BaseBean.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean
import com.jalrinix.medo.ui.level.add_subject_level.ItemRankDataBean

data class SelfConsulationBean(
    val title: String?,
    val is_renzheng: String?,
    val search_data: List<ItemRankDataBean>?,
    val total_question: String?,
    val total_not_answer_question: String?,
    val ad_top_data: List<AdBean>?, //顶部广告
    val question_data: List<SelfConsulationItemBean>?, //问题列表

    val share_data: ShareBean?, //分享
) : BaseBean()
