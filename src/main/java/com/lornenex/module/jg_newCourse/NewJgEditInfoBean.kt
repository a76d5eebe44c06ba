/*
 * Models an edit-info response, and every part, from the title and top banners to the bottom data,
 * may be null.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.baselib.beans.AdBean

data class NewJgEditInfoBean(
    val bottom_data: NewJgEditInfoBottomDataBean?,
    val jd_data: NewJgEditInfoJdDataBean?,
    val jd_fc_data: List<NewJgEditInfoJdFcDataBean>?,
    val title: String?,
    val top_data: List<AdBean>?
)
