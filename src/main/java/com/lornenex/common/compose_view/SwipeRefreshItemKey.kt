/*
 * Adapts a per-item key function to the index-only key form lazy lists take.
 */
package com.lornenex.common.compose_view

class SwipeRefreshItemKey<T>(private val key: (index: Int, item: T) -> Any, private val items: List<T>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
