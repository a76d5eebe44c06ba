/*
 * Wraps the optional top ad list as a list entity reporting view type 96, which the fragment binds
 * to its banner holder.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class SelfConsulationTopBannerBean(val ad_top_data: List<AdBean>?) : BaseBean(),
    AbsEntity {
    override fun getViewType(): Int {
        return 96
    }


}
