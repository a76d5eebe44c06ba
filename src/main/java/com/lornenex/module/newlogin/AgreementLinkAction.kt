/*
 * Click handler for one agreement link that opens the entry's url through actionLink as a wap
 * link.
 */
package com.lornenex.module.newlogin

import com.lornenex.sporteducation.focuslink.actionLink

/** AgreementRow：点击协议链接跳转网页 */
internal class AgreementLinkAction(
    private val activity: AcNewLoginActivity,
    private val data: NewLoginAgreementData,
) : () -> Unit {
    override fun invoke() {
        activity.actionLink("wap", data.url, "")
    }
}
