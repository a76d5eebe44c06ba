/*
 * Offset lambda that places an indicator at the tracked x position plus 23 dp, truncated to whole
 * pixels; at density 2 and a value of 100, x becomes 146 px.
 */
package com.lornenex.module.newvip

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

class NewQuanYiIndicatorOffset(private val indicatorOffset: State<Int>): (Density)-> IntOffset
{
	override fun invoke(density: Density): IntOffset
	{
		return IntOffset(indicatorOffset.value + with(density) { 23.dp.toPx() }.toInt(), 0)
	}
}
