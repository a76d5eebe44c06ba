/*
 * Models a camp response: an error code, a message and a Data payload of grouped organisations,
 * age labels and project items. Groups, their organisation rows and project items implement
 * AbsEntity with distinct constant view types, so they can share one recycler list.
 */
package com.jalrinix.medo.ui.camp.beans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * Every field here is nullable and mutable, so callers must handle a missing payload.
 */
data class CampJiGouAndAgeBean(
    var error: Int?,
    var message: String?,
    var data: Data?
) : BaseBean() {
    data class Data(
        var zhuguan_jigou_data: List<ZhuguanJigouData>?,
        var age_data: List<String>?,
        var item_data: ProjectData?
    ): BaseBean()
    {
        data class ZhuguanJigouData(
            var dict_name: String?,
            var data_list: List<DataList>?
        ) : BaseBean(), AbsEntity {
            // Recycler view type of the group header
            override fun getViewType(): Int = 113
            data class DataList(
                var jigou_name: String?,
                var jigou_id: String?
            ) : BaseBean(), AbsEntity {
                // Recycler view type of an organisation row
                override fun getViewType(): Int = 112
            }
        }
        /**
         * Only its items are list entities; this holder has no view type and, unlike the classes
         * above, read-only fields.
         */
        data class ProjectData(
            val dict_name: String?,
            val data_list: List<ProjectItemData>?,
        ) :BaseBean() {
            data class ProjectItemData(
                val item_name: String?,
                val item_number: String?,
            ) : BaseBean(),AbsEntity{
                // Recycler view type of a project row
                override fun getViewType(): Int = 117
            }
        }
    }
}
