/*
 * Response for one ranking page: a title plus ranked entries, either of which may be null.
 */
package com.jalrinix.medo.ui.level.level_examination

import com.lornenex.baselib.beans.BaseBean

data class LevelExaminationBean(
    val title: String?,
    val rank_data: List<LevelExaminationItemBean>?
) : BaseBean()
