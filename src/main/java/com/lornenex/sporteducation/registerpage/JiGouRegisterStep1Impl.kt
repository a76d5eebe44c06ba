/*
 * Builds the first registration page, where each entry either opens the matching next registration
 * screen or shares a registration-process link. The institution and college process links are
 * fetched only when first needed, from the common URL, through StepObjectCallBackImpl. The
 * background step parses the JSON into LogInIconInfo and returns a result code. The UI step then
 * caches both links from that one response and shares the one that was tapped, or shows a failure
 * message. Once a link is cached, later taps on its entry share it directly without another
 * request.
 */
package com.lornenex.sporteducation.registerpage

import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import androidx.annotation.IdRes
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.LogInIconInfo
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.net.StepObjectCallBackImpl
import com.lornenex.sporteducation.university_college_new.register.startUniversitiesCollegesRegisterActivity
import com.lornenex.sporteducation.utils.parseResultCode
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.stateful_layout_helper.ZYCallbackTowStepListener
import com.zy.libs.utils.QuickWorkUtils
import okhttp3.Response
import okhttp3.ResponseBody

class JiGouRegisterStep1Impl(activity: RootActivity<*, *>) : BaseRegisterPager(activity),
    View.OnClickListener, PreferenceManager.OnActivityDestroyListener,
    ZYCallbackTowStepListener {
    lateinit var view_pei_xun_ji_gou: View
    lateinit var view_look_admission_process: View
    lateinit var tv_look_colleges_process: View
    lateinit var view_colleges: View
    lateinit var view_high_school: View
    lateinit var view_primary_school: View

    private var yxEnterFlow: String? = null
    private var jgEnterFlow: String? = null

    /**
     * The two tags tell the callback steps which entry started the request, so their values must
     * differ.
     */
    private var jgRequestTag = 0//请求机构注册流程的TAG
    private var yxRequestTag = 1//请求院校注册流程的TAG

    private var downloader: OkDownLoadData = OkDownLoadData(JiGouRegisterStep1Impl::class.java.simpleName)

    /**
     * Looks up a child by id and sets this pager as its click listener, so onClick can match the
     * clicked view against the bound fields.
     */
    private fun <T : View> findAndBindClick(v: View, @IdRes id: Int): T {
        @Suppress("UNCHECKED_CAST")
        val view = v.findViewById(id) as T
        view.setOnClickListener(this)
        return view
    }


    /**
     * Passes the cached college link to FocusLink as a "wap_share" action; if no link is cached,
     * shows the failure dialog instead.
     */
    private fun shareYxFlow() {
        if (!TextUtils.isEmpty(yxEnterFlow)) {
            FocusLink.handleAction(activity, "wap_share", yxEnterFlow!!, "")
        } else {
            QuickWorkUtils.showMessage(activity, "获取注册流程失败", true, "确定", null)
        }
    }

    /**
     * Does the same as shareYxFlow, but for the cached institution link.
     */
    private fun shareJgFlow() {
        if (!TextUtils.isEmpty(jgEnterFlow)) {
            FocusLink.handleAction(activity, "wap_share", jgEnterFlow!!, "")
        } else {
            QuickWorkUtils.showMessage(activity, "获取注册流程失败", true, "确定", null)
        }
    }

    /**
     * All six fields must be bound here before any click arrives, because onClick compares the
     * clicked view against them by identity.
     */
    override fun createView(): View {
        val view =
            View.inflate(activity, R.layout.layout_ji_gou_register_step1, null)
        view_pei_xun_ji_gou =
            findAndBindClick(view, R.id.view_pei_xun_ji_gou)
        view_look_admission_process =
            findAndBindClick(view, R.id.view_look_admission_process)
        tv_look_colleges_process =
            findAndBindClick(view, R.id.tv_look_colleges_process)
        view_colleges =
            findAndBindClick(view, R.id.view_colleges)
        view_high_school =
            findAndBindClick(view, R.id.view_high_school)
        view_primary_school =
            findAndBindClick(view, R.id.view_primary_school)

        return view
    }

    override fun onActivityDestroy() {}
    /**
     * High school and primary school both open SchoolRegisterActivity, with types 3 and 4, which
     * that screen maps to its title strings.
     */
    override fun onClick(v: View) {
        if (v == view_pei_xun_ji_gou) {
            activity.startJiGouRegisterStep2()
        } else if (v == view_colleges) {
            activity.startUniversitiesCollegesRegisterActivity()
        } else if (v == view_high_school) {
            activity.startSchoolRegister(3)
        } else if (v == view_primary_school) {
            activity.startSchoolRegister(4)
        } else if (v == view_look_admission_process) {
            // A request is made only while the link is empty; the UI callback step then shares it,
            // so a second tap reuses the cached value.
            if (TextUtils.isEmpty(jgEnterFlow)) {
                downloader.get(
                    OkNetUrl.getCommonUrl(),
                    StepObjectCallBackImpl(jgRequestTag, this, activity, -1, true)
                )
            } else {
                shareJgFlow()
            }
        } else if (v == tv_look_colleges_process) {
            if (TextUtils.isEmpty(yxEnterFlow)) {
                downloader.get(
                    OkNetUrl.getCommonUrl(),
                    StepObjectCallBackImpl(yxRequestTag, this, activity, -1, true)
                )
            } else {
                shareYxFlow()
            }

        }
    }

    /**
     * For either tag, the parsed object is carried to the UI step in step1Result.errorMessage, and
     * the returned code becomes loadResultState there; other tags return 0.
     */
    override fun onLoadStep1InBackgroundThread(
        responseBody: ResponseBody?,
        response: Response?,
        dataString: String?,
        tag: Int,
        step1Result: Step1Result
    ): Int {
        if (tag == jgRequestTag || tag == yxRequestTag) {
            val rsp = GsonUtils.fromJsonString(dataString, LogInIconInfo::class.java)
            step1Result.errorMessage = rsp
            return parseResultCode(dataString)
        }
        return 0
    }

    override fun onLoadStep2InUIThread(
        loadResultState: Int,
        tag: Int,
        step1Result: Step1Result
    ) {
        // Both cached links are refreshed from the response. The as? cast yields null when the
        // carried object is not a LogInIconInfo, which clears both links. Sharing needs
        // loadResultState 1 and a non-empty institution link. For example, state 1 with an empty
        // jg_enter_flow still shows the failure message.
        if (tag == jgRequestTag) {
            val d = step1Result.errorMessage.let {
                jgEnterFlow = (it as? LogInIconInfo)?.data?.info?.jg_enter_flow
                yxEnterFlow = (it as? LogInIconInfo)?.data?.info?.yx_enter_flow
                (it as? LogInIconInfo)?.data?.info?.jg_enter_flow
            }

            if (loadResultState == 1 && !TextUtils.isEmpty(d)) {
                shareJgFlow()
            } else {
                QuickWorkUtils.showMessage(activity, "获取注册流程失败", true, "确定", null)
            }
        } else if (tag == yxRequestTag) {
            // This mirrors the institution branch, but the college link decides whether to share,
            // so one response can fill the other entry's cache too.
            val d = step1Result.errorMessage.let {
                jgEnterFlow = (it as? LogInIconInfo)?.data?.info?.jg_enter_flow
                yxEnterFlow = (it as? LogInIconInfo)?.data?.info?.yx_enter_flow
                (it as? LogInIconInfo)?.data?.info?.yx_enter_flow
            }
            if (loadResultState == 1 && !TextUtils.isEmpty(d)) {
                shareYxFlow()
            } else {
                QuickWorkUtils.showMessage(activity, "获取注册流程失败", true, "确定", null)
            }
        }
    }
}
