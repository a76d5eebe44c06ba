/*
 * Bundles seven nullable properties: five lists, including YiJIaXNavData and YiJIaXShiCaoBean
 * entries, plus share data and a title. A null property differs from an empty list, so readers
 * must handle both.
 */
package com.lornenex.module.yijiax.bean

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.higher_education_course.model.CourseData

data class YijiaXHomeRsp(
    val top_ad_data: List<AdBean>?,
    val nav_data: List<YiJIaXNavData>?,
    val list_data_sub: List<NewHomeDataBean>?,
    val share_data: ShareBean?,
    val training_class_data: List<YiJIaXShiCaoBean>?,
    val title: String?,
    val course_data: List<CourseData>?
)
