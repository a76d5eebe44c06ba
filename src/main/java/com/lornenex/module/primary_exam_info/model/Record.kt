/*
 * One submitted record, with every field nullable and null by default; the list adapter shows
 * empty values for nulls.
 */
package com.lornenex.module.primary_exam_info.model

import com.lornenex.baselib.utils.ProguardKeep

@ProguardKeep
data class Record(
        var addtime: String? = null,
        var coach_zx_intro: String? = null,
        var shenhe_color: String? = null,
        var shenhe_desc: String? = null,
        var shenhe_status: String? = null,
        var zx_pic: List<String>? = null
)
