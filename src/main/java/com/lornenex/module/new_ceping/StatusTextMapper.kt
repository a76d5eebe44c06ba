/*
 * Maps status 0 to the first label and every other value, negatives included, to the second.
 */
package com.lornenex.module.new_ceping

object StatusTextMapper : (Int) -> String {
    override fun invoke(it: Int): String {
        return if (it == 0) "进行中" else "已完成"
    }
}
