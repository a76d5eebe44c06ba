package com.lornenex.sporteducation.eventbuss

import com.lornenex.baselib.beans.BaseBean

/**
 * 个人信息发生改变 刷新
 */
class PersonalInfoChangedBean : BaseBean() {
}
