/*
 * A shared singleton () -> Unit; calling it runs an empty body and returns.
 */
package com.lornenex.common.compose_view

/**
 * titleBarNoTitle 的默认空回调
 */
internal object TitleBarNoTitleAction : () -> Unit {
    override fun invoke() {
    }
}
