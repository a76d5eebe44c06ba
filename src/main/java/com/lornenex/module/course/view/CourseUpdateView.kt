/*
 * Callbacks for an update form: loading toggles, a picture given as a string, rendering the loaded
 * update data, and separate success and error signals.
 */
package com.lornenex.module.course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.course.model.CoureseUpdateDataRsp
import com.lornenex.module.course.model.CourseProjectItemRsp

interface CourseUpdateView : IBaseView {
    fun showUpdateLoading()
    fun hideUpdateLoading()
    fun showUpdatedPic(pic: String)
    fun showUpdateData(rsp: CoureseUpdateDataRsp)
    /**
     * The only member here with a default, empty body.
     */
    fun showUpdateItem(rsp: CourseProjectItemRsp) {}
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
    fun onUpdateError()
    fun onUpdateSuccess()
    fun refreshUpdateData()
}
