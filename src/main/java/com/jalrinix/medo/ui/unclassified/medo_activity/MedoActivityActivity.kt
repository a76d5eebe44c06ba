/*
 * Web screen for an activity detail page. It fetches the activity's data, then applies its title,
 * share button and web URL. The base class builds the request through getRequest, handles the
 * response in two steps, first in the background and then on the UI thread, and shows the result
 * in the layout registered for requestTag. Login changes arrive over EventBus and restart the
 * load, so the uid is read again.
 */
package com.jalrinix.medo.ui.unclassified.medo_activity

import android.os.Bundle
import android.widget.ProgressBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.UrlTool
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.libs.activity.AbstractWebActivity
import com.lornenex.sporteducation.utils.ShareUtils
import com.lornenex.sporteducation.utils.parseResultCode
import com.jalrinix.medo.ui.unclassified.beans.MedoActivityBean
import com.tencent.smtt.sdk.WebView
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.utils.QuickWorkUtils
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import java.util.HashMap
import java.util.HashSet

@Route(path = "/medo/MedoActivityActivity")
class MedoActivityActivity : AbstractWebActivity() {
    override fun initViews() {
        setTitle("活动")
        setTitleBackgroundColor(com.lornenex.netlib.R.color.white)
        initGoBack()
    }
    /**
     * The single request tag. It links getRequest, both load steps and the statefulLayout mapping.
     */
    private val requestTag = 0
    /**
     * Stored when the request is built and reused in step 2, so the web page gets the same uid the
     * request used.
     */
    private var userId2 = ""
    override fun getRequest(requestBuilder: Request.Builder, tag: Int): Request? {
        var request: Request? = null
        // Any other tag returns null, meaning no request is made.
        if (requestTag == tag) {
            val activityId = this.intent?.getStringExtra("activity_id")?: ""
           // Read again on every request, so a reload after login picks up the new uid.
           userId2= SPUtils.getString2("uid", "") ?: ""
            var url = OkNetUrl.buildActivityToggleUrl(
                activityId,
                this.intent?.getBooleanExtra("isUnivSport", true) ?: true
            )
            // 已登录时在链接后附加uid
            if (QuickWorkUtils.allNotBlank(userId2))
                url = UrlTool.appendParam(url, "uid", userId2)
            request = requestBuilder.url(url!!).build()
        }
        return request
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_medo_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the onLogin handler.
        registerEventBus(this)
        // The base class extends RootActivity raw, so findViewById comes back as a plain View.
        val webV = findViewById<WebView>(R.id.view_web) as WebView
         setupWebView(
             webV,
             findViewById<ProgressBar>(R.id.view_progress_bar) as ProgressBar
         )
        // Passes requestTag, the tag that getRequest and both load steps respond to.
        setStatefulFlags(true, true,requestTag)

    }

    @Throws(IOException::class)
    override fun onLoadStep1InBackgroundThread(
        responseBody: ResponseBody?,
        response: Response?,
        dataString: String?,
        tag: Int,
        step1Result: Step1Result
    ): Int {
        // Prefers the raw body text and falls back to dataString when there is no body.
        var dataStr = dataString
        responseBody?.let {
            // OkHttp's string() reads the body to the end, so it is read only once, here.
            val str = it.string()
            if (null != str)
                dataStr = str
        }
        val errCode: Int
        if (tag == requestTag) {
            val bean = QuickWorkUtils.parseJson(dataStr, MedoActivityBean::class.java)
            QuickWorkUtils.showMessage(this, dataStr, false, "确定", null)
            // The parsed bean is passed to step 2 through step1Result.errorMessage.
            step1Result.errorMessage = bean
            // The result code is taken from the raw text, not from the parsed bean.
            errCode = parseResultCode(dataStr)
        } else
            errCode = 0
        return errCode
    }

    override fun registerStatefulLayout(statefulLayoutResIds: HashSet<Int>) {
        statefulLayoutResIds.add(R.id.statefulLayout)
    }

    override fun registerTagAndStatefulContact(tagAndStatefulLayoutResIds: HashMap<Int, Int>) {
        tagAndStatefulLayoutResIds.put(requestTag, R.id.statefulLayout)
    }

    override fun onLoadStep2InUIThread(loadResultState: Int, tag: Int, step1Result: Step1Result) {
        if (tag == requestTag) {
            when (loadResultState) {
                // Only state 1 counts as loaded. Any other state shows the "请检查网络" retry message.
                1 -> {
                    // Casts back the bean that step 1 stored.
                    val bean = step1Result.errorMessage as MedoActivityBean
                    bean.data?.let { dataBean->
                        dataBean.title?.let {
                            setTitle(it)
                            configureTitle(false, it)
                        }
                        // The share button is enabled only when share_data is present.
                        dataBean.share_data?.let {shareData->
                            enableRightImg { view ->
                                ShareUtils.showShareDialog(this@MedoActivityActivity, shareData)
                            }
                        }

                        // The web view is shown only when the detail URL is non-blank. The same
                        // URL is passed for both URL parameters.
                        if (QuickWorkUtils.allNotBlank(dataBean.detail_wap_url)) {
                            setWebParams(userId2, dataBean.detail_wap_url, dataBean.detail_wap_url, "")
                            showWeb()
                        }
                    }
                    // Runs even when data is null, so the layout still leaves its loading state.
                    showStatefulState(R.id.statefulLayout)
                }
                else -> {
                    setStatefulMessage(R.id.statefulLayout, "请检查网络", requestTag)
                }
            }
        }
    }

    override fun createPresenter() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginStateChange) {
        // Restarts the load for requestTag, so getRequest reads the uid again.
        applyStatefulState(true, true,requestTag)
    }
}
