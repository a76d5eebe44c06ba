/*
 * Holds shared composable lambdas for an expandable selection grid: two empty BoxScope bodies and
 * an item renderer that takes a SelectBean and an Int. The item draws the bean's name as a
 * full-width rounded pill followed by a 10dp gap. Clicking it flips both the local Compose state
 * and the bean's isSelect field, so the bean object carries the choice to whatever code holds it.
 */
package com.lornenex.common.compose_view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lornenex.module.new_jineng.bean.SelectBean

object ComposableSingletonsUiExpand {
    internal val `lambda-1`: @Composable BoxScope.() -> Unit = {}

    internal val `lambda-2`: @Composable BoxScope.() -> Unit = {}

    // Grid item that toggles the selection of its bean on click
    internal val `lambda-3`: @Composable BoxScope.(SelectBean, Int) -> Unit = { it, _ ->
        val isSelected = remember(it, it.isSelect) { mutableStateOf(it.isSelect) }
        Column(Modifier.fillMaxWidth()) {
            val title = it.name
            // The colour follows the remembered state, which is read again from isSelect whenever
            // the bean or its flag changes; both are the keys of remember.
            val color = if (isSelected.value) ColorExpand.CFFC61F3B else ColorExpand.CFFF7F7F7
            // The outer 7.5dp horizontal padding is applied before background, which leaves a gap
            // between neighbouring pills. The inner 5dp padding sits inside the 20dp-rounded fill.
            val roundedCornerShape = RoundedCornerShape(20.dp)
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 7.5.dp, vertical = 0.dp)
                    .background(color, roundedCornerShape)
                    .padding(horizontal = 5.dp, vertical = 5.dp)
                    .noRippleClickable {
                        isSelected.value = !isSelected.value
                        // Copying the new value to the bean changes the isSelect remember key
                        // along with it, so the state rebuilt on recomposition holds the same
                        // value. For example, false becomes true in both, which gives the
                        // CFFC61F3B fill and white text.
                        it.isSelect = isSelected.value
                    },
                color = if (isSelected.value) Color.White else Color.Black,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(10.dp))
        }
    }
}
