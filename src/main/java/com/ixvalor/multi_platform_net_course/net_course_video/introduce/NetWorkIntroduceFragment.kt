/*
 * Shows a course's introduction page: an organisation header, a two-column grid of teachers, and a
 * full-width footer holding the course target text and an HTML description web view. initViews
 * builds the list and the footer, and it must run before bindCourseData. bindCourseData fills each
 * part from one NetCourseDataBean and shows or hides each section depending on whether its data is
 * empty. Clicks on the organisation logo or on a teacher both go through the routed focus-link
 * service, passing either the stored organisation teacher id or the clicked teacher's id.
 * onDestroyView stops and destroys the footer web view once it exists.
 */
package com.ixvalor.multi_platform_net_course.net_course_video.introduce

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.arouter.FocusLinkInterface
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.isActivityInvalid
import com.lornenex.baselib.widget.MyWebView
import com.ixvalor.multi_platform_net_course.R
import com.ixvalor.multi_platform_net_course.net_course_video.IntroduceTeacherCallback
import com.ixvalor.multi_platform_net_course.net_course_video.IntroduceTeacherItemBean
import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseDataBean
import kotlinx.android.synthetic.main.fragment_net_work_introduce.*

open class NetWorkIntroduceFragment : RootFragment<IBaseView, BasePresenter<IBaseView>>(),
    IntroduceTeacherCallback {

    private var teacherAdapter: TeacherListAdapter? = null
    // Organisation id taken from the last bound data; it stays empty until bindCourseData runs, so
    // an earlier logo click passes an empty id.
    private var teacherId: String = ""
    // Backing list shared with the adapter and the span lookup; it is refilled in place rather
    // than replaced, so both keep seeing the same contents.
    private val teacherList: ArrayList<IntroduceTeacherItemBean> = arrayListOf()
    private val extraData = mutableMapOf<String, Any>()

    companion object {
        fun newInstance() = NetWorkIntroduceFragment()
    }

    override fun createPresenter() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_net_work_introduce
    }

    override fun initViews() {
        // The service is looked up on each click; if the router returns null, the click does
        // nothing.
        ivOrgLogo.setOnClickListener {
            val focusInterface =
                ARouter.getInstance().build("/service/focus_link").navigation() as FocusLinkInterface?
            if (focusInterface != null) {
                focusInterface.handleFocusLink(activity, "CourseOrgIntroduceActivity", teacherId, "")
            }

        }
        setupViews()
    }

    // Views from the inflated footer, assigned in setupViews; reading them before initViews has
    // run throws, because they are lateinit.
    private lateinit var webCourseIntroduce: MyWebView
    private lateinit var courseTargetDetailView: TextView
    private lateinit var courseIntroduceTitleView: TextView
    private lateinit var courseTargetTitleView: TextView

    private fun setupViews() {
        teacherAdapter = TeacherListAdapter(R.layout.item_course_introduce_teacher_holder, teacherList)
        rv_teacher_list.apply {
            adapter = teacherAdapter
            isNestedScrollingEnabled = false
            val glm = GridLayoutManager(activity, 2)
            // Positions below teacherList.size are teachers and take one of the two spans;
            // anything after that, which is the footer, takes both. With 3 teachers, positions 0
            // to 2 fill a two-then-one grid and position 3 spans the full width.
            glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position <= teacherList.size - 1) {
                        1
                    } else {
                        2
                    }
                }

            }
            layoutManager = glm
        }
        teacherAdapter?.setOnItemClickListener { _, _, position ->
            onTeacherItemClick(position)
        }
        // The footer is added after the adapter is attached, so it sits below all teacher rows.
        val headView = View.inflate(activity, R.layout.layout_webview, null)
        webCourseIntroduce = headView.findViewById(R.id.web_course_introduce)
        courseTargetDetailView = headView.findViewById(R.id.tvCourseMubDeatia)
        courseIntroduceTitleView = headView.findViewById(R.id.tv_course_introduce_title)
        courseTargetTitleView = headView.findViewById(R.id.tvCourseMub);
        setupWebView(webCourseIntroduce)
        teacherAdapter?.addFooterView(headView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        webView.configureWebView()
    }

    override fun onDestroyView() {
        // Guards against onDestroyView running when initViews never assigned the web view.
        if (::webCourseIntroduce.isInitialized) {
            webCourseIntroduce.stopLoading()
            webCourseIntroduce.destroy()
        }
        super.onDestroyView()
    }

    fun bindCourseData(bean: NetCourseDataBean) {
        // Stops before loading images or touching views when the host activity is no longer
        // usable.
        if (isActivityInvalid(activity)) {
            return
        }
        GlideApp.with(activity)
            .load(bean.jigou_data?.cover ?: "")
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.zhan_news_new)
            .into(ivOrgLogo)
        tvOrgName?.text = bean.jigou_data?.realname ?: ""
        // The whole organisation group is hidden when the name is null or empty, whatever the
        // cover holds.
        if (TextUtils.isEmpty(bean.jigou_data?.realname ?: "")) {
            jigouGroup?.visibility = View.GONE
        } else {
            jigouGroup?.visibility = View.VISIBLE
        }
        teacherId = bean.jigou_data?.teacher_id ?: ""


        bean.course_price

        courseTargetDetailView.text = bean.course_target ?: ""
        // Title and detail are toggled together so a heading never shows without its text.
        if (TextUtils.isEmpty(bean.course_target ?: "")) {
            courseTargetTitleView.visibility = View.GONE
            courseTargetDetailView.visibility = View.GONE
        } else {
            courseTargetTitleView.visibility = View.VISIBLE
            courseTargetDetailView.visibility = View.VISIBLE
        }
        // The page is loaded only when a URL exists; otherwise the web view is hidden but keeps
        // any page loaded earlier.
        if (TextUtils.isEmpty(bean.course_content_url ?: "")) {
            webCourseIntroduce.visibility = View.GONE
            courseIntroduceTitleView.visibility = View.GONE
        } else {
            webCourseIntroduce.visibility = View.VISIBLE
            courseIntroduceTitleView.visibility = View.VISIBLE
            webCourseIntroduce.loadUrl(bean.course_content_url ?: "")
        }
        val teacherData = bean.teacher_data
        // A null teacher list leaves the previous teachers in place, while an empty list clears
        // them.
        if (teacherData != null) {
            teacherList.clear()
            teacherList.addAll(teacherData)
            teacherAdapter?.notifyDataSetChanged()
        }
        // Checked after the update so the heading follows the list actually shown.
        if (teacherList.isNotEmpty()) {
            tv_course_teacher_title?.visibility = View.VISIBLE
        } else {
            tv_course_teacher_title?.visibility = View.GONE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun WebView.configureWebView() {
        this.settings.apply {
            this.setSupportZoom(true)
            this.allowFileAccess = true
            this.domStorageEnabled = true
            this.javaScriptEnabled = true
            this.builtInZoomControls = true
            this.loadWithOverviewMode = true
            this.setGeolocationEnabled(true)
            this.setSupportMultipleWindows(false)
            this.textSize = WebSettings.TextSize.SMALLER
            this.javaScriptCanOpenWindowsAutomatically = true
            this.pluginState = WebSettings.PluginState.ON_DEMAND
            this.setRenderPriority(WebSettings.RenderPriority.HIGH);
            this.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            this.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            this.setDatabasePath(context.getDir("databases", Context.MODE_PRIVATE).path)
            this.setGeolocationDatabasePath(
                context.getDir(
                    "geolocation",
                    Context.MODE_PRIVATE
                ).path
            )
        }
    }

    override fun onTeacherItemClick(position: Int) {
        // position indexes teacherList directly, matching the span lookup's rule that teacher rows
        // come first.
        val bean = teacherList[position]
        val focusInterface =
            ARouter.getInstance().build("/service/focus_link").navigation() as FocusLinkInterface?
        if (focusInterface != null) {
            // A missing teacher id is sent as an empty string.
            focusInterface.handleFocusLink(activity, "CourseTeacherIntroduceActivity", bean.teacher_id ?: "", "")
        }
    }
}
