/*
 * Holds one entry of the institution list as mostly nullable string fields plus nested project and
 * teacher lists, with star defaulting to null; as an AbsEntity it reports its view type through
 * getViewType.
 */
package com.lornenex.sporteducation.jigou_list.jigou.beans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * 机构列表的数据
 */
data class JiGouListDataBean(
    val uid:String?,
    val jg_short:String?,
    val is_recommend:String?,
    val distance:String?,
    val is_complaint:String?,
    val touxiang:String?,
    val address:String?,
    val item_data:List<JiGouProjectItemBean>?,
    val course_name:String?,
    val course_money:String?,
    val grade_name:String?,
    val grade_money:String?,
    val teacher_data:List<JiGouTeacherItemBean>?,
    val action:String?,
    val action_id:String?,
    val action_text:String?,
    val beyond_title:String?,

    //评分数据
    val star:String? = null
):BaseBean(),AbsEntity{
    //列表项类型
    override fun getViewType(): Int {
        // The same constant is returned whatever the fields hold, so every entry shares one view
        // type.
        return 16
    }
}
