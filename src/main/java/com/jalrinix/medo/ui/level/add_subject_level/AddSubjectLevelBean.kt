/*
 * Data for the add-subject-level screen; the activity reads title, item_data and rank_data, and
 * each of them may be null.
 */
package com.jalrinix.medo.ui.level.add_subject_level

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.sporteducation.signup_release.exam_release.CepingTypeData

data class AddSubjectLevelBean(
    val title: String?,
    val item_data: List<ItemDataBean>?,
    val ceping_type_data: List<CepingTypeData>?,
    val rank_data: List<ItemRankDataBean>?
) : BaseBean()
