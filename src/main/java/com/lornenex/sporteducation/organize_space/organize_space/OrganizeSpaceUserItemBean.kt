/*
 * Holds one organization-space user row: display fields such as name, avatar and the VIP and
 * examiner flags, plus an action triple used for navigation. It reports view type 22 and can be
 * built by copying from an OrganizeSpaceListItemBean.
 */
package com.lornenex.sporteducation.organize_space.organize_space

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class OrganizeSpaceUserItemBean(
    val is_vip: String?,
    val is_examiner: String?, // 是否是考评员
    val realname: String?,
    val touxiang: String?,
    val action: String?,
    val action_id: String?,
    val action_text: String?,
) : BaseBean(), AbsEntity {

    override fun getViewType(): Int = 22

    companion object {
        @JvmStatic
        fun getTeacherItemBeanFromOrganizeSpaceListItemBean(bean: OrganizeSpaceListItemBean): OrganizeSpaceUserItemBean {
            return OrganizeSpaceUserItemBean(
                is_vip = bean.is_vip,
                is_examiner = bean.is_examiner,
                realname = bean.realname,
                touxiang = bean.touxiang,
                action = bean.action,
                action_id = bean.action_id,
                action_text = bean.action_text,
            )
        }
    }
}
