/*
 * Declares the callbacks a network-backed recruit screen receives from its load and submit calls:
 * loaded responses, success signals, error text, empty states and start and finish markers for
 * loading and uploading. Almost every callback has an empty default body, so an implementer
 * overrides only the events its screen handles and the others are silently ignored.
 */
package com.lornenex.module.sports_single_recruit.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.sports_single_recruit.model.ConsultQuestionListRsp
import com.lornenex.module.sports_single_recruit.model.FlowerInfoRsp
import com.lornenex.module.sports_single_recruit.model.FlowersListRsp
import com.lornenex.module.sports_single_recruit.model.FlowersPayRsp
import com.lornenex.module.sports_single_recruit.model.NetOrgDetailRsp
import com.lornenex.module.sports_single_recruit.model.QuestionDetailRsp
import com.lornenex.module.sports_single_recruit.model.ReturnArrRsp
import com.lornenex.module.sports_single_recruit.model.SportsSingleAddInfoRsp
import com.lornenex.module.sports_single_recruit.model.SpotsSingleRecritNetRsp

interface SportsSingleRecritNetView: IBaseView {

    fun onSignUpSuccess(){}
    fun onFlowersListLoaded(rsp: FlowersListRsp){}
    fun onNetOrgDetailLoaded(rsp: NetOrgDetailRsp){}
    fun onNetErrorMessage(msg: String){}
    fun hideNetLoading(){}
    fun onQuestionDetailLoaded(rsp: QuestionDetailRsp){}
    fun onAddInfoLoaded(rsp: SportsSingleAddInfoRsp){}
    fun onRecruitSubmitSuccess(){}
    fun onReturnArrLoaded(rsp: ReturnArrRsp){}
    /**
     * Both arguments default to null, so a caller may report a failure with no message and no
     * code.
     */
    fun onNetOrgListFail(message: String? = null, code: Int? = null){}
    fun onLoadStart(){}
    fun onLoadFinish(){}
    fun onUploadStart(){}
    fun onUploadFinish(){}
    fun onRecruitNetLoaded(rsp: SpotsSingleRecritNetRsp){}
    fun onFlowersPaySuccess(rsp: FlowersPayRsp){}
    /**
     * Declared without a body, this and the next method are abstract here, so every implementer
     * must supply them.
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
    fun onDataEmpty(){}
    fun onConsultDataEmpty(){}
    fun onNetToast(msg: String){}
    fun onUpdatePicSuccess(pic: String){}
    fun onConsultQuestionLoaded(rsp: ConsultQuestionListRsp){}
    fun onFlowerInfoLoaded(rsp: FlowerInfoRsp){}
    fun onRefreshDone(){}
    fun hideProgress3(){}
}
