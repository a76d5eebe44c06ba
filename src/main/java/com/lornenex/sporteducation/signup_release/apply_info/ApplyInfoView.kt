/*
 * Extends RemoveKaopingUserView with calls to show ApplyInfoBean data or a text message; the two
 * layout methods repeat the parent's signatures and accept a null retryListener.
 */
package com.lornenex.sporteducation.signup_release.apply_info

import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.sporteducation.signup_release.kaoping_user_list.RemoveKaopingUserView

interface ApplyInfoView : RemoveKaopingUserView {
    fun showApplyInfo(bean: ApplyInfoBean)
    fun showMessage(message: String)
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)
}
