/*
 * Layout callback that stores a tab's measured pixel width in a shared snapshot list at that tab's
 * index.
 */
package com.lornenex.module.newvip

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates

class NewQuanYiTabWidthListener(private val tabWidths: SnapshotStateList<Int>, private val index:Int): (LayoutCoordinates)->Unit
{
	override fun invoke(coordinates: LayoutCoordinates)
	{
		val width = coordinates.size.width
		// Appending only works when size equals index, so tabs must first report in index order; a
		// larger gap throws.
		if (tabWidths.size <= index)
			tabWidths.add(index, width)
		else
			tabWidths[index] = (width)
	}
}
