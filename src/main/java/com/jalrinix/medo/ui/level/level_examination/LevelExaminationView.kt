/*
 * Screen contract the presenter reports to: it gets either a loaded LevelExaminationBean or an
 * error message, plus the progress and retry layouts from IBaseView.
 */
package com.jalrinix.medo.ui.level.level_examination

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

/**
 * 阶段考核-我的阶段考核的View
 *
 */
interface LevelExaminationView: IBaseView {

    /**
     * 通知界面发生错误，需根据情况来显示
     * @param message 错误信息
     */
    fun getDataFail(message: String)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    /**
     * 显示当前的考核记录信息
     * @param bean 考核记录
     */
    fun showExamination(bean: LevelExaminationBean)

}
