/*
 * Declares the callbacks a screen implements to receive the outcomes of the swimming registration
 * flow: applicant info, registration detail, the LanQiu and BaoMing data, the BaoMing check,
 * project data and submission. Every callback here except the two layout methods has an empty
 * default body, so an implementer overrides only the results it handles.
 */
package com.lornenex.module.swimming_register.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.swimming_register.model.ApplyUserInfoRsp
import com.lornenex.module.swimming_register.model.BaoMingInfoRsp
import com.lornenex.module.swimming_register.model.LanQiuRsp
import com.lornenex.module.swimming_register.model.SubmitDataRsp
import com.lornenex.module.swimming_register.model.SwimmRegDetailRsp
import com.lornenex.module.swimming_register.model.SwimmRegDialogRsp
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean

interface SwimmingRegisterView : IBaseView {

    fun onApplyUserInfoSuccess(rsp: ApplyUserInfoRsp){}

    fun onApplyUserInfoFail(msg :String){}

    fun onSwimmRegDetailSuccess(rsp: SwimmRegDetailRsp){}

    /**
     * This is the only failure callback with no message argument, so an implementer cannot show
     * the server's reason here.
     */
    fun onSwimmRegDetailFail(){}

    fun onLanQiuSuccess(rsp: LanQiuRsp) {}

    fun onBaoMingInfoSuccess(rsp: BaoMingInfoRsp){}

    fun onBaoMingVerifySuccess(rsp: SwimmRegDialogRsp){}

    fun onBaoMingVerifyFail(msg:String){}

    fun onProjectDataSuccess(rsp: ExamineeRegistrationBean.Data) {}

    fun onSubmitDataSuccess(rsp: SubmitDataRsp){}

    fun onSubmitDataFail(msg:String){}

    /**
     * Both layout methods are redeclared with no body, which makes them abstract again, so every
     * implementer must supply them.
     */
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

}
