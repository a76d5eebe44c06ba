/*
 * Holds one loaded page: its title, type and examiner rows, all nullable.
 */
package com.lornenex.sporteducation.signup_release.kaoping_user_list

import com.lornenex.baselib.beans.BaseBean

data class KaopingUserListBean(
    val title: String?,
    val ceping_type: String?,
    val examiner_data: List<KaopingUserListItemBean>?) : BaseBean()
