/*
 * Describes a coach list response for Gson: a titled block whose wdjl_data holds an action, its id
 * and text, a title, and a tag_data list whose entries carry a rank, realname, touxiang, uid and
 * their own action fields.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

data class CoachListDataBean(
    @SerializedName("title")
    var title: String,
    @SerializedName("wdjl_data")
    var wdjlData: WdjlData
) {
    data class WdjlData(
        @SerializedName("action")
        var action: String,
        @SerializedName("action_id")
        var actionId: String,
        @SerializedName("action_text")
        var actionText: String,
        @SerializedName("tag_data")
        var tagData: List<TagData>,
        @SerializedName("title")
        var title: String
    ) {
        data class TagData(
            @SerializedName("coach_rank")
            var coachRank: String,
            @SerializedName("realname")
            var realname: String,
            @SerializedName("touxiang")
            var touxiang: String,
            @SerializedName("uid")
            var uid: String,
            var action: String,
            var action_id: String,
            var action_text: String
        )
    }
}
