/*
 * Holds one picker option: the picker shows name, or empty text when it is null, and reqValue
 * travels alongside it.
 */
package com.lornenex.module.user_space.model

import com.contrarywind.interfaces.IPickerViewData

/**
 *
 * 视频类型实体类
 *
 **/
data class VideoTypeEntity(
    var name: String? = null,
    var reqValue: String? = null
) : IPickerViewData {
    override fun getPickerViewText(): String {
        return name ?: ""
    }
}
