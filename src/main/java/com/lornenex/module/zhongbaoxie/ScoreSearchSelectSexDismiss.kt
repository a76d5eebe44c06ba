/*
 * Dismiss callback for the sexOptions picker. Its empty body leaves the filter and the page as
 * they were.
 */
package com.lornenex.module.zhongbaoxie

internal class ScoreSearchSelectSexDismiss : () -> Unit {
    override fun invoke() {
    }
}
