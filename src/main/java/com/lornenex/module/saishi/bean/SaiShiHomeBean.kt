/*
 * Holds a parsed home-screen response: an optional list of AdBean entries plus five sections. Each
 * section has the same shape: action, action_id, action_text, title and a tag_data payload whose
 * item type differs by section. Each section declares its own nested TagData, so that name means a
 * different type inside each enclosing class. Every top-level property is nullable, so callers
 * must handle an absent section.
 */
package com.lornenex.module.saishi.bean

import com.lornenex.baselib.beans.AdBean
import com.google.gson.annotations.SerializedName

data class SaiShiHomeBean(
    val bsdz_data: BsdzData?,
    val rmss_data: RmssData?,
    val ssbm_data: SsbmData?,
    val ssdt_data: SsdtData?,
    val ssxw_data: SsxwData?,
    val top_data: List<AdBean>?
) {
    data class BsdzData(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val tag_data: List<TagData>?,
        val title: String?
    ) {
        /**
         * event_anainst_data holds more TagData of this same class, so an entry can carry child
         * entries nested as deep as the JSON goes. Some fields are declared non-null, but Gson can
         * still leave them null when a key is missing. This happens because the class has no
         * no-argument constructor and Gson's reflection skips Kotlin's null checks.
         */
        data class TagData(
            var against_id: String?,
            var against_status: String?,
            var against_status_title: String?,
            var event_against_pic: String?,
            var event_id: String?,
            var event_name: String?,
            @SerializedName(value = "event_logo", alternate = ["event_pic"])
            var event_logo: String?,
            var against_type: String?,
            var home_team: String?,
            var home_team_color: String?,
            var home_team_logo: String?,
            var home_team_score: String?,
            var visiting_team: String?,
            var visiting_team_color: String?,
            var visiting_team_logo: String?,
            var visiting_team_score: String?,
            var event_time: String,
            val address: String,
            var event_against_time: String,
            var event_against_status: String,
            var event_against_status_title: String,
            var item: String,
            var action: String,
            var action_id: String,
            var action_text: String,
            var home_team_id: String,
            var visiting_team_id: String,
            var is_submit: String?,
            var against_action: String?,
            var against_action_id: String?,
            var against_action_text: String?,
            var event_against_data: List<TagData>?
        )
    }

    data class RmssData(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val tag_data: List<TagData>?,
        val title: String?
    ) {
        data class TagData(
            val action: String?,
            val action_id: String?,
            val action_text: String?,
            val event_id: String?,
            val event_name: String?,
            val event_pic: String?
        )
    }

    data class SsbmData(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val tag_data: List<TagData>?,
        val title: String?
    ) {
        /**
         * Every parameter defaults to null, so Kotlin also generates a no-argument constructor and
         * an instance can be built with no values.
         */
        data class TagData(
            val action: String? = null,
            val action_id: String? = null,
            val action_text: String? = null,
            val address: String? = null,
            val baoming_status: String? = null,
            val baoming_status_content: String? = null,
            val baoming_status_title: String? = null,
            val event_id: String? = null,
            val event_logo: String? = null,
            val event_name: String? = null,
            val event_time: String? = null,
            val item: String? = null,
            val price: String? = null
        )
    }

    data class SsdtData(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val tag_data: Any?,
        val title: String?
    )

    data class SsxwData(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val tag_data: List<TagData>?,
        val title: String?
    ) {
        data class TagData(
            val app_arc_pic: String?,
            val arc_id: String?,
            val arc_name: String?,
            val source_name: String?,
            val action: String?,
            val action_id: String?,
            val action_text: String?
        )
    }
}
