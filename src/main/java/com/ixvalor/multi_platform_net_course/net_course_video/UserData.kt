/*
 * Mutable user holder; every field defaults to null, so UserData() with no arguments builds an
 * empty instance.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.beans.BaseBean

data class UserData(
        var realname: String? = null,
        var touxiang: String? = null,
        var action: String? = null,
        var action_id: String? = null,
        var action_text: String? = null) : BaseBean()
