/*
 * Holds one home-page section as Gson builds it from JSON, with action fields, ad data and several
 * list payloads. The tag_data and tag_data_1 payloads stay raw JsonElement values, so each caller
 * picks the element type when it reads them through the generic list helpers. Only a JSON array
 * yields a list; any other shape gives null.
 */
package com.lornenex.common.utils

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.utils.GsonUtils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The ad list also reads from an "ad_data" key, through the alternate name on its annotation.
 */
data class NewHomeDataBean(
    var tag: String = "",
    var tag_pic: String? = "",
    var title: String = "",
    var title_sub: String? = null,
    var tag_name: String? = null,
    @SerializedName("action")
    var action: String = "",
    @SerializedName("action_id")
    var action_id: String = "",
    @SerializedName("action_text")
    var action_text: String = "",
    var tag_data: JsonElement? = null,
    var tag_data_1: JsonElement? = null,
    var action_2: String? = null,
    var action_id_2: String? = null,
    var action_text_2: String? = null,
    var action1: String? = null,
    var action_id_1: String? = null,
    var action_text_1: String? = null,
    @SerializedName(value = "tag_ad_data", alternate = ["ad_data"])
    var tag_ad_data: List<AdBean>? = null,
    var action_name: String? = null,
    var action_color: String? = null,
    var more_title: String? = null,
    var tag_one_data: JsonElement? = null,
    var tag_no_data: JsonElement? = null,
    val tag2_data: JsonElement? = null,
    val tag_coach_data: DataServer.HomeViewTypeShuangShiBean? = null,
    val tag_pelian_data: DataServer.HomeViewTypeShuangShiBean? = null

) {
    /**
     * Returns the raw array without converting it; it returns null when tag_data is missing, JSON
     * null, an object or a primitive.
     */
    fun getTagList(): JsonArray? {
        if (tag_data == null) return null
        if (tag_data!!.isJsonNull) return null
        if (tag_data!!.isJsonArray) {
            return tag_data!!.asJsonArray
        }
        return null
    }

    /**
     * Reified T lets T::class.java reach GsonUtils at runtime. Each array element is converted on
     * its own, so an array of three objects gives a list of three T in the same order.
     */
    inline fun <reified T> dataToList(): List<T>? {
        if (tag_data == null) return null
        if (tag_data!!.isJsonNull) return null
        if (tag_data!!.isJsonArray) {
            val jsonArray = tag_data?.asJsonArray ?: return ArrayList()
            return jsonArray.map {
                GsonUtils.fromJsonElement(it, T::class.java)
            }
        } else {
            return null
        }
    }

    /**
     * Follows the same null and array rules as dataToList, but reads tag_data_1.
     */
    inline fun <reified T> data1ToList(): List<T>? {
        if (tag_data_1 == null) return null
        if (tag_data_1!!.isJsonNull) return null
        if (tag_data_1!!.isJsonArray) {
            val jsonArray = tag_data_1?.asJsonArray ?: return ArrayList()
            return jsonArray.map {
                GsonUtils.fromJsonElement(it, T::class.java)
            }
        } else {
            return null
        }
    }
}
