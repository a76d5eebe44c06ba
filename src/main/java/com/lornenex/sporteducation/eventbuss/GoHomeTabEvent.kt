package com.lornenex.sporteducation.eventbuss

/**
 * 回到首页并切换到第 index 个 tab（粘性事件，由 HomeActivity 接收）
 */
class GoHomeTabEvent(val index: Int)
