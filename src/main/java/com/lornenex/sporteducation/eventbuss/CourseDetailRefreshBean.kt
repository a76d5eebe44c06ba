package com.lornenex.sporteducation.eventbuss

import com.lornenex.baselib.beans.BaseBean

/**
 * 课程详情 刷新
 */
class CourseDetailRefreshBean : BaseBean() {
}
