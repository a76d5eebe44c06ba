/*
 * One ranked entry whose fields are all nullable and default to empty, turned into podium or list
 * rows through fromItem.
 */
package com.jalrinix.medo.ui.level.level_examination

import com.lornenex.baselib.beans.BaseBean

data class LevelExaminationItemBean(
    val key_id: String? = "",
    val name: String? = "",
    val pic: String? = "",
    val source: String? = "",
    val intro: String? = ""
) : BaseBean()
