/*
 * Holds the apply-info load result: a title, the detail data, a list of examiner entries and a
 * note, all nullable.
 */
package com.lornenex.sporteducation.signup_release.apply_info

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean

data class ApplyInfoBean(
        val title: String?,
        val info_data: ApplyInfoDataBean?,
        val examiner_data: List<KaopingUserListItemBean>?,
        val note_1: String?
) : BaseBean()
