package com.lornenex.sporteducation.fabu_pic_text

import com.lornenex.baselib.beans.BaseBean

/**
 * 发布图文 发布成功
 */
data class FabuTuwenSuccessBean(val isSuccess: Boolean) : BaseBean()
