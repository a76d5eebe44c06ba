/*
 * Draws the top card of the home screen as an extension on the caller's ColumnScope, so it can
 * only be invoked inside a Column's content. The card is a white column with rounded corners. It
 * holds an optional top menu and an optional item wrapped in a shadow view. Each section appears
 * only when its field of topData is non-null. The activity is handed on only to the menu.
 */
package com.lornenex.module.newshiti

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.lornenex.common.compose_view.CpDefaultShadowView

internal class NewShiTiHomeActivityTopContent(
    private val topData: NewShiTiIndexBean,
    private val activity: NewShiTiHomeActivity
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // The padding before clip leaves 12dp side margins outside the white rounded card. The
        // padding after background insets the content 24dp at the top and 12dp at the bottom
        // inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color(0xffffffff))
                .padding(top = 24.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Mn section is drawn only when Top_Mn_Data is non-null. It runs with this
            // BoxWithConstraintsScope as its receiver.
            topData.Top_Mn_Data?.let {
                BoxWithConstraints {
                    NewShiTiTopMenu(it, activity)
                }
            }
            // The gap is drawn even when the menu is absent, so the item always sits 24dp below
            // the card's top padding.
            Spacer(modifier = Modifier.height(24.dp))
            topData.Middle_Km_One_Data?.let {
                // The extra 8dp side padding insets the shadowed item from the card's edges,
                // inside the card's own 12dp margin.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    CpDefaultShadowView(radius = 4) {
                        NewShiTiHomeActivityViewItem(it)
                    }
                }
            }
        }
    }
}
