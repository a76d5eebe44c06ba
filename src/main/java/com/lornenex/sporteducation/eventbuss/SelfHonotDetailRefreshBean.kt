package com.lornenex.sporteducation.eventbuss

import com.lornenex.baselib.beans.BaseBean

/**
 * 通知 - 账户 - 个人荣誉详情刷新
 */
class SelfHonotDetailRefreshBean : BaseBean() {
}
