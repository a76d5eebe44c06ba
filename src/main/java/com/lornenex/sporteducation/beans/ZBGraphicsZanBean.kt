/*
 * Wraps a non-null like list as one recycler entity.
 */
package com.lornenex.sporteducation.beans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class ZBGraphicsZanBean(
    val zanList: List<ZBGraphicsInfo.DataBean.BobaoDataBean.BoBaoZanListItemBean>
) : BaseBean(), AbsEntity {

    override fun getViewType(): Int {
        // Each instance returns the constant 16, so all share one view type.
        return 16
    }
}
