package com.lornenex.sporteducation.eventbuss

import com.lornenex.baselib.beans.BaseBean

/**
 * 视频集 刷新
 */
class VideoListRefreshBean : BaseBean() {
}
