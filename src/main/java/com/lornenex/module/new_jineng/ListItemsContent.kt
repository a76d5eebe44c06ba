/*
 * Renders one row of a lazy list: the entries at the given index, then a 10 dp gap below them.
 */
package com.lornenex.module.new_jineng

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lornenex.module.new_jineng.bean.HomeTagJiaoLian

class ListItemsContent(private val list: List<List<HomeTagJiaoLian>>) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within list; list[index] throws otherwise.
        userItems(list[index])
        Spacer(Modifier.height(10.dp))
    }
}
