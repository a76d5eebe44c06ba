/*
 * Holds one sign-up list entry as a recycler list entity with view type 39; every field may be
 * null except sub_name.
 */
package com.jalrinix.medo.ui.camp.beans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class CampApplySignUpListItemBean(
    val activity_status: String?,
    val launch_company: String?,//发起单位
    val activity_start_time: String?,
    val pic: String?,
    val sub_name: String,
    val action: String?,//报名状态
    val action_id: String?,
    val action_text: String?,
    val baoming_start_time: String?,
    val item: MutableList<String>?
):BaseBean(),AbsEntity{

    override fun getViewType():Int{
        return 39
    }
}
