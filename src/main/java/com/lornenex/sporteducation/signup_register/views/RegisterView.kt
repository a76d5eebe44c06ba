/*
 * Callback contract for a registration screen. Parent and child ID-card checks report success
 * through the two on-methods, and each kind of failure has its own show method.
 */
package com.lornenex.sporteducation.signup_register.views

import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.sporteducation.bind_childs.beans.VerifyChildIDCardBean
import com.lornenex.sporteducation.signup_register.VerifyParentBean

interface RegisterView : VerifyGetCodeView {

    fun onParentVerified(bean: VerifyParentBean)//家长

    fun onChildIdCardVerified(bean: VerifyChildIDCardBean)

    //错误提示
    fun showMessage(msg: String)

    fun showIdCardError(msg: String)

    fun showPhoneError(msg: String)

    fun showRegisterError(msg: String)

    /**
     * Redeclared from VerifyGetCodeView without change, so implementers still supply it.
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
