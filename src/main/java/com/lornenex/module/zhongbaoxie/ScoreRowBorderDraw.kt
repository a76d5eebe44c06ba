/*
 * Draws the bottom, left and right edges of a score row's border as 2px lines in
 * ColorExpand.CFFC90202, and draws no line on the top edge. As a singleton function object, it can
 * be handed to any caller expecting a DrawScope lambda.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.lornenex.common.compose_view.ColorExpand

internal object ScoreRowBorderDraw : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Strokes are centred on their line, so the side lines sit at 1 and at width - 1 to stay
        // inside the bounds. For example, a width of 300 puts the right line at 299, covering 298
        // to 300. The bottom line, at height, has half its width outside.
        drawScope.apply {
            // 底部分割线
            drawLine(
                color = ColorExpand.CFFC90202,
                start = Offset(
                    0f,
                    size.height,
                ),
                end = Offset(size.width, size.height),
                strokeWidth = 2f,
            )
            // 左侧分割线
            drawLine(
                color = ColorExpand.CFFC90202,
                start = Offset(
                    1f,
                    0f,
                ),
                end = Offset(
                    1f,
                    size.height,
                ),
                strokeWidth = 2f,
            )
            // 右侧分割线
            drawLine(
                color = ColorExpand.CFFC90202,
                start = Offset(
                    x = size.width - 1f,
                    y = 0f,
                ),
                end = Offset(
                    x = size.width - 1f,
                    y = size.height,
                ),
                strokeWidth = 2f,
            )
        }
    }
}
