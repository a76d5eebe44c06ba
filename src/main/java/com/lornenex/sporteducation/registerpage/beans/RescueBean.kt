/*
 * Pairs a nullable string with BaseSiftTxt, so getText hands back resuce unchanged, null included.
 */
package com.lornenex.sporteducation.registerpage.beans

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt

data class RescueBean(var resuce: String?) : BaseBean(), BaseSiftTxt {
    override fun getText()= resuce
}
