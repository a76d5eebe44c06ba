/*
 * Carries one signup entry's fields, all nullable strings or string lists, as an entity that a
 * recycler list can display.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_frament

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class SignupMainItemBean(
    val apply_id: String?,
    val jigou_uid: String?,  //机构id
    val item: String?,    //体考名称
    val baoming_start_time: String?, //报名时间
    val rank: List<String>?,
    val address: String?,      //地址
    val kaodian: String?,
    val realname: String?,  //机构名字
    val touxiang: String?,   //机构头像
    val stars: String?, //机构优秀值
    val kao_num: String?, //机构报名人数
    val is_renzheng: String?,  //机构认证
    val is_kao: String?,

    ) : BaseBean(), AbsEntity {

    /**
     * Every instance reports view type 80, so all entries share one view type.
     */
    override fun getViewType(): Int {
        return 80
    }
}
