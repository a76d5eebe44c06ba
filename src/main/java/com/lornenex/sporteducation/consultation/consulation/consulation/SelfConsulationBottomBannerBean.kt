/*
 * Wraps top ads as a recycler list entity whose fixed view type 120 marks its row type.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class SelfConsulationBottomBannerBean(
    val ad_top_data: List<AdBean>?
) : BaseBean(), AbsEntity {
    override fun getViewType(): Int = 120
}
