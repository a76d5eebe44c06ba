/*
 * A project option whose name is shown through the BaseSiftTxt interface.
 */
package com.lornenex.sporteducation.signup_release.add_coach_user

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt

data class AddCoachUserItemBean(
    val dict_id: String?,//	项目名ID
    val dict_name: String?,//	项目名
) : BaseBean(), BaseSiftTxt {
    override fun getText(): String {
        // A null name yields an empty string, never null.
        return dict_name ?: ""
    }

}
