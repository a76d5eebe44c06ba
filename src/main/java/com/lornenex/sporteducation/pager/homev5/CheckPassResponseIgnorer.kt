/*
 * Response callback that discards its argument, for callers that want error responses dropped.
 */
package com.lornenex.sporteducation.pager.homev5

import com.google.gson.JsonElement
import com.http.BaseResponse

internal object CheckPassResponseIgnorer : (BaseResponse<JsonElement>) -> Unit {
    override fun invoke(it: BaseResponse<JsonElement>) {
        // ignore
    }
}
