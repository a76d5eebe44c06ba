/*
 * Lays out a sideways-scrolling row of top menu entries for NewShiTiHomeActivity, one column per
 * bean with its icon above its name. Tapping an entry builds a NewShiTiMenuAction from the
 * activity and that bean and calls it at once.
 */
package com.lornenex.module.newshiti

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable

@Composable
fun BoxWithConstraintsScope.NewShiTiTopMenu(menus: List<NewShiTiTopMnDataBean>, activity: NewShiTiHomeActivity) {
    val size = this.maxWidth / 5
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(state = rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Entries appear in list order, and an empty list yields an empty row.
        menus.forEach {
            // Weight 1 asks each entry for an equal share of the row width; each tap builds a
            // fresh action and invokes it, with no ripple feedback.
            Column(
                modifier = Modifier.weight(1F)
                    .noRippleClickable { NewShiTiMenuAction(activity, it)() },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon loads from key_icon into a fixed 32 dp box, so the layout keeps its
                // size while the image loads.
                AsyncImage(model = it.key_icon, modifier = Modifier.size(32.dp), contentDescription = null)
                Spacer(Modifier.height(8.dp))
                // A null key_name shows as empty text, and long names are cut to one line.
                Text(it.key_name ?: "", color = ColorExpand.CFF333333, fontSize = 12.sp, maxLines = 1)
            }
        }
    }
}
