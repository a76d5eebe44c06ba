/*
 * Holds one nested response as immutable data classes whose properties are all nullable, so a
 * missing section or field is held as null. Two of the sections reuse types from SaiShiHomeBean.
 */
package com.lornenex.module.saishi.bean

/**
 * Only contact_telephone has a default, so the other seven arguments must be passed when
 * constructing.
 */
data class SaishiZhuantiRsp(
    val bsdz_data: SaiShiHomeBean.BsdzData?,
    val event_data: EventData?,
    val qdjfb_data: QdjfbData?,
    val qdsjb_data: QdsjbData?,
    val ssdt_data: SsdtData?,
    val ssxw_data: SaiShiHomeBean.SsxwData?,
    val title: String?,
    val contact_telephone: String? = null
) {
    data class EventData(
        val arc_data: ArcData?,
        val event_logo: String?,
        val event_name: String?,
        val event_time: String?,
        val huati_id: String?,
        val action: String? = null,
        val action_id: String? = null,
        val action_text: String? = null
    ) {
        data class ArcData(
            val action: String?,
            val action_id: String?,
            val action_text: String?,
            val arc_name: String?
        )
    }

    /**
     * tag_data is typed Any?, so callers must check its runtime type before use, unlike the typed
     * lists in the two sibling sections.
     */
    data class SsdtData(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val tag_data: Any?,
        val title: String?
    )

    /**
     * tag_data is a MutableList, so holders can edit it in place, and copy() shares that same
     * list.
     */
    data class QdjfbData(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val tag_data: MutableList<TagData>?,
        val title: String?
    ) {
        /**
         * Counts and scores are strings and need parsing before arithmetic.
         */
        data class TagData(
            val average_lose_score: String? = null,
            val average_win_score: String? = null,
            val lose_num: String? = null,
            val team_name: String? = null,
            val win_num: String? = null,
            val action: String? = null,
            val action_id: String? = null,
            val action_text: String? = null
        )
    }

    data class QdsjbData(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val tag_data: List<TagData>?,
        val title: String?
    ) {
        /**
         * Defaults are empty strings, not null. realname is the file's only var, and since it
         * feeds equals and hashCode, changing it breaks lookups in hash sets.
         */
        data class TagData(
            val action: String? = "",
            val action_id: String? = "",
            val action_text: String? = "",
            var realname: String? = "",
            val touxiang: String? = ""
        )
    }
}
