/*
 * Wraps one nullable role string, auth_user_role, in a BaseBean subclass.
 */
package com.lornenex.sporteducation.selfcenter.jsonbeans

import com.lornenex.baselib.beans.BaseBean

data class SelfCenterUserRoleItemBean(val auth_user_role: String?) : BaseBean()
