/*
 * Renders a full-size placeholder input bound to the shared text state inside a caller's BoxScope.
 * It passes an InfoContentAction as onChange, so whatever string placeholderInput2 reports is
 * stored in jjData.content.
 */
package com.lornenex.module.jg_newCourse

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.lornenex.common.compose_view.placeholderInput2

class InfoPlaceholderContent(
    private val text: MutableState<String>,
    private val jjData: NewJGEUserInfoBean.ManyDataBean.JjDataBean
) {
    @Composable
    fun BoxScope.Content() {
        placeholderInput2(
            text,
            placeholder = "请输入个人简介内容...",
            fontSize = 14,
            modifier = Modifier.fillMaxSize(),
            onChange = InfoContentAction(jjData)
        )
    }
}
