package com.lornenex.sporteducation.eventbuss

import com.lornenex.baselib.beans.BaseBean

/**
 * 通知 - 账户 - 参赛精力刷新
 */
class CanSaiJingLiDetailRefreshBean : BaseBean() {
}
