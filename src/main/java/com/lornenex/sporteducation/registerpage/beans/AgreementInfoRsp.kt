/*
 * Wraps an optional Info in a BaseBean subclass; info defaults to null.
 */
package com.lornenex.sporteducation.registerpage.beans

import com.lornenex.baselib.beans.BaseBean

data class AgreementInfoRsp(
    var info: Info? = null
) : BaseBean()
