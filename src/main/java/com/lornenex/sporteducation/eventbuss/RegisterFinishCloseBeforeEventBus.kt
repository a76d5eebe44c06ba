package com.lornenex.sporteducation.eventbuss

import com.lornenex.baselib.beans.BaseBean

/**
 * 注册完成 关闭之前的窗口
 */
class RegisterFinishCloseBeforeEventBus : BaseBean() {
}
