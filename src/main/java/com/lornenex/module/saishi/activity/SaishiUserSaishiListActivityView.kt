/*
 * Lets the presenter tell the list screen that its shared data changed.
 */
package com.lornenex.module.saishi.activity

import com.lornenex.baselib.mvp.view.IBaseView

interface SaishiUserSaishiListActivityView : IBaseView {
    fun updateList()
}
