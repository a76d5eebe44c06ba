package com.lornenex.sporteducation.eventbuss

import com.lornenex.baselib.beans.AdBean
import com.lornenex.sporteducation.beans.FocusLinkBean

/**
 * 发布订阅模式
 */
data class CoachEventBus(
    val adTop: AdBean?,
    val focusLinkBean: FocusLinkBean?,
)
