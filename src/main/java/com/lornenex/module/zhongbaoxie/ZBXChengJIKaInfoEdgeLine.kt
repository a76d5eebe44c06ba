/*
 * Draw callback for one cell that puts a vertical separator on its right edge unless the index is
 * the last index of item.itmeArr.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.lornenex.common.compose_view.ColorExpand

class ZBXChengJIKaInfoEdgeLine(private val index: Int, private val item: ZBXEventXyData) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Right-edge separator for every cell except the last one
        if (index != item.itmeArr?.lastIndex) {
            drawScope.drawLine(ColorExpand.CFFC90202, Offset(drawScope.size.width, 0.0f), Offset(drawScope.size.width, drawScope.size.height))

        }
    }
}
