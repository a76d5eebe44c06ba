/*
 * Click handler that inverts the presenter's agreementChecked flag when the agreement text is
 * tapped.
 */
package com.lornenex.module.newlogin

/** AgreementRow：点击agreementContent切换checked值 */
internal class AgreementTextToggleAction(
    private val activity: AcNewLoginActivity,
) : () -> Unit {
    override fun invoke() {
        activity.presenter.agreementChecked.value = !activity.presenter.agreementChecked.value
    }
}
