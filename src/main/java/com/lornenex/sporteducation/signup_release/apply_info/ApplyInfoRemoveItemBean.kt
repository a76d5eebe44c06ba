/*
 * Wraps one KaopingUserListItemBean in a BaseBean subclass carried as a single value.
 */
package com.lornenex.sporteducation.signup_release.apply_info

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean

data class ApplyInfoRemoveItemBean(val bean: KaopingUserListItemBean) : BaseBean()
