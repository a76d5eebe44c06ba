/*
 * Holds the order number, target and price passed to onOpenVideoLearResult; each may be null.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.beans.BaseBean

data class OpenVideoLearBean(
        val order_number: String?,
        val order_to: String?,
        val order_price: String?) : BaseBean()
