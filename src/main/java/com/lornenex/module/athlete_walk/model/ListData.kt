/*
 * Describes one form field for a multi-type list: its name, labels, field type, options, value
 * pairs and chosen image files. getItemType maps the type and name to one of six layout constants.
 * All fields are mutable, so edits made on a row can be stored back into the same object.
 */
package com.lornenex.module.athlete_walk.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.File

data class ListData(
    private var itemType: Int = 0,
    var isShowLong: Boolean = false,
    var is_allow_edit: String? = null,
    var is_select: String? = null,
    var max_size: String? = null,
    var name: String? = null, // 字段名称
    var name_2: String? = null,
    var name_cn: String? = null, // 字段中文名称
    var name_cn_show: Boolean = true,
    var name_cn2: String? = null,
    var name_cn2_show: Boolean = false,
    var name_type: String? = null,
    var type: String? = null,  // 字段类型 select | input | date | img | nimg
    var type_more: List<TypeMore>? = null,
    var type_more_new: List<List<TypeMore>>? = null,
    var type_url: String? = null,
    var value: String? = null,      // 字段值
    var value_name: String? = null,
    var value_name_2: String? = null,
    var filePic: File? = null,
    var filePic_2: File? = null,
    var value_2: String? = null,
) : MultiItemEntity {
    // 根据 type 和 name 决定列表项布局类型
    override fun getItemType(): Int {
        // Kotlin equals on a nullable String is false for null, so a null type never matches here.
        // A null name counts as not "record_breaking_desc", so type "input" with a null name gives
        // INPUT.
        if (type.equals("input") && !name.equals("record_breaking_desc")) {
            itemType = INPUT
        } else if (type.equals("input") && name.equals("record_breaking_desc")) {
            itemType = INPUT_LONG
        } else if (type.equals("select")||type.equals("date")) {
            itemType = SELECT
        }else if (type.equals("img") && !name.equals("win_certificate")) {
            itemType = UPDATE_IMG
        }else if (type.equals("img") && name.equals("win_certificate")) {
            itemType = UPDATE_IMG_SCAN
        }else if (type.equals("nimg")) {
            itemType = UPDATE_IMG_1
        }
        // If no branch matches, for example with type "text" or null, the last stored itemType is
        // returned. It is 0 unless the constructor set it.
        return itemType
    }

    /**
     * The six values, 1 to 6, are distinct, so every layout case gets its own id.
     */
    companion object {
        const val SELECT = 1 // 普通选择框
        const val INPUT = 2 // 输入框 正常
        const val UPDATE_IMG = 3 // 图片选择
        const val UPDATE_IMG_1 = 4 // 图片选择 特殊
        const val INPUT_LONG = 5 // 输入框 长输入
        const val UPDATE_IMG_SCAN = 6 // 扫描上传
    }
}
