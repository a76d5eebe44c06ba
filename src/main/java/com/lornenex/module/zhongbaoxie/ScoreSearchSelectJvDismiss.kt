/*
 * Dismiss callback for the jsTypes picker. Its empty body changes no filter and no page.
 */
package com.lornenex.module.zhongbaoxie

internal class ScoreSearchSelectJvDismiss : () -> Unit {
    override fun invoke() {
    }
}
