/*
 * Serializable sign-up option that can carry its own Sub list and CityBean list for nested picker
 * levels; Gson fills key_value from either the key_value or the key_id field.
 */
package com.lornenex.module.primary_sign_up.model

import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * key_value 关键id
 * key_name 关键名称
 * sub 下级数据列表
 * */
data class TypeMore(
    var is_selected:String? = null,
    var key_name:String? = null,
    @SerializedName(value = "key_value",alternate = ["key_id"])
    var key_value:String? = null,
    var name:String? = null,
    var sub:List<Sub>? = null,
    var city_data:List<CityBean>? = null,
    var intro:String? = null,
    var is_sel_status:String?,
    var msg_tip_data:String?
) : Serializable,IPickerViewData {
    /**
     * Falls back from key_name to name and then to empty text, so the picker never receives null.
     */
    override fun getPickerViewText(): String {
        return key_name ?: name ?: ""

    }

}
