/*
 * Describes one row of an authentication form: a field's key, label, value, edit flag and type, a
 * second set of suffixed fields, select options and picked image files. getItemType maps key_type,
 * and for pictures also the label, to one of four row types for a multi-item adapter.
 */
package com.lornenex.module.authentication.model

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.File

data class AuthListData(

    private var itemType: Int = 0,

    var reqYCPicFile: File? = null,

    var reqIdenPicFile: File? = null,

    var reqIdenBook_1: File? = null,

    var reqIdenBook_2: File? = null,

    var key_name: String? = null,
    var key_name_cn: String? = null,
    var key_name_intro: String? = null,
    var key_value: String? = null,
    var key_value_name: String? = null,
    var is_allow_edit: String? = null,
    var key_type: String? = null,
    var isShow: Boolean = true,

    var key_name_1: String? = null,
    var key_name_cn_1: String? = null,
    var key_name_intro_1: String? = null,
    var key_value_1: String? = null,
    var is_allow_edit_1: String? = null,


    var key_select_data: MutableList<KeySelectData>? = null

) : MultiItemEntity {
    companion object {
        const val SELECT = 1
        const val INPUT = 2
        const val UPDATE_IMG = 3
        const val UPDATE_IMG_1 = 4
    }

    /**
     * Derives the item type from key_type; the certificate photo upload entry gets its own type.
     */
    override fun getItemType(): Int {
        // Any other key_type, null included, leaves itemType as it was: 0 from the constructor
        // default, or the value from an earlier call.
        if (key_type == "input") {
            itemType = INPUT
        } else if (key_type == "select") {
            itemType = SELECT
        } else if (key_type == "pic" && !TextUtils.equals(key_name_cn, "上传证书照")) {
            itemType = UPDATE_IMG
        } else if (key_type == "pic" && TextUtils.equals(key_name_cn, "上传证书照")) {
            itemType = UPDATE_IMG_1
        }
        return itemType
    }
}
