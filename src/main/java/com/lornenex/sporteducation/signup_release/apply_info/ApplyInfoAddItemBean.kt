/*
 * Wraps a single KaopingUserListItemBean in its own BaseBean subtype and holds nothing else.
 */
package com.lornenex.sporteducation.signup_release.apply_info

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean

data class ApplyInfoAddItemBean(
        val bean: KaopingUserListItemBean
) : BaseBean()
