package com.lornenex.sporteducation.consultation.make_question

import com.lornenex.baselib.beans.BaseBean

/**
 * 发表免费提问成功
 */
class MakeFreeQuestionSuccess : BaseBean()
