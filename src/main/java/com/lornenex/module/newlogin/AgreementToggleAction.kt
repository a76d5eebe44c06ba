/*
 * Click handler that inverts the presenter's agreementChecked flag when the checkbox icon is
 * tapped.
 */
package com.lornenex.module.newlogin

/** AgreementRow：切换 agreementChecked 值 */
internal class AgreementToggleAction(
    private val activity: AcNewLoginActivity,
) : () -> Unit {
    override fun invoke() {
        activity.presenter.agreementChecked.value = !activity.presenter.agreementChecked.value
    }
}
