/*
 * Holds one score record row from the server, with every field a nullable string, and plugs into a
 * recycler list as an entity with a fixed view type.
 */
package com.lornenex.sporteducation.signup_medo.score_detail_activity

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * 学生姓名，项目、备注，标记
 */
data class ScoreDetailInfoBean(
        /**
         * 备注
         */
        val action: String?,
        /**
         * 记录id
         */
        val action_id: String?,
        val action_text: String?,
        val touxiang: String?,
        val jg_short: String?,
        val item: String?,
        val region_name: String?,
        /**
         * 运动成绩
         */
        val rank_str: String?,
        /**
         * 标记
         */
        val is_public: String?,
        val login_realname: String?
) : BaseBean(), AbsEntity {
    /**
     * This is the same for every instance and does not depend on any field value, so all these
     * beans share view type 16.
     */
    override fun getViewType(): Int {
        return 16
    }
}
