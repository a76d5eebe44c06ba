/*
 * Holds one score entry's display fields, every one nullable and null by default, except isShow,
 * which starts false.
 */
package com.lornenex.module.user_space.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ScoreData(
    var isShow: Boolean = false,
    var certificate_data: CerticficateData? = null,
    var score: String? = null,
    var picDatas: String? = null,
    var video: String? = null,
    var pic: String? = null,
    var cover: String? = null,
    var subject: String? = null,
    var color: String? = null,
    var is_show_movie_status: String? = null,
) : MultiItemEntity {
    /**
     * Always returns 1, so a multi-item adapter gives every score entry the same layout.
     */
    override fun getItemType(): Int = 1
}
