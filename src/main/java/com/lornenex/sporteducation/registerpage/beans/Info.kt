/*
 * Holds four nullable strings, all defaulting to null, so Info() can be built without arguments.
 */
package com.lornenex.sporteducation.registerpage.beans

import com.lornenex.baselib.beans.BaseBean

data class Info(
    var app_login_top_logo: String? = null,
    var jg_agreement: String? = null,
    var jg_enter_flow: String? = null,
    var yx_enter_flow: String? = null
) : BaseBean()
