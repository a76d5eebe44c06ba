/*
 * Supplies one fixed composable lambda that shows a static empty-list message after a 10 dp gap.
 */
package com.lornenex.module.zhonggaoxie

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lornenex.common.compose_view.ColorExpand

object ZGXMyCourseActivityKt {
    /**
     * The ColumnScope receiver means it runs only inside a Column, so the Spacer stacks vertically
     * above the text.
     */
    val composableLambda: @Composable ColumnScope.() -> Unit = {
        Spacer(modifier = Modifier.height(10.dp))
        Text(text = "暂无课程", fontSize = 14.sp, color = ColorExpand.CFF333333)
    }
}
