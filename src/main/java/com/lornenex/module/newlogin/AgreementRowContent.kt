/*
 * Builds the consent row inside the login screen's FlowRow: a checkbox, the agreement text and one
 * tappable link per agreement entry. The checkbox and the text both flip the presenter's
 * agreementChecked flag through the toggle actions, while each link opens its url through
 * AgreementLinkAction. flowRowContent is the entry point and wraps the private class with
 * with(...), so the member extension runs with FlowRowScope as its receiver.
 */
package com.lornenex.module.newlogin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.sporteducation.R

private class AgreementRowContent(
    private val rsp: NewLoginHomeRsp,
    private val activity: AcNewLoginActivity,
) {
    /**
     * Emits its children straight into the caller's FlowRow, so the checkbox column, spacer, text
     * and links wrap as separate items.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun FlowRowScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(
                modifier = Modifier.height(3.dp)
            )

            // The icon is chosen from agreementChecked when this composes, and tapping it inverts
            // that flag.
            Image(
                painter = painterResource(
                    id = if (activity.presenter.agreementChecked.value) R.drawable.ic_coach_select else R.drawable.check_box_unselected
                ),
                contentDescription = null,
                modifier = Modifier.size(12.dp).noRippleClickable(AgreementToggleAction(activity))
            )
        }

        Spacer(
            modifier = Modifier.width(5.dp)
        )
        // A null agreement_content shows as empty text but still toggles the flag when tapped.
        Text(
            text = rsp.agreement_content ?: "",
            modifier = Modifier.noRippleClickable(AgreementTextToggleAction(activity)),
            fontSize = 12.sp,
            color = ColorExpand.CFF333333,
        )
        // No links are drawn when agreement_data is null, and an entry with a null name shows as
        // empty text.
        rsp.agreement_data?.forEach { data ->
            Text(
                text = data.name ?: "",
                modifier = Modifier.noRippleClickable(AgreementLinkAction(activity, data)),
                fontSize = 12.sp,
                color = ColorExpand.CFF3EA2FF,
            )
        }
    }

}

/** The consent row of the login screen's FlowRow. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.flowRowContent(rsp: NewLoginHomeRsp, activity: AcNewLoginActivity) {
    with(AgreementRowContent(rsp, activity)) { invoke() }
}
