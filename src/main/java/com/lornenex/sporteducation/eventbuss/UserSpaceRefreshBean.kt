package com.lornenex.sporteducation.eventbuss

import com.lornenex.baselib.beans.BaseBean

/**
 * 用户空间 刷新
 */
class UserSpaceRefreshBean : BaseBean() {
}
