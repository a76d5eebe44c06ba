/*
 * Lays out a list as a grid with a fixed number of columns: the list is split into rows of cell
 * items, and each row divides its width equally among cell weighted boxes. The caller's item
 * lambda draws each element inside its box and gets that element's position in the original list.
 */
package com.lornenex.common.compose_view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * cell must be positive, because chunked throws IllegalArgumentException for a size of zero or
 * less; an empty list draws no rows.
 */
@Composable
fun <T> CompGridView(
    list: List<T>, cell: Int,
    verticalBottomPadding: Int = 0,
    itemSpacer: Dp = 0.dp,
    modifier: Modifier = Modifier.fillMaxWidth(), item: @Composable BoxScope.(item: T, index: Int) -> Unit,
) {
    // For example, 7 items with cell = 3 give rows of 3, 3 and 1.
    val resultList = list.chunked(cell)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for (row in resultList.indices) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                (0 until cell).forEach { col ->
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Rebuilds the flat list position, e.g. row 2, col 1, cell 3 gives 7.
                        val mIndex = row * cell + col
                        // Cells past the end of the last row stay empty
                        item(resultList.getOrNull(row)?.getOrNull(col) ?: return@Box, mIndex)
                    }
                    // Spacers go only between columns, so a row has cell - 1 of them and no
                    // trailing gap.
                    if (col != cell - 1) Spacer(modifier = Modifier.width(itemSpacer))
                }
            }
            // Added after every row, the last one included.
            Spacer(Modifier.height(verticalBottomPadding.dp))
        }
    }

}
