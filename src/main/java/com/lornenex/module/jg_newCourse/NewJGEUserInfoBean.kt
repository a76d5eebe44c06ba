/*
 * Nested data classes hold a tree of nullable string fields grouped into sections, with the
 * top-level bean owning an optional ManyDataBean that owns each section. No field here has a
 * default value, so every field must be passed when a bean is built. Because these are data
 * classes, equals, hashCode, toString and copy come from the primary-constructor properties,
 * including the few declared var. Those var fields can be changed in place after construction, and
 * the change shows up in equality and hashing.
 */
package com.lornenex.module.jg_newCourse

data class NewJGEUserInfoBean(
    val many_data: ManyDataBean?,
    val title: String?
) {
    /**
     * Only zzzs_data is var at this level, so the whole section can be replaced on an existing
     * instance, while every other section is fixed once built.
     */
    data class ManyDataBean(
        val bottom_data: BottomDataBean?,
        val jj_data: JjDataBean?,
        val jxdt_data: JxdtDataBean?,
        val ks_data: KsDataBean?,
        val lx_data: LxDataBean?,
        val user_data: UserDataBean?,
        var zzzs_data: ZzzsDataBean?
    ) {
        data class BottomDataBean(
            val action: String?,
            val action_id: String?,
            val action_text: String?,
            val b_color: String?,
            val color: String?,
            val message: String?,
            val name: String?,
            val xy_name: String?,
            val xy_url: String?,
            val xy_jh_name: String?

        )

        /**
         * Only content is var, so the text can be rewritten while name stays fixed.
         */
        data class JjDataBean(
            var content: String?,
            val name: String?
        )

        data class JxdtDataBean(
            val action: String?,
            val action_id: String?,
            val action_text: String?,
            val more_name: String?,
            val name: String?
        )

        /**
         * price is a String, not a number, so any arithmetic needs parsing and must handle null or
         * non-numeric text.
         */
        data class KsDataBean(
            val ks_name: String?,
            val name: String?,
            var price: String?
        )

        data class LxDataBean(
            val name: String?,
            val no: String?,
            val yes: String?,
            var yx_status: String?
        )

        /**
         * realname, tel, yd_jn, yxz and zj_year each come with matching _cn and _xg_status fields;
         * of the base values, all but realname are var.
         */
        data class UserDataBean(
            val realname: String?,
            val realname_cn: String?,
            val realname_xg_status: String?,
            var tel: String?,
            val tel_cn: String?,
            val tel_xg_status: String?,
            val top_data: TopDataBean?,
            var yd_jn: String?,
            val yd_jn_cn: String?,
            val yd_jn_xg_status: String?,
            var yxz: String?,
            val yxz_cn: String?,
            val yxz_xg_status: String?,
            var zj_year: String?,
            val zj_year_cn: String?,
            val zj_year_xg_status: String?
        ) {
            data class TopDataBean(
                val action: String?,
                val action_id: String?,
                val action_text: String?,
                val action_pic: String?
            )
        }

        /**
         * zs_data is a nullable list of nullable entries, so callers must null-check both the list
         * and each element.
         */
        data class ZzzsDataBean(
            val action: String?,
            val action_id: String?,
            val action_text: String?,
            val more_name: String?,
            val name: String?,
            val tjzyzs_name: String?,
            val zs_data: List<ZsDataBean?>?
        ) {
            /**
             * level and the status fields are plain strings, so comparisons are text comparisons,
             * not numeric ones.
             */
            data class ZsDataBean(
                val go_action: String?,
                val go_action_id: String?,
                val go_action_text: String?,
                val intro: String?,
                val is_gf_status: String?,
                val level: String?,
                val name: String?,
                val pic: String?,
                val rz_color: String?,
                val rz_name: String?,
                val rz_title: String?,
                val shenhe_status: String?
            )
        }
    }

}
