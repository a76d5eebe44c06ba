package com.lornenex.sporteducation.university_college_new.kaodian_apply_list

import com.lornenex.baselib.beans.BaseBean

/**
 * 项目列表的请求完成的bean
 */
data class UniversityCollegeKaodianApplyListBean(
        val title: String?,
        val item_data: List<UniversityCollegeKaodianApplyProjectItemBean>?,
        val data_list: List<KaodianItemDataBean>?,
        val note_1: String?,
        val note_2: String?,
        val note_3: String?
) : BaseBean()
