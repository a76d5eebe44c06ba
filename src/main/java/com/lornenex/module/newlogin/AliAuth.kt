/*
 * Runs the Alipay SDK's AuthTask.authV2 with the given info string and returns its result.
 */
package com.lornenex.module.newlogin

import com.alipay.sdk.app.AuthTask

internal suspend fun aliAuth(
    activity: AcNewLoginActivity,
    infoStr: String,
) = AuthTask(activity).authV2(infoStr, true)
