/*
 * Builds a callback that routes an AccountBaseResponse to one of three handlers, chosen by its
 * code and payload.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.utils.GsonUtils
import com.google.gson.JsonElement
import com.http.AccountBaseResponse

fun accountPostRep(
    suc: (it: Any?) -> Unit,
    errorData: (response: AccountBaseResponse<JsonElement>) -> Unit,
    emptyData: (errorMsg: String) -> Unit = {},
): (AccountBaseResponse<JsonElement>?) -> Unit =
    object : (AccountBaseResponse<JsonElement>?) -> Unit {
        private val emptyData: (String) -> Unit = emptyData
        private val suc: (Any?) -> Unit = suc
        private val errorData: (AccountBaseResponse<JsonElement>) -> Unit = errorData

        override fun invoke(response: AccountBaseResponse<JsonElement>?) {
            // A null response is dropped and none of the callbacks runs.
            if (response == null) return
            val errCode = response.repCode
            // Only "0000" and "0" count as success; any other code, such as "1001", hands the
            // whole response to errorData and stops.
            if (errCode != "0000" && errCode != "0") {
                errorData.invoke(response)
                return
            }
            val repData = response.repData
            // A JSON null payload passes repMsg to emptyData, which ignores it by default; any
            // other payload is converted by GsonUtils before reaching suc.
            if (repData.isJsonNull) {
                val errorMsg = response.repMsg
                emptyData.invoke(errorMsg)
            } else {
                suc.invoke(GsonUtils.fromJsonElement(repData, Any::class.java))
            }
        }
    }
