/*
 * Empty view contract for the role-choice screen that only inherits IBaseView.
 */
package com.lornenex.module.newlogin

import com.lornenex.baselib.mvp.view.IBaseView

interface AcNewLoginSelectRoleActivityView:IBaseView{
}
