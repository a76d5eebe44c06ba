/*
 * A no-argument callback that does nothing; invoking it has no effect.
 */
package com.lornenex.module.coach.presenter

internal object UploadPicNoOpAction : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
    }
}
