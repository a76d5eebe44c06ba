package com.lornenex.baselib.beans

import java.io.Serializable

/**
 * 刷新数据Bean
 */
class RefreshBean : Serializable
