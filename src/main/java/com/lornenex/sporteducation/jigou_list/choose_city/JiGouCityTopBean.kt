/*
 * Field-less list entity whose only behaviour is reporting view type 116.
 */
package com.lornenex.sporteducation.jigou_list.choose_city

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

class JiGouCityTopBean : BaseBean(), AbsEntity {

    override fun getViewType(): Int {
        return 116
    }
}
