/*
 * Composable function object that holds one HomeTagBaoMingBean and renders it by calling
 * baomingItem each time it is composed.
 */
package com.lornenex.sporteducation.pager

import androidx.compose.runtime.Composable
import com.lornenex.module.new_jineng.baomingItem
import com.lornenex.module.new_jineng.bean.HomeTagBaoMingBean

class GetdjcpComposeLambda(
    val data: HomeTagBaoMingBean
) : @Composable () -> Unit {
        @Composable
    override fun invoke() {
            baomingItem(data)
    }

}
