/*
 * Does nothing when invoked; LandscapeScoreClick passes it as the dialog's last callback.
 */
package com.lornenex.module.zhongbaoxie

internal object LandscapeNoopAction : () -> Unit {
    override fun invoke() {
    }
}
