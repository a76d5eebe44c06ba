/*
 * Extends BaseBean with one nullable account that defaults to null.
 */
package com.lornenex.sporteducation.beans

import com.lornenex.baselib.beans.BaseBean

data class PhoneNumRsp(
    var account:String?=null,
) : BaseBean()
