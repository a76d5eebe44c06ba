/*
 * Defines the callbacks a presenter uses to push certificate-course results (course lists,
 * details, pay info, exam lists, orders, generated certificates) and loading, empty and error
 * states to a screen. Every callback has an empty default body except the two layout overrides, so
 * an implementing screen only overrides what it actually displays.
 */
package com.lornenex.module.certificate.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.certificate.model.CertificateCourseDetailRsp
import com.lornenex.module.certificate.model.CertificateCourseExamListRsp
import com.lornenex.module.certificate.model.CertificateCourseListRsp
import com.lornenex.module.certificate.model.CertificateCoursePayInfoRsp
import com.lornenex.module.certificate.model.CourseListRsp
import com.lornenex.module.certificate.model.GenerateCertiicateRsp

interface CertificateView : IBaseView {

    fun  showCourseList(rsp: CertificateCourseListRsp){}

    fun  showCourses(rsp: CourseListRsp){}

    fun  showCourseDetail(rsp: CertificateCourseDetailRsp){}

    fun  showPayInfo(rsp: CertificateCoursePayInfoRsp){}

    fun  onPayComplete(){}

    fun showLoading(){}

    fun hideLoading(){}

    fun showContent(){}


    fun showEmpty(){}

    /**
     * Redeclared here without a body, so every implementing class must supply this and the one
     * below itself.
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    fun showRefreshComplete(){}

    fun showMessage(msg: String){}

    fun showExamList(rsp: CertificateCourseExamListRsp){}

    fun showPayOrder(rsp: CertificateCoursePayInfoRsp){}

    fun showGenerateCertificate(rsp: GenerateCertiicateRsp){}

}
