/*
 * startExaminationPointIntroduce opens an examination point's introduction and passes the point's
 * id as an extra. The activity drives one request, tagged requestTag, through the stateful helpers
 * of AbstractWebActivity. getRequest builds the GET from that id and the stored uid.
 * onLoadStep1InBackgroundThread parses the reply, decodes its content and stores the bean in
 * step1Result.errorMessage. onLoadStep2InUIThread reads the bean back, then loads the HTML, sets
 * the title and shows or hides the action button. Every callback ignores tags other than
 * requestTag.
 */
package com.lornenex.sporteducation.coach.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.main.beans.ExaminationPointIntroduceBean
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.libs.activity.AbstractWebActivity
import com.lornenex.sporteducation.utils.checkResponse
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.utils.QuickWorkUtils
import java.io.IOException
import java.net.URLDecoder
import java.util.HashMap
import java.util.HashSet
import kotlinx.android.synthetic.main.activity_examination_point_introduce.*
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * This is the extra key shared by the starter function and getRequest; both must use the same key.
 */
private const val kaodianIdKey = "kaodian_id"

/**
 * Opens the introduction of one examination point (kaodian).
 */
fun startExaminationPointIntroduce(context: Context, kaodianId: String) {
    context.startActivity(Intent(context, ExaminationPointIntroduceActivity::class.java).apply {
        putExtra(kaodianIdKey, kaodianId)
    })
}

/**
 * Shows an examination point's introduction (HTML content) and, when the server names one, a
 * bottom button that follows the point's action.
 */
class ExaminationPointIntroduceActivity : AbstractWebActivity() {
    /**
     * This is the only tag used here. It links getRequest, both load steps and the single stateful
     * layout registered below.
     */
    private val requestTag = 0

    override fun getLayoutResId(): Int = R.layout.activity_examination_point_introduce

    override fun createPresenter() {
    }

    override fun initViews() {
        initGoBack()
        setTitle("考点介绍")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWebView(view_content, view_progress_bar)
        setStatefulFlags(true, true, requestTag)
    }

    override fun getRequest(requestBuilder: Request.Builder, tag: Int): Request? {
        if (tag == requestTag) {
            // A missing extra becomes an empty id rather than a crash, and the request is still
            // built.
            val kaodianId = intent.getStringExtra(kaodianIdKey) ?: ""
            // The uid is added by plain string concatenation with "&".
            return QuickWorkUtils.buildGetRequest(
                requestBuilder,
                OkNetUrl.buildKaodianUrl(kaodianId) + "&uid=${SPUtils.getUid()}"
            )
        }
        return null
    }

    override fun registerStatefulLayout(statefulLayoutResIds: HashSet<Int>) {
        statefulLayoutResIds.add(R.id.statefulLayout)
    }

    override fun registerTagAndStatefulContact(tagAndStatefulLayoutResIds: HashMap<Int, Int>) {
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
            // string() consumes the body. A null body becomes "" and still goes through the same
            // parse and checks.
            val json = responseBody?.string() ?: ""
            val info = QuickWorkUtils.parseJson(json, ExaminationPointIntroduceBean::class.java)
            // Called with the raw JSON before the check, so it runs for every reply of this tag.
            // What it shows is decided inside QuickWorkUtils.
            QuickWorkUtils.showErrorMessage(this, json, false, "确定", null)
            // A null from checkResponse marks a failed reply. The bean, possibly null, still
            // travels in step1Result so step 2 can show its message.
            if (checkResponse(info, ExaminationPointIntroduceBean::class.java) == null) {
                step1Result.errorMessage = info
                // Step 2 compares against 1, so this -1 and any other value take its error path.
                return -1
            }
            // The content arrives URL-encoded, like the exam introduction's.
            info?.data?.info?.content?.also {
                // Decoded in place on the same bean, so step 2 reads ready HTML. URLDecoder also
                // turns "+" into a space.
                info.data?.info?.content = URLDecoder.decode(it, "UTF-8")
            }
            step1Result.errorMessage = info
            return 1
        }
        // Tags this activity does not own get 0.
        return 0
    }

    override fun onLoadStep2InUIThread(loadResultState: Int, tag: Int, step1Result: Step1Result) {
        if (tag != requestTag) return
        // as? gives null when the stored value is missing or of another type, and every read below
        // allows null.
        val bean = step1Result.errorMessage as? ExaminationPointIntroduceBean
        if (loadResultState != 1) {
            val message = bean?.message
            // A null or empty server message falls back to the local retry text.
            setStatefulMessage(
                R.id.statefulLayout,
                if (TextUtils.isEmpty(message)) "获取考点介绍异常，请重试" else message,
                tag
            )
            return
        }
        val info = bean?.data?.info
        // A null or empty page_title keeps the title set in initViews.
        bean?.data?.page_title?.takeUnless { it.isEmpty() }?.let { setTitle(it) }
        // Missing content still loads, as an empty page, so the web view never keeps stale HTML.
        view_content.loadDataWithBaseURL(null, info?.content ?: "", "text/html", "utf-8", null)
        // The bottom button shows only when the server names an activity to go to.
        if (info != null && !TextUtils.isEmpty(info.activity_name)) {
            view_action.visibility = View.VISIBLE
            view_action.text = info.activity_name
            // The listener captures this info, so a later successful load replaces it with the new
            // point's action.
            view_action.setOnClickListener { actionLink(info.action, info.action_id, info.activity_name) }
        } else {
            view_action.visibility = View.GONE
        }
        // The content state is shown only after the page and button are set up.
        showStatefulState(R.id.statefulLayout)
    }
}
