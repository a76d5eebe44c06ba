/*
 * Shows message in a dialog on view and ignores the error code; it does nothing when view is null.
 */
package com.lornenex.module.coach.presenter

import com.lornenex.baselib.mvp.view.IBaseView

internal class UserCoachAddActionErrorHandler(private val view: IBaseView?) :
    kotlin.jvm.functions.Function2<Int?, String?, Unit> {
    override fun invoke(error: Int?, message: String?) {
        view?.dialogShowMessage(-1, "提示", message, "确定")
    }
}
