/*
 * Holds one menu entry that Gson reads from JSON, with every field a nullable String.
 */
package com.lornenex.module.new_jineng.bean

import com.google.gson.annotations.SerializedName

/**
 * item and item_pic each accept several JSON key names, so payloads that use different keys fill
 * the same two fields.
 */
data class HomeTagMenuItemBean(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    @SerializedName(value = "item", alternate = ["name", "key_name"])
    val item: String?,
    @SerializedName(value = "item_pic", alternate = ["pic", "key_icon"])
    val item_pic: String?,
    val num: String?,
    val name_intro: String?,

    )
