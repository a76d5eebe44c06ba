/*
 * Describes one course in the net course list, with course, price, lesson count and lecturer
 * fields all kept as nullable strings, and tags itself with a list view type.
 */
package com.ixvalor.multi_platform_net_course.net_course_list

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * Describe: 网课列表item数据bean
 */
data class NetCourseListItemBean(val course_id: String?
                                 , val course_name: String?
                                 , val course_price: String? //课程价格
                                 , val course_pic: String?
                                 , val realname: String? //主讲老师姓名
                                 , val cover: String? //主讲老师头像
                                 , val teacher_id: String? //主讲老师id
                                 , val teacher_uid: String? //主讲老师uid
                                 , val course_count: String? //课时数
): BaseBean(),AbsEntity{
    /**
     * Returns the same constant for every instance, whatever its field values, so all course items
     * report one view type.
     */
    override fun getViewType(): Int {
        return 83
    }
}
