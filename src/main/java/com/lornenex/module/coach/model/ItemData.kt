/*
 * Holds one item's text and picture for a picker list; the picker shows the item text.
 */
package com.lornenex.module.coach.model

import com.contrarywind.interfaces.IPickerViewData

data class ItemData(
    //项目名称
    var item: String? = null,
    //项目图片
    var item_pic: String? = null,
    //单个项目所属大项目
    val big_item_name: String? = null
) : IPickerViewData {
    override fun getPickerViewText(): String {
        // A null item shows as an empty entry.
        return item ?: ""
    }
}
