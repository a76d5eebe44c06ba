package com.lornenex.sporteducation.consultation.make_question

import com.lornenex.baselib.beans.BaseBean

/**
 * 发表付费提问成功
 */
class MakePayQuestionSuccess(val isZhuiwen: Boolean = false) : BaseBean()
