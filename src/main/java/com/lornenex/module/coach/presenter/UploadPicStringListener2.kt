/*
 * Accepts a string and discards it; invoking it has no effect.
 */
package com.lornenex.module.coach.presenter

internal object UploadPicStringListener2 : kotlin.jvm.functions.Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
