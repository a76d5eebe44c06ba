/*
 * Describes one sign-up form field for a multi-type list adapter. The server's string type picks
 * one of three layouts: text input, checkbox or image upload. The field also holds its current
 * value, an optional picked file and a visibility flag.
 */
package com.lornenex.module.primary_sign_up.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.File
import java.io.Serializable

data class PrimaryBaoming(
    private var itemType: Int = 0,
    var is_allow_edit: String? = null,
    var is_select: String? = null,
    var max_size: String? = null,
    var name: String? = null,
    var name_cn: String? = null,
    var name_desc: String? = null,
    var type: String? = null,
    var type_more: MutableList<TypeMore>? = null,
    var value: String? = null,
    var value_name: String? = null,
    var valueFile: File? = null,
    var isShow: Boolean = true     //是否显示
) : Serializable, MultiItemEntity {

    companion object {
        //输入框
        const val INPUT: Int = 0x001

        //单选框
        const val CHECK_BOX: Int = 0x002

        //上传图片
        const val UPDATE_IMG: Int = 0x003

    }


    override fun getItemType(): Int {

        // "input" and "select" share the INPUT layout, so type "checkbox" returns 2. A null or
        // unknown type keeps the previous itemType, which defaults to 0 and matches no constant.
        when (type) {
            "input", "select" -> {
                itemType = INPUT
            }
            "checkbox" -> {
                itemType = CHECK_BOX
            }
            "img" -> {
                itemType = UPDATE_IMG
            }
        }

        return itemType
    }
}
