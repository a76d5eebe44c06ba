/*
 * Holds one activity entry for a recycler list, reported through AbsEntity as view type 0x41. The
 * static factory copies the five shared fields from an OrganizeSpaceListItemBean, so nulls in the
 * source pass through unchanged.
 */
package com.lornenex.sporteducation.organize_space.organize_space

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class ActivityDataItemBean(
    val activity_name: String?,     // 活动名
    val activity_pic: String?,      // 活动封面（url）
    val go_action: String?,
    val go_action_id: String?,
    val go_action_text: String?,
) : BaseBean(), AbsEntity {
    override fun getViewType(): Int {
            return 0x41
        }

    companion object {
        @JvmStatic
        fun getActivityDataItemBeanFromOrganizeSpaceListItemBean(bean: OrganizeSpaceListItemBean): ActivityDataItemBean {
            return ActivityDataItemBean(
                activity_name = bean.activity_name,
                activity_pic = bean.activity_pic,
                go_action = bean.go_action,
                go_action_id = bean.go_action_id,
                go_action_text = bean.go_action_text,
            )
        }
    }
}
