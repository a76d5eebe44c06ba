/*
 * Models one field of a registration form as a list item, with English and Chinese labels, a hint,
 * the control type, submitted and displayed values, select options and a chosen image file.
 * getItemType turns the control type string into a view type for a multi-item list adapter.
 */
package com.lornenex.module.athlete_declaration.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.File

data class RegInfoData
(
    private var itemType: Int = 0,
    /**
     * ID
     */
    var key_id: String? = null,
    /**
     * 是否可以编辑标识
     */
    var key_is_edit: String? = null,
    /**
     * 项目提示名称： 英文
     */
    var key_name: String? = null,
    /**
     * 项目提示名称： 中文
     */
    var key_name_cn: String? = null,
    /**
     * 提示信息
     */
    var key_name_intro: String? = null,
    /**
     * 下拉列表 key_type为select时  用于选择 对应的值
     */
    var key_select_data: List<KeySelectData>? = null,
    /**
     * 控件类型：
     * input:输入框
     * select:选择框
     * pic：图片上传  要传的参数key_id
     */
    var key_type: String? = null,
    /**
     * 要传的参数
     */
    var key_value: String? = null,
    /**
     * 显示的数值
     */
    var key_value_rsp: String? = null,
    /**
     * 上传图片文件
     */
    var reqYCPicFile:File? = null

):MultiItemEntity {

    companion object {
        const val INPUT = 1
        const val SELECT = 2
        const val UPDATE_IMG = 3

    }

    // Compares key_type case-sensitively, so "select" stores and returns 2. A null or unknown type
    // such as "Pic" leaves itemType as constructed, which is 0 by default.
    override fun getItemType(): Int {
        if ("input" == key_type) {
            itemType = INPUT
        } else if ("select" == key_type) {
            itemType = SELECT
        } else if ("pic" == key_type) {
            itemType = UPDATE_IMG
        }
        return itemType
    }

}
