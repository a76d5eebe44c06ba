/*
 * Records each item's horizontal position within its parent into a shared list, at the item's
 * index, each time layout reports new coordinates.
 */
package com.lornenex.module.newvip

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

class ItemOffsetCallback(
    private val itemOffsets: SnapshotStateList<Int>,
    private val idx: Int,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coords: LayoutCoordinates) {
        // When the list has not yet reached idx, the value is inserted there, so every lower index
        // must already be recorded.
        if (itemOffsets.size <= idx) {
            itemOffsets.add(idx, coords.positionInParent().x.toInt())
        } else {
            itemOffsets[idx] = coords.positionInParent().x.toInt()
        }
    }
}
