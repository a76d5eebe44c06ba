package com.lornenex.sporteducation.fabu_pic_text

import com.lornenex.baselib.beans.BaseBean

/**
 * 发布图文 删除成功
 */
data class DeleteTuwenSuccessBean(val isSuccess: Boolean) : BaseBean()
