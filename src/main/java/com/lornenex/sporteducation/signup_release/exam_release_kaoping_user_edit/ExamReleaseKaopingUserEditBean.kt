/*
 * Holds the edit screen's response: a title, the already added examiner and deputy examiner lists,
 * and the apply and kaodian data used for editing.
 */
package com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_edit

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean

/**
 * Every field is nullable, so any of them may be missing from a response.
 */
data class ExamReleaseKaopingUserEditBean(
        val title:String?,//考评点认证
        val examiner_data:List<KaopingUserListItemBean>?,//已添加的主考官
        val deputy_examiner_data:List<KaopingUserListItemBean>?,//已添加的副考官列表
        val apply_data:ExamReleaseKaopingUserApplyDataBean?,//用于编辑机构名称
        val kaodian_data:NewCePingKaoPingYuanbean?//用于编辑机构列表
) : BaseBean()
