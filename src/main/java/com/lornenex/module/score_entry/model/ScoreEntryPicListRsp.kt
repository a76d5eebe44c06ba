/*
 * Response bundling picture list, kaodian data, title and help link; the button and
 * picture-selection flags are strings, not booleans.
 */
package com.lornenex.module.score_entry.model

data class ScoreEntryPicListRsp(
    var help_url: String? = null,
        //是否灰色
    var is_button_click: String? = null,
        //是否选中图片
    var is_pic_select: String? = null,
    var kaodian_data: KaodianDataList? = null,
        // 图片列表
    var score_pic_list: ScorePicList? = null,
        //标题
    var title: String? = null
)
