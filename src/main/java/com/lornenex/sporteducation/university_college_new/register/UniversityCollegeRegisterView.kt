/*
 * Lists the callbacks the register presenter drives: success and error messages after a submission
 * and the parsed college info result. It also redeclares the two retry-layout methods inherited
 * from VerifyGetCodeView.
 */
package com.lornenex.sporteducation.university_college_new.register

import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.yuanxiao.YxRigsterRsp
import com.lornenex.sporteducation.signup_register.views.VerifyGetCodeView

interface UniversityCollegeRegisterView: VerifyGetCodeView {
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)
    fun showSuccessMessage(message: String)
    fun showErrorMessage(message: String)
    fun showRegisterResult(rsp: YxRigsterRsp)
}
