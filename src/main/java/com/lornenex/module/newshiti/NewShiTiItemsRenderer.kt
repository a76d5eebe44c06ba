/*
 * Fetches the item at index p1 and returns content called with that index and item.
 */
package com.lornenex.module.newshiti

private class NewShiTiItemsRenderer(
    private val content: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        val item = items[p1]
        return content(p1, item)
    }
}
