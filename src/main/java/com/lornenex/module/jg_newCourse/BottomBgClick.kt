/*
 * Gates the bottom button's submit on two checks in order: the check state must be true, then
 * bean.message must be null or empty, and only then does the presenter submit.
 */
package com.lornenex.module.jg_newCourse

import androidx.compose.runtime.MutableState

import com.lornenex.common.showOkMessage
import com.lornenex.common.showOkNoMessage

class BottomBgClick(
    private val check: MutableState<Boolean>,
    private val bean: NewJGEUserInfoBean.ManyDataBean.BottomDataBean,
    private val activity: NewJgEditCoachInfoActivity
) : () -> Unit {
    override fun invoke() {
        // When unchecked, a one-button prompt naming xy_jh_name appears, and its OK button runs
        // BottomBgNoOp, so nothing further happens.
        if (!check.value) {
            showOkMessage(
                msg = "请阅读并同意加入${bean.xy_jh_name}",
                okBt = "确定",
                click = BottomBgNoOp
            )
            return
        }
        // With a non-empty message, the confirm button runs the bean's action link through
        // BottomBgActionClick instead of submitting.
        if (!bean.message.isNullOrEmpty()) {
            showOkNoMessage(
                msg = bean.message,
                okBt = "了解会员权益",
                noBt = "我再想想",
                click = BottomBgActionClick(activity, bean)
            )
            return
        }
        activity.presenter.submit()
    }
}
