/*
 * Shows the introduction for one coach exam. The exam id from the launching intent goes into a GET
 * request with the user's uid appended. A background step parses the response and URL-decodes its
 * HTML content, then the UI step fills the web view, the sign-up button and an optional second
 * action button. getRequest, the stateful layout mapping and both load steps are all keyed on
 * requestTag, so a new request needs its own tag handled in each of them. The share data from the
 * first successful load backs the share icon in the title bar.
 */
package com.lornenex.sporteducation.coach.signup.activitys

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.primary_coach_signup.startSignUpActivity
import com.lornenex.sporteducation.coach.signup.bean.CoachExamIntroduceBean
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.libs.activity.AbstractWebActivity
import com.lornenex.sporteducation.utils.ShareUtils
import com.lornenex.sporteducation.utils.checkResponse
import com.lornenex.sporteducation.utils.nullIfBlank
import com.noober.background.drawable.DrawableCreator
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.utils.QuickWorkUtils
import java.io.IOException
import java.net.URLDecoder
import java.util.HashMap
import java.util.HashSet
import kotlinx.android.synthetic.main.activity_baoming_introduce.*
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * this activity will show the introduce field of the coach exam
 */
class CoachApplyIntroduceActivity : AbstractWebActivity() {
    /**
     * The only tag this screen answers; every tag check below compares against it.
     */
    private var requestTag = 0
    /**
     * Set from the first successful response and kept afterwards; until then the share icon does
     * nothing.
     */
    private var shareBean: ShareBean? = null
    override fun getLayoutResId(): Int {
        return R.layout.activity_baoming_introduce
    }

    override fun createPresenter() {

    }

    override fun initViews() {
        initGoBack()
        setTitle("报名介绍")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWebView(view_content, view_progress_bar)
        // textZoom is a percentage, so 260 draws web text at 2.6 times its default size.
        view_content.settings.textZoom = 260
        configureTitle(false, "报名介绍")
        // The exam id is read again from the intent; a missing extra becomes an empty string, and
        // the fixed "" and "N" arguments are passed as they stand.
        view_baoming.setOnClickListener {
            val examId = intent.getStringExtra(getExamIdKey())
            startSignUpActivity(
                examId ?: "",
                "",
                "N"
            )
        }
        enableRightImg {
            shareBean?.also { share -> ShareUtils.showShareDialog(this, share) }
        }
        setStatefulFlags(true, true, requestTag)
    }

    override fun getRequest(requestBuilder: Request.Builder, tag: Int): Request? {
        if (tag == requestTag) {
            val examId = intent.getStringExtra(getExamIdKey())
            // Example: examId "12" gives buildExamUrl("12") followed by "&uid=" and the stored
            // uid, so the uid is joined with "&" onto whatever query the exam URL already has.
            return QuickWorkUtils.buildGetRequest(
                requestBuilder,
                OkNetUrl.buildExamUrl(examId ?: "")
                        + "&uid=${SPUtils.getUid()}"
            )
        }
        // Any other tag gets no request from this screen.
        return null
    }

    override fun registerStatefulLayout(statefulLayoutResIds: HashSet<Int>) {
        statefulLayoutResIds.add(R.id.statefulLayout)
    }

    override fun registerTagAndStatefulContact(tagAndStatefulLayoutResIds: HashMap<Int, Int>) {
        // Ties the request tag to R.id.statefulLayout, so state and error messages for this load
        // appear on that layout.
        tagAndStatefulLayoutResIds[requestTag] = R.id.statefulLayout
    }

    @Throws(IOException::class)
    override fun onLoadStep1InBackgroundThread(
        responseBody: ResponseBody?,
        response: Response?,
        dataString: String?,
        tag: Int,
        step1Result: Step1Result
    ): Int {
        if (tag == requestTag) {
            // The body is read once here; a null body becomes an empty string and goes through the
            // same parse and check.
            val json = responseBody?.string() ?: ""
            val info = QuickWorkUtils.parseJson(json, CoachExamIntroduceBean::class.java)
            QuickWorkUtils.showErrorMessage(this, json, false, "确定", null)
            // Returns 1 when checkResponse passes, -1 when it fails and 0 for other tags, and step
            // 2 treats only 1 as success. On both paths errorMessage carries the parsed bean into
            // onLoadStep2InUIThread.
            if (checkResponse(info, CoachExamIntroduceBean::class.java) != null) {
                info?.data?.info?.content?.also {
                    // The content arrives URL-encoded; decoding it here, on the background thread,
                    // leaves plain HTML for the web view.
                    info?.data?.info?.content = URLDecoder.decode(it, "UTF-8")
                }
                // Only the first share data is kept, so a reload does not replace it.
                if (shareBean == null) {
                    shareBean = info?.data?.share_data
                }
                step1Result.errorMessage = info
            } else {
                step1Result.errorMessage = info
                return -1
            }
            return 1
        }
        return 0
    }

    override fun onLoadStep2InUIThread(
        loadResultState: Int,
        tag: Int,
        step1Result: Step1Result
    ) {
        if (tag == requestTag) {
            val info = step1Result.errorMessage as? CoachExamIntroduceBean
            if (loadResultState == 1) {
                // The button is enabled only on an exact "Y"; null or any other value disables it.
                view_baoming.isEnabled =
                    QuickWorkUtils.safeEquals(info?.data?.info?.is_allow_click_baoming_btn, "Y")
                // A blank or null message falls back to the default label.
                view_baoming.text =
                    info?.data?.info?.baoming_message?.nullIfBlank() ?: "报名"
                val content = info?.data?.info?.content
                val introValue = if (TextUtils.isEmpty(content)) "" else content
                val actionBean = info?.data?.xx_bm_data
                // The second button is changed only when xx_bm_data is present. Its fill, border
                // and text colours are parsed from colour strings in the bean, and its 1 dp stroke
                // and 4 dp corners are converted to pixels.
                if (actionBean != null) {
                    (findViewById<View>(R.id.view_baoming2) as TextView).apply {
                        visibility = View.VISIBLE
                        background = DrawableCreator.Builder()
                            .setSolidColor(Color.parseColor(actionBean.b_color))
                            .setStrokeColor(Color.parseColor(actionBean.k_color))
                            .setStrokeWidth(dpToPx(this@CoachApplyIntroduceActivity, 1).toFloat())
                            .setCornersRadius(dpToPx(this@CoachApplyIntroduceActivity, 4).toFloat()).build()
                        setTextColor(Color.parseColor(actionBean.color))
                        text = actionBean.name
                        setOnClickListener {
                            onBottomButtonClick(this@CoachApplyIntroduceActivity, actionBean, it)
                        }
                    }
                }

                // Loaded as inline UTF-8 HTML with no base URL; empty content gives an empty page.
                view_content.loadDataWithBaseURL(null, introValue, "text/html", "utf-8", null)
                showStatefulState(R.id.statefulLayout)
            } else {
                val message = info?.message
                // An empty server message falls back to the fixed retry text, which is shown on
                // the layout for this tag.
                setStatefulMessage(
                    R.id.statefulLayout,
                    if (TextUtils.isEmpty(message)) "获取报名介绍异常，请重试" else message,
                    tag
                )
            }
        }
    }

    private fun onBottomButtonClick(
        activity: CoachApplyIntroduceActivity,
        bean: CoachExamIntroduceBean.DataBean.bottomBean,
        view: View
    ) {
        // Hands the bean's action, action_id and action_text to actionLink, which decides where
        // the tap leads.
        activity.actionLink(
            bean.action,
            bean.action_id,
            bean.action_text
        )
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        super.onDestroy()
    }
}
