/*
 * Shared stateless callback; calling it has no effect.
 */
package com.lornenex.module.zhongbaoxie

/**
 * initViews 中使用的空回调。
 */
internal object EmptyInitAction : () -> Unit {
    override fun invoke() {
        // 无操作
    }
}
