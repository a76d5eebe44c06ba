/*
 * Declares the callbacks that adult education screens receive from their data requests, plus the
 * base view helpers those screens must supply. Each request has an on...Success callback that
 * takes a parsed response, and most have an on...Fail callback. These callbacks have empty default
 * bodies, so an implementer overrides only the ones its screen uses. The exam price, submit and
 * edit requests have no failure callback here. Progress, toast, dialog, error-page, login and
 * finish helpers have no body, so every implementer must provide them.
 */
package com.alranex.adulteducation.view

import android.app.Activity
import android.view.View
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout
import com.alranex.adulteducation.model.AdultEducationInfoEditRsp
import com.alranex.adulteducation.model.AdultEducationInfoSubmitRsp
import com.alranex.adulteducation.model.AdultEducationPublicityListRsp
import com.alranex.adulteducation.model.AdultEducationSignUpListRsp
import com.alranex.adulteducation.model.BaoMineRecordListRsp
import com.alranex.adulteducation.model.CultureColleageShListRsp
import com.alranex.adulteducation.model.ExamPriceRsp
import com.alranex.adulteducation.model.TickerNumerListRsp

/**
 * The Chinese comments name the request each callback belongs to. A response for a request the
 * screen did not override is silently dropped by the empty default body.
 */
interface AdultEducationView: IBaseView {
    /**
     *  成人教育培训信息列表-成功
     */
    fun onAdultEducationPublicityListSuccess(rsp: AdultEducationPublicityListRsp) {}

    /**
     *  成人教育培训信息列表-失败
     */
    fun onAdultEducationPublicityListFail() {}

    /**
     *  ---------------------- 保密考试报名相关
     **/
    /**
     *  获取保密考试价格接口-成功
     */
    fun onExamPriceSuccess(rsp: ExamPriceRsp) {}

    /**
     *  不同政治面貌在职情况列表获取接口-成功
     */
    fun onCultureColleageShListSuccess(rsp: CultureColleageShListRsp) {}

    /**
     *  不同政治面貌在职情况列表获取接口-失败
     */
    fun onCultureColleageShListFail() {}

    /**
     *  准考证准考证编号生成列表接口-成功
     */
    fun onTicketNumerListSuccess(rsp: TickerNumerListRsp) {}

    /**
     *  准考证准考证编号生成列表接口-失败
     */
    fun onTicketNumerListFail() {}

    /**
     *  报名信息提交接口-成功
     */
    fun onAdultEducationInfoSubmitSuccess(rsp: AdultEducationInfoSubmitRsp) {}

    /**
     *  报名信息编辑接口-成功
     */
    fun onAdultEducationInfoEditSuccess(rsp: AdultEducationInfoEditRsp) {}

    /**
     *  志愿填报记录列表-成功
     */
    fun onBaoMineRecordListSuccess(rsp: BaoMineRecordListRsp) { }

    /**
     *  志愿填报记录列表-失败
     */
    fun onBaoMineRecordListFail() { }

    /**
     *  
     *  报名数据统计接口-成功
     */
    fun onAdultEducationSignUpListSuccess(rsp: AdultEducationSignUpListRsp) {}

    /**
     * 报名数据统计接口-失败
     */
    fun onAdultEducationSignUpListFail() {}

    /**
     * showProgress and hideProgress override the base contract without a default body, so each
     * screen decides how a loading state is shown.
     */
    override fun showProgress()

    override fun hideProgress()

    override fun getActivity(): Activity?

    override fun toast(message: CharSequence?)

    /**
     * 网络请求有问题的逻辑
     */
    fun dialogShowNetError(retryListener: View.OnClickListener?, cancelListener: View.OnClickListener?)

    /**
     * 系统有问题的逻辑
     */
    fun dialogShowSystemError(message: String?, retryListener: View.OnClickListener?,cancelListener: View.OnClickListener?)


    /**
     * showSysErrLayout and hideExpectionPages are new to this interface, not overrides. A screen
     * has to implement them alongside the base error layouts below.
     */
    fun showSysErrLayout(message: String?, listener: ThrowLayout.OnRetryListener?)

    fun hideExpectionPages()

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)


    /**
     * These three overloads go from title and text only, to an added icon, to a click listener
     * plus cancel flags. Only the first and last override the base contract.
     */
    override fun dialogShowMessage(type: Int, title: String?, content: String?, confirmText: String?)

    fun dialogShowMessage(type: Int, title: String?, content: String?, confirmText: String?, iconRes: Int)

    override fun dialogShowMessage(type: Int, title: String?, content: String?, confirmText: String?, iconRes: Int, dialogClickListener: View.OnClickListener?, isCancelable: Boolean, isCanceledOnOutside: Boolean)

    /**
     * Returns the created dialog, or null, so the caller can keep or dismiss it. The longer
     * overload adds an icon and cancel behaviour.
     */
    fun dialogShowRemind(type: Int, title: String?, content: String?, confirmText: String?, cancelText: String?, confirmListener: View.OnClickListener?, cancelListener: View.OnClickListener?): CommonNoticeDialog?

    fun dialogShowRemind(type: Int, title: String?, content: String?, confirmText: String?, cancelText: String?, confirmListener: View.OnClickListener?, cancelListener: View.OnClickListener?,iconRes:Int,isCancelable:Boolean,isCanceledOnOutside:Boolean):CommonNoticeDialog?

    fun toggleSoftInput()

    /**
     * Both overloads report whether the user is logged in. The second takes a request code for the
     * screen to use when it acts on a missing login.
     */
    fun checkLogin(): Boolean

    fun checkLogin(requestCode:Int): Boolean

    fun backgroundAlpha(alpha: Float)

    /**
     * Both overloads end the screen; the second also takes a request code.
     */
    override fun baseFinish()

    fun baseFinish(requestCode: Int)

    fun toast(resId: Int)

    fun toastLong(resId: Int)

    fun toastLong(message: CharSequence?)
}
