/*
 * Parses a province-list response with an error code, a message and nested id/name entries; each
 * entry doubles as a recycler row.
 */
package com.jalrinix.medo.ui.camp.beans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class CampProvenceBean(
    var error: Int?,
    var message: String?,
    var data: Data?
) : BaseBean() {
    data class Data(
        var province_data: List<ProvinceData>?
    ) : BaseBean() {
        data class ProvinceData(
            var id: String?,
            var name: String?
        ) : BaseBean(), AbsEntity {
            /**
             * Every province row reports the fixed view type 105.
             */
            override fun getViewType(): Int {
                return 105
            }

        }
    }
}
