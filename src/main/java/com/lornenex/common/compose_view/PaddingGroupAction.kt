/*
 * A single shared () -> Unit whose invoke has an empty body.
 */
package com.lornenex.common.compose_view

/**
 * paddingGroup 的默认空回调
 */
private object PaddingGroupAction : () -> Unit {
    override fun invoke() {
    }

}
