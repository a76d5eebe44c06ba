/*
 * Response holding title, course list, special section and share data; special_data alone has no
 * default.
 */
package com.lornenex.module.higher_education_course.model

import com.lornenex.baselib.beans.ShareBean

data class SpecialDataRsp(
    var title: String? = null,
    var course_data: MutableList<DataRecommentList>? = null,
    var special_data: SpecialData?,
    var share_data: ShareBean? = null,
)
