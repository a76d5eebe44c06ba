/*
 * Holds three optional strings, strAddress, strJiGou and strAge, as one recycler list entity, all
 * defaulting to null.
 */
package com.jalrinix.medo.ui.camp.beans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class CampApplyMiddleSearchBean(
    var strAddress:String?=null,
    var strJiGou:String?=null,
    var strAge:String?=null
):BaseBean(),AbsEntity{
    /**
     * Every instance reports the same view type, 116.
     */
    override fun getViewType():Int{
        return 116
    }
}
