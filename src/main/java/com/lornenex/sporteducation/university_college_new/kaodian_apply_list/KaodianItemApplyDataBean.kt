/*
 * Holds one item's apply record, where flags and counts such as examiner_num arrive as nullable
 * text rather than numbers or booleans.
 */
package com.lornenex.sporteducation.university_college_new.kaodian_apply_list

import com.lornenex.baselib.beans.BaseBean

data class KaodianItemApplyDataBean(

    val public_vip_endtime: String?,
    val status: String?,
    val addtime: String?,
    val rank: String?,
    val is_temporary: String?,// 是否暂存
    val is_submit: String?,// 是否需要提交
    val examiner_num: String?,// 已经选择的考评员数量
) : BaseBean()
