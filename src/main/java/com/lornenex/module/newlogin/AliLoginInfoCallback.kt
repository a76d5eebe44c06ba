/*
 * Handles the reply to the Alipay auth-params request and turns it into a login call.
 * AliLoginInfoCallback does the branching, and aliLoginCallback wraps it in an RxJava Consumer,
 * supplying a no-op for empty data and a message dialog for error codes. When the payload is a
 * JSON object holding infoStr, that string is passed to sendAliLoginResult in a coroutine on the
 * activity's lifecycleScope.
 */
package com.lornenex.module.newlogin

import androidx.lifecycle.lifecycleScope
import com.lornenex.baselib.utils.GsonUtils
import com.google.gson.JsonElement
import com.http.AccountBaseResponse
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

/** 阿里登录：httpAccountPost 的响应回调 */
private class AliLoginInfoCallback(
    private val emptyData: (String) -> Unit,
    private val errorData: (AccountBaseResponse<JsonElement>) -> Unit,
    private val activity: AcNewLoginActivity,
) : (AccountBaseResponse<JsonElement>?) -> Unit {

    override fun invoke(it: AccountBaseResponse<JsonElement>?) {
        // A null response is ignored entirely.
        it?.let {

            when {
                it.getRepCode() == "0000" || it.getRepCode() == "0" -> {
                    // A JSON null payload goes to emptyData with the server message and stops
                    // here.
                    if (it.repData.isJsonNull) {
                        emptyData(it.repMsg)
                        return
                    }
                    val data = it.repData.let { r ->
                        GsonUtils.fromJsonElement(r, JsonElement::class.java)
                    }

                    // Payloads that are not objects, or objects without infoStr, end silently with
                    // no login attempt.
                    if (data.isJsonObject) {
                        val jsonObject = data.asJsonObject

                        if (jsonObject.has("infoStr")) {
                            val infoStr = jsonObject["infoStr"].asString
                            // The call runs in lifecycleScope, so it is cancelled once the
                            // activity's lifecycle is destroyed.
                            activity.lifecycleScope.launch {
                                activity.sendAliLoginResult(infoStr = infoStr)
                            }
                        }
                    }

                }

                else -> {
                    errorData(it)
                }
            }
        }
    }
}

/**
 * The subscriber of the Alipay auth-params request: an empty payload does nothing, an error code
 * shows the server message, and an infoStr starts the Alipay login.
 */
internal fun aliLoginCallback(activity: AcNewLoginActivity): Consumer<AccountBaseResponse<JsonElement>?> {
    val callback = AliLoginInfoCallback(
        emptyData = {},
        errorData = { activity.presenter.showMsgDialog(it.repMsg) },
        activity = activity,
    )
    return Consumer { callback(it) }
}
