package com.lornenex.sporteducation.eventbuss

import com.lornenex.baselib.beans.ShareBean

/**
 * 发布订阅模式 - 教练分享响应数量的更新
 */
data class CoachShareChangeEventBus(val position: Int, val shareBean: ShareBean?)
