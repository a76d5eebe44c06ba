/*
 * Contract the presenter uses to report to the certificate list screen. Only the list callback and
 * finishRefresh must be implemented, while the other methods default to empty bodies.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.MyNewUserHonrListRsp
import com.google.gson.JsonElement

interface AuthenticationView : IBaseView {

    /**
     * 获取列表返回
     */
    fun onMyNewUserHonrListSuccess(rsp: MyNewUserHonrListRsp)

    /**
     * 展示空数据
     */
    fun showEmpty() {}
    /**
     * 重新加载数据
     */
    fun reloadData() {}

    /**
     * 刷新结束
     */
    fun finishRefresh()

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    fun onJsonResult(jsonElement: JsonElement) {}

    fun onExit() {}
}
