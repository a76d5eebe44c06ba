package com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_list

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListBean

/**
 * In the implementing activity, both callbacks first call e() and b() on the refresh layout, then
 * show the message or update the list.
 */
interface ExamReleaseKaopingUserListView : IBaseView {

    /**
     * 获取数据失败的回调
     * @param message 需要提示给用户的信息
     */
    fun getDataFail(message: String)

    /**
     * 获取数据
     * @param bean KaopingUserListBean
     */
    fun showExaminerList(bean: KaopingUserListBean)

    /**
     * 显示网络错误界面
     * @param listener 重试监听器
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    /**
     * 显示无消息的界面
     * @param listener OnRetryListener
     */
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
