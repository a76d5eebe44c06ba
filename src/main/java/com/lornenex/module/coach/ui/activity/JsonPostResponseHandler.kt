/*
 * Shared callback that accepts a BaseResponse and ignores the response.
 */
package com.lornenex.module.coach.ui.activity

import com.google.gson.JsonElement
import com.http.BaseResponse

internal object JsonPostResponseHandler : (BaseResponse<JsonElement>) -> Unit {
    override fun invoke(it: BaseResponse<JsonElement>) {}
}
