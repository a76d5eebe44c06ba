package com.lornenex.sporteducation.coach_space.belongschool

/**
 * 类描述：切换所属学校
 *
 */
interface ChangeBelongSchoolView {
    /**切换所属机构（学校）成功,传递选择成功后的索引位置*/
    fun selectPosition(position: Int)
}
