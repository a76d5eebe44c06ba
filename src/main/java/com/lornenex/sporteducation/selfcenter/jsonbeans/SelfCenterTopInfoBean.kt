/*
 * Holds the profile data shown at the top of the personal center as a bean that is also a list
 * entity. The companion object has two factories. One maps SelfCenterUserDataBean field by field,
 * turning each null string into an empty string and carrying nav_data over. The other returns an
 * all-empty placeholder.
 */
package com.lornenex.sporteducation.selfcenter.jsonbeans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * 个人信息顶部数据
 */
data class SelfCenterTopInfoBean(
        val uid: String?,
        val realname: String?,
        val user_mobile: String?,
        val user_role: String?,
        //昵称
        val nickname: String?,
        //性别
        val sex: String?,
        //头像
        val touxiang: String?,
        val auth_audit_status: String?,
        val yx_audit_status: String?,
        val is_show_huiyuan_icon: String?,
        val is_vip: String?,
        val is_sure_vip: String?,
        var nav_data: List<SelfCenterServiceListItemBean>? = null
) : BaseBean(), AbsEntity {
    /**
     * Every instance reports the fixed view type 89, so all top-info entries share one item type
     * in the list.
     */
    override fun getViewType(): Int = 89

    companion object {
        fun createEmptyData(): SelfCenterTopInfoBean {
            // Fills all twelve string fields with empty strings and leaves nav_data null through
            // its default.
            return SelfCenterTopInfoBean("", "", "", "", "", "", "", "", "", "", "", "")
        }

        fun createSelfCenterTopInfoBean(data: SelfCenterUserDataBean): SelfCenterTopInfoBean {
            val bean = SelfCenterTopInfoBean(
                    data.uid ?: "",
                    data.realname ?: "",
                    data.user_mobile ?: "",
                    data.user_role ?: "",
                    data.nickname ?: "",
                    data.sex ?: "",
                    data.touxiang ?: "",
                    data.auth_audit_status ?: "",
                    data.yx_audit_status ?: "",
                    data.is_show_huiyuan_icon ?: "",
                    data.is_vip ?: "",
                    data.is_sure_vip ?: ""
            )
            // The constructor call above does not pass nav_data, so it is set afterward. It gets
            // the same list reference, which may be null.
            bean.nav_data = data.nav_data
            return bean
        }
    }
}
