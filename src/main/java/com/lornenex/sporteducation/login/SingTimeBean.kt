/*
 * Payload of getServerTime; the time is kept as a nullable string.
 */
package com.lornenex.sporteducation.login

import com.lornenex.baselib.beans.BaseBean

data class SingTimeBean(val time: String?) : BaseBean()
