/*
 * View type for the success screen; declares nothing beyond IBaseView.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.baselib.mvp.view.IBaseView

interface CoachGnTixianSucActivityView:IBaseView {
}
