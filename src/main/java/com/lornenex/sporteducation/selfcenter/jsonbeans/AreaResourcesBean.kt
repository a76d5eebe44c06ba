/*
 * Models a JSON response with an error code, a message and a Data payload holding a title, item
 * and area option lists, rescue strings and a list of area records. ItemData and AreaData give
 * their display text through BaseSiftTxt, and DataList entries report one fixed view type through
 * AbsEntity.
 */
package com.lornenex.sporteducation.selfcenter.jsonbeans

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt
import com.zy.libs.recycler_view.AbsEntity

data class AreaResourcesBean(
    var error: Int?,
    var message: String?,
    var data: Data?
) : BaseBean() {

    data class Data(
        var title: String?,
        var item_data: List<ItemData>?,
        var area_data: List<AreaData>?,
        var rescue_data: List<String>?,
        var data_list: List<DataList>?
    ) : BaseBean() {

        /**
         * getText falls back to an empty string when dict_value is null.
         */
        data class ItemData(
            var dict_value: String?
        ) : BaseBean(), BaseSiftTxt {
            override fun getText() = dict_value ?: ""

        }

        /**
         * 场馆区域
         */
        data class AreaData(
            var dict_id: String?,
            var dict_name: String?
        ) : BaseBean(), BaseSiftTxt {
            override fun getText() = dict_name ?: ""

        }

        /**
         * Only is_edit lacks a default, so every construction must pass it. edit_mode starts
         * false, meaning view mode.
         */
        data class DataList(
            var basic_id: String? = null,
            var item: String? = null,
            var area_dict_id: String? = null,
            var area_pic_1: String? = null,
            var area_pic_2: String? = null,
            var area_pic_3: String? = null,
            var fire_pic: String? = null,
            var rescue: String? = null,
            var area_num: String? = null,
            var area_dict_name: String? = null,
            var is_edit: String?,
            var area_progress_bar: String? = null,
            var edit_mode: Boolean = false, // 当前处于编辑模式还是查看模式
            var copyFromBeforeEdit: DataList? = null
        ) : BaseBean(), AbsEntity {
            /**
             * Every DataList reports the same view type, whatever its content.
             */
            override fun getViewType() = VIEW_TYPE_DATA_LIST
        }

        companion object {
            const val VIEW_TYPE_DATA_LIST = 73
        }
    }
}
