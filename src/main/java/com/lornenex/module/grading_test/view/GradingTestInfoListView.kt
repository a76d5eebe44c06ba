/*
 * Declares the callbacks that drive the grading test info list screen: list data, the detail
 * picture and grade detail results, and the loading, empty and error states. Only the list,
 * picture and grade callbacks and the two retry-layout overrides have to be implemented; every
 * other method defaults to a no-op body.
 */
package com.lornenex.module.grading_test.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.grading_test.model.GradingTestGradeRsp
import com.lornenex.module.grading_test.model.GradingTestInfoDetailPicDialogRsp
import com.lornenex.module.grading_test.model.GradingTestInfoListRsp

/**
 * 分级测试信息列表界面 view
 */
interface GradingTestInfoListView : IBaseView {
    /**
     * 请求刷新数据
     */
    fun onRequestRefresh() {}

    /**
     * 加载时空页面
     */
    fun onEmptyState() {}

    /**
     * 加载网络错误页面
     */
    fun onNetworkError() {}

    /**
     * 处理列表数据
     */
    fun onListLoaded(rsp: GradingTestInfoListRsp)
    fun showDetailPic(bean: GradingTestInfoDetailPicDialogRsp)
    fun showGradeDetail(bean: GradingTestGradeRsp)

    /**
     * 显示加载错误
     */
    fun showLoadError() {}


    /**
     * 开始加载
     */
    fun onLoadingStart() {}

    /**
     * 结束加载
     */
    fun onLoadingEnd() {}

    /**
     * 加载完成
     */
    fun onLoadFinished() {}

    /**
     * 显示异常
     */
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)
    /**
     * Neither retry-layout override has a body here, so each implementer must supply one and
     * should wire the given listener to its retry action.
     */
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
