/*
 * Holds one user row for a recycler list, with a mutable selection flag and add marker.
 */
package com.lornenex.sporteducation.signup_release.kaoping_user_list

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class KaopingUserListItemBean(
    val uid: String? = null,
    var realname: String? = null,
    var touxiang: String? = null,
    val is_renzheng: String? = null,
    val coach_title: String? = null,
    val examiner_title: String? = null,
    val temporary_examiner_title: String? = null,
    var isSelect: Boolean = false,
    var is_add: String? = null,
) : BaseBean(), AbsEntity, Cloneable {
    /**
     * Copies every constructor field into a new instance, so toggling isSelect on the copy leaves
     * the original unchanged.
     */
    public override fun clone(): KaopingUserListItemBean {
        return KaopingUserListItemBean(
            uid, realname, touxiang, is_renzheng, coach_title,
            examiner_title, temporary_examiner_title, isSelect, is_add
        )
    }

    /**
     * Same view type for every instance.
     */
    override fun getViewType(): Int {
        return 64
    }
}
