/*
 * Declares the callbacks a presenter uses to pass athlete walk results, errors and messages back
 * to a screen. Most have empty default bodies, so a screen overrides only the ones it needs.
 */
package com.lornenex.module.athlete_walk.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.athlete_walk.model.AthleteWakInfoInputRsp
import com.lornenex.module.athlete_walk.model.AthleteWakInfoSubmitRsp
import com.lornenex.module.athlete_walk.model.AthleteWalkDetailRsp
import com.lornenex.module.athlete_walk.model.AthleteWalkDownloadInfoRsp
import com.lornenex.module.athlete_walk.model.AthleteWalkProgressInfoRsp

interface AthleteWalkApiView : IBaseView {
    fun showProgress(data: AthleteWalkProgressInfoRsp) {} //行走进度页面
    fun showError(msg: String) {}
    fun showSubmitFailure(result: AthleteWakInfoSubmitRsp?, msg: String) {}
    fun showNotice(msg: String) {}
    fun showInfoInput(data: AthleteWakInfoInputRsp) {}
    /**
     * Empty by default; the progress activity overrides it with a dialog that closes the page.
     */
    fun showDialogMessage(msg: String) {
    }

    fun showWarning(msg: String) {}
    fun showDownloadInfo(data: AthleteWalkDownloadInfoRsp) {}
    fun showSubmitResult(result: AthleteWakInfoSubmitRsp) {}
    fun showDetail(data: AthleteWalkDetailRsp) {}
    fun showHint(msg: String) {}
    fun showSubmitSuccess(data: AthleteWakInfoSubmitRsp) {}
    /**
     * Redeclared without a body, these two are abstract here, so each implementer must provide
     * them itself or through a superclass.
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
