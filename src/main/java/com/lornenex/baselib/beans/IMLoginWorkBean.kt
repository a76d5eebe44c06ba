/*
 * Pairs a no-argument work callback with a flag defaulting to false.
 */
package com.lornenex.baselib.beans

data class IMLoginWorkBean(
    //不需要登录,也让保持IM登录
    val notLoginkeep: Boolean = false,
    val work: () -> Unit
)
