/*
 * Holds the Gson-parsed response for a coach ranking screen: a list of coach entries, one
 * newer-coach entry, share data, a title and a ydjnzxjl_data object, with each nested class
 * mapping one JSON object by its snake_case keys.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean
import com.google.gson.annotations.SerializedName

data class CoachHollFameBean(

    @SerializedName("coach_data")
    var coachData: List<CoachData>,
    @SerializedName("new_coach_data")
    var newCoachData: NewCoachData,
    @SerializedName("share_data")
    var shareData: ShareBean,
    @SerializedName("title")
    var title: String,
    var ydjnzxjl_data: YdjnzxjlData
) {
    /**
     * Unlike NewCoachData it also reads image_display, and both classes read the index_pic key
     * despite their different property names.
     */
    data class CoachData(
        @SerializedName("action")
        var action: String,
        @SerializedName("action_id")
        var actionId: String,
        @SerializedName("action_text")
        var actionText: String,
        @SerializedName("coach_rank")
        var coachRank: String,
        @SerializedName("image_display")
        var imageDisplay: String,
        @SerializedName("index_name")
        var indexName: String,
        @SerializedName("index_pic")
        var index_pic: String,
        @SerializedName("note_content")
        var noteContent: String,
        @SerializedName("realname")
        var realname: String,
        @SerializedName("uid")
        var uid: String
    )

    data class NewCoachData(
        @SerializedName("action")
        var action: String,
        @SerializedName("action_id")
        var actionId: String,
        @SerializedName("action_text")
        var actionText: String,
        @SerializedName("coach_rank")
        var coachRank: String,
        @SerializedName("index_name")
        var indexName: String,
        @SerializedName("index_pic")
        var indexPic: String,
        @SerializedName("note_content")
        var noteContent: String,
        @SerializedName("realname")
        var realname: String,
        @SerializedName("uid")
        var uid: String
    )
}
