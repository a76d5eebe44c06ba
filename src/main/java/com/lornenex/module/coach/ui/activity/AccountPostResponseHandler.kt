/*
 * Shared callback for an AccountBaseResponse that ignores the response it receives.
 */
package com.lornenex.module.coach.ui.activity

import com.google.gson.JsonElement
import com.http.AccountBaseResponse

internal object AccountPostResponseHandler : (AccountBaseResponse<JsonElement>) -> Unit {
    override fun invoke(it: AccountBaseResponse<JsonElement>) {}
}
