/*
 * Runs aliAuth on the IO dispatcher and then passes its auth_code to the presenter's otherLogin
 * through the global OTHERCODE.
 */
package com.lornenex.module.newlogin

import com.lornenex.baselib.utils.StringUtil
import com.lornenex.common.OTHERCODE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AcNewLoginActivity.sendAliLoginResult(infoStr: String) {
    // the auth request blocks, so only it runs on the IO dispatcher
    val result = withContext(Dispatchers.IO) {
        aliAuth(this@sendAliLoginResult, infoStr)
    }
    val alipayResult = result.get("result") as String?
    if (alipayResult != null) {
        val map = StringUtil.parseUrlParams(alipayResult)
        if (map != null) {
            val auth_code = map["auth_code"] ?: ""
            // OTHERCODE holds the code only for the otherLogin call and is reset afterwards, so
            // otherLogin must read it before returning; a missing auth_code is sent as an empty
            // string.
            OTHERCODE = auth_code
            (presenter as AcNewLoginActivityPresenter).otherLogin()
            OTHERCODE = ""
        }
    }
}
