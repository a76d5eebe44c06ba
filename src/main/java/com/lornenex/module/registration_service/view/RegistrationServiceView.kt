/*
 * Declares the display callbacks a registration-service screen receives: loading toggles,
 * null-data and network-error layouts that take a retry listener, and one method for each response
 * type.
 */
package com.lornenex.module.registration_service.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.registration_service.model.GradeEvaluationRsp
import com.lornenex.module.registration_service.model.GradeSearchDataRsp
import com.lornenex.module.registration_service.model.MatchDetailRsp
import com.lornenex.module.registration_service.model.MatchRsp
import com.lornenex.module.registration_service.model.ProvinceRsp
import com.lornenex.module.registration_service.model.RegisServiceShareRsp

/**
 *    desc   : 报名服务View接口
 */
interface RegistrationServiceView : IBaseView {
    /**
     * These two are redeclared without bodies, so every implementor must supply both layouts.
     */
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    /**
     * The remaining methods have empty default bodies, so an implementor overrides only the
     * results its screen shows.
     */
    fun showLoading() {}
    fun hideLoading() {}
    fun showShareInfo(rsp: RegisServiceShareRsp) {}
    fun showProvinceList(rsp: ProvinceRsp) {}

    fun showMatch(rsp: MatchRsp) {}

    fun showGradeSearchData(rsp: GradeSearchDataRsp){}
    fun showMatchDetail(rsp: MatchDetailRsp){}
    fun showGradeEvaluation(rsp: GradeEvaluationRsp){}

}
