package com.lornenex.sporteducation.signup_release.kaodian_apply_list

import com.lornenex.baselib.beans.BaseBean

/*************
 * 用户填写考点 - 申请列表
 */
/**
 *
 * @property title String?
 * @property data_list List<KaodianApplyListItemBean>?
 * @property note_1 String?
 * @property note_2 String?
 * @property note_3 String?
 * @property note_4 String?
 * @property note_5 String?
 * @property note_6 String?
 * @property note_7 String?
 * @constructor
 */
data class KaodianApplyListBean(
    val title: String?,
    val data_list: List<KaodianApplyListItemBean>?,
    val note_1: String?,
    val note_2: String?,
    val note_3: String?,
    val note_4: String?,
    val note_5: String?,
    val note_6: String?,
    val note_7: String?,
): BaseBean()
