/*
 * Stateless draw callback that strokes one line in ColorExpand.CFFC90202 vertically through the
 * area's horizontal center and one along its bottom edge.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.lornenex.common.compose_view.ColorExpand

object ZBXChengJIKaInfoCenterLines : (DrawScope) -> Unit {


    /**
     * Both lines take their ends from the scope's size, so they follow whatever bounds the caller
     * draws into.
     */
    override fun invoke(drawScope: DrawScope) {
        //画中线
        drawScope.drawLine(ColorExpand.CFFC90202, Offset(drawScope.center.x, 0.0f), Offset(drawScope.center.x, drawScope.size.height))
        //画底边线
        drawScope.drawLine(ColorExpand.CFFC90202, Offset(0.0f, drawScope.size.height), Offset(drawScope.size.width, drawScope.size.height))
    }
}
