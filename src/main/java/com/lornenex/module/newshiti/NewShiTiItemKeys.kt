/*
 * Maps an index to null whatever items holds; an index outside items throws.
 */
package com.lornenex.module.newshiti

internal class NewShiTiItemKeys(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // 仍按下标取出元素，结果固定为 null
        items[p1]
        return null
    }
}
