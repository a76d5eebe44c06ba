package com.lornenex.sporteducation.eventbuss

import com.lornenex.baselib.beans.BaseBean

/**
 * 学员详情 刷新
 */
class StudentDetailRefreshBean : BaseBean() {
}
