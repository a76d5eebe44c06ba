/*
 * Declares the callbacks a recruit screen receives for recruit info, athlete numbers, grant info,
 * tip content and verify URLs, plus error and message text. Most members here have no body and
 * must be implemented.
 */
package com.lornenex.module.sports_single_recruit.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.sports_single_recruit.model.AthleteNumbersRsp
import com.lornenex.module.sports_single_recruit.model.GrantInfoRsp
import com.lornenex.module.sports_single_recruit.model.SportsSingleRecritInfoRsp
import com.lornenex.module.sports_single_recruit.model.TipContentRsp
import com.lornenex.module.sports_single_recruit.model.VerifyUrlRsp

interface SportsSingleRecritView: IBaseView {
    fun onRecruitInfoLoaded(rsp: SportsSingleRecritInfoRsp)
    /**
     * The error is nullable, so implementers must handle a failure that arrives without text.
     */
    fun onRecruitFail(error: String?)
    /**
     * Only this, the next two and showWarning have empty defaults, so a screen that skips them
     * drops those messages.
     */
    fun showRecruitError(msg: String){}
    fun showSubmitError(msg: String){}
    fun showTipError(msg: String){}
    fun onAthleteNumbersLoaded(rsp: AthleteNumbersRsp)
    fun showWarning(msg: String){}
    fun onRecruitMessage(msg: String)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
    fun showInfoMessage(msg: String)
    fun onGrantInfoLoaded(rsp: GrantInfoRsp)
    fun onTipContentLoaded(rsp: TipContentRsp)
    fun onVerifyUrlLoaded(rsp: VerifyUrlRsp)
}
