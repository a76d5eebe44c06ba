/*
 * Bundles three CourseData lists, a CourseJigouDatas, search sources, AdBean banners, DictItem
 * entries and share data into one response.
 */
package com.lornenex.module.higher_education_course.model

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean

/**
 * Every field is nullable with a null default, and course_count is a String rather than a number.
 */
data class HigherEduCourseListRsp(
    var course_data: List<CourseData>? = null,
    var list_data: List<CourseData>? = null,
    var video_data: List<CourseData>? = null,
    var course_jigou_data: CourseJigouDatas? = null,
    var search_source_data: List<SearchSourceData>? = null,
    var title: String? = null,
    var top_data: List<AdBean>? = null,
    var course_count: String? = null,
    var course_type_data: List<DictItem>? = null,
    var share_data: ShareBean? = null
)
