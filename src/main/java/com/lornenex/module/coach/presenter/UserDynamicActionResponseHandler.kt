/*
 * Clears data when error is 0 and message is non-empty; for example, error 0 with message "saved"
 * leaves data null.
 */
package com.lornenex.module.coach.presenter

import com.http.BaseResponse

internal object UserDynamicActionResponseHandler : kotlin.jvm.functions.Function1<BaseResponse<Any?>, Unit> {
    override fun invoke(response: BaseResponse<Any?>) {
        if (response.error == 0 && !response.message.isNullOrEmpty()) {
            response.data = null
        }
    }
}
