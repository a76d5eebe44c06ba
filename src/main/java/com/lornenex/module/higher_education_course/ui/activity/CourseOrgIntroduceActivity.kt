/*
 * Shows an organization's introduction screen: the organization id comes from the launching
 * intent, the presenter is asked for the organization's data, and getOrgDataSuccess fills the
 * header with the title, cover, name and intro. Below the header, three fragments for courses,
 * comments and teachers share one container. They are added once, and selectTab shows one, hides
 * the other two and recolors the tab labels and indicators. The course and comment fragments
 * report their counts back through listener callbacks, which write into the tab count views.
 */
package com.lornenex.module.higher_education_course.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.higher_education_course.ui.fragment.CourseListFragment
import com.lornenex.module.higher_education_course.ui.fragment.TeacherListFragment
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.ixvalor.multi_platform_net_course.net_course_teacher.NetCourseJigouBean
import com.ixvalor.multi_platform_net_course.net_course_teacher.NetCourseTeacherPresenter
import com.ixvalor.multi_platform_net_course.net_course_teacher.NetCourseTeacherView
import com.ixvalor.multi_platform_net_course.net_course_video.introduce.CommentFragment

/**
 * Acts as the presenter's view and as the count listener for both the course list and comment
 * fragments.
 */
class CourseOrgIntroduceActivity : RootActivity<NetCourseTeacherView, NetCourseTeacherPresenter>(),
    NetCourseTeacherView, CourseListFragment.OnCourseNumListener,CommentFragment.OnNumListener {

    companion object {}

    private lateinit var mCourseListFragment: CourseListFragment
    private lateinit var mCommentFragment: CommentFragment
    private lateinit var mTeacherListFragment: TeacherListFragment

    private lateinit var mFragmentManager: FragmentManager
    private lateinit var mFragmentTransaction: FragmentTransaction

    /**
     * Stays null until the presenter callback runs, so the click handlers below do nothing before
     * the data arrives.
     */
    private var orgData: NetCourseJigouBean? = null
    /**
     * Falls back to an empty string when the extra is missing, and that value is still passed to
     * the presenter and to every fragment.
     */
    private var orgId: String = ""

    private fun initListener() {

        // The cover image forwards its action only when the action text is non-empty.
        findViewById<RoundImageView>(R.id.ivOrgIcon).setOnClickListener {
            orgData?.jigou_data?.let {
                if (TextUtils.isEmpty(it.action)) {
                    return@setOnClickListener
                }
                FocusLink.handleAction(this@CourseOrgIntroduceActivity, it.action, it.action_id,it.action_text)
            }
        }
        // This click has no empty check of its own; getOrgDataSuccess makes this view visible only
        // when the action is non-empty.
        findViewById<ImageView>(R.id.ivSpace).setOnClickListener {
            orgData?.jigou_data?.let {

                FocusLink.handleAction(this@CourseOrgIntroduceActivity, it.action, it.action_id,it.action_text)
            }
        }
        // The tabs map to indices 0, 1 and 2, which stand for courses, comments and teachers in
        // selectTab.
        findViewById<LinearLayout>(R.id.llTab1).setOnClickListener {
            selectTab(0)
        }
        findViewById<LinearLayout>(R.id.llTab2).setOnClickListener {
            selectTab(1)
        }

        findViewById<LinearLayout>(R.id.llTab3).setOnClickListener {
            selectTab(2)
        }
        // The title bar id comes from another module's R class; only the left button has behavior,
        // which closes the screen.
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {
            }

            override fun onTitleClick(v: View?) {
            }
        })
    }

    private fun initFragments() {
        mFragmentManager = supportFragmentManager
        mFragmentTransaction = mFragmentManager.beginTransaction()

        // Each fragment is looked up by its tag first, so instances the fragment manager restored
        // after recreation are reused instead of duplicated; new instances receive orgId.
        mCourseListFragment = mFragmentManager.findFragmentByTag("f1") as? CourseListFragment ?: CourseListFragment.newInstance("", orgId)
        mCommentFragment = mFragmentManager.findFragmentByTag("f2") as? CommentFragment ?: CommentFragment.newInstance("", "", orgId, true)
        mTeacherListFragment = mFragmentManager.findFragmentByTag("f3") as? TeacherListFragment ?: TeacherListFragment.newInstance(orgId)

        // A fragment is added only when it is not already attached, so a restored fragment is not
        // added to the container twice.
        if (!mCourseListFragment.isAdded) mFragmentTransaction.add(R.id.vpPages, mCourseListFragment, "f1")
        if (!mCommentFragment.isAdded) mFragmentTransaction.add(R.id.vpPages, mCommentFragment, "f2")
        if (!mTeacherListFragment.isAdded) mFragmentTransaction.add(R.id.vpPages, mTeacherListFragment, "f3")
        // All three fragments are hidden in this commit, and selectTab(0) then shows the course
        // list in a separate transaction.
        mFragmentTransaction.hide(mCommentFragment).hide(mTeacherListFragment).hide(mCourseListFragment).commit()
        selectTab(type = 0)
    }

    /**
     * A type outside 0 to 2 changes nothing, and each valid branch commits its own hide and show
     * transaction.
     */
    private fun selectTab(type: Int) {
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.tvCourseTabView).setTextColor(resources.getColor(R.color._3783D4))
                findViewById<TextView>(R.id.tvMsgTab).setTextColor(resources.getColor(R.color._303133))
                findViewById<TextView>(R.id.tvTearchListTab).setTextColor(resources.getColor(R.color._303133))

                setTabIndicator(findViewById<TextView>(R.id.tvCourseTabView), R.drawable.bg_course_heighter_bottom_line)
                setTabIndicator(findViewById<TextView>(R.id.tvMsgTab), 0)
                setTabIndicator(findViewById<TextView>(R.id.tvTearchListTab), 0)
                mFragmentManager.beginTransaction().hide(mCommentFragment).hide(mTeacherListFragment).show(mCourseListFragment).commit()
            }
            1 -> {
                findViewById<TextView>(R.id.tvCourseTabView).setTextColor(resources.getColor(R.color._303133))
                findViewById<TextView>(R.id.tvMsgTab).setTextColor(resources.getColor(R.color._3783D4))
                findViewById<TextView>(R.id.tvTearchListTab).setTextColor(resources.getColor(R.color._303133))

                setTabIndicator(findViewById<TextView>(R.id.tvTearchListTab), 0)
                setTabIndicator(findViewById<TextView>(R.id.tvMsgTab), R.drawable.bg_course_heighter_bottom_line)
                setTabIndicator(findViewById<TextView>(R.id.tvCourseTabView), 0)
                mFragmentManager.beginTransaction().hide(mCourseListFragment).hide(mTeacherListFragment).show(mCommentFragment).commit()
            }
            2 -> {
                findViewById<TextView>(R.id.tvCourseTabView).setTextColor(resources.getColor(R.color._303133))
                findViewById<TextView>(R.id.tvMsgTab).setTextColor(resources.getColor(R.color._303133))
                findViewById<TextView>(R.id.tvTearchListTab).setTextColor(resources.getColor(R.color._3783D4))

                setTabIndicator(findViewById<TextView>(R.id.tvCourseTabView), 0)
                setTabIndicator(findViewById<TextView>(R.id.tvMsgTab), 0)
                setTabIndicator(findViewById<TextView>(R.id.tvTearchListTab), R.drawable.bg_course_heighter_bottom_line)
                mFragmentManager.beginTransaction().hide(mCourseListFragment).hide(mCommentFragment).show(mTeacherListFragment).commit()
            }
        }
    }


    // res == 0 shows the empty bottom line instead of the indicator
    private fun setTabIndicator(tv: TextView, res: Int) {
        // A zero res never reaches getDrawable, because zero is not a valid resource id.
        if (res == 0) {
            // The intrinsic-bounds variant sizes the placeholder drawable automatically, so it
            // needs no setBounds call.
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, resources.getDrawable(R.drawable.bg_course_heighter_bottom_line_null))
            return
        }
        val drawable = resources.getDrawable(res)
        // setCompoundDrawables uses the drawable's current bounds, so without this call the
        // indicator would be drawn with no size.
        drawable.setBounds(
            0, 0, drawable.minimumWidth,
            drawable.minimumHeight
        )
        tv.setCompoundDrawables(null, null, null, drawable)
    }

    /**
     * The count string from the comment fragment is shown exactly as it was received.
     */
    override fun onCommentCountChanged(count: String) {
        findViewById<TextView>(R.id.tvMsgNum).text = count
    }

    override fun createPresenter() {
        presenter = NetCourseTeacherPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_course_org_introduce

    override fun onCourseCountChanged(count: String) {
        findViewById<TextView>(R.id.tvCourseNum).text = count
    }

    override fun getOrgDataSuccess(rsp: NetCourseJigouBean) {
        super.getOrgDataSuccess(rsp)
        orgData = rsp
        // A null jigou_data or a null action both become empty here, which hides ivSpace.
        val action = rsp.jigou_data?.action ?: ""
        if (TextUtils.isEmpty(action)) {
            findViewById<ImageView>(R.id.ivSpace).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.ivSpace).visibility = View.VISIBLE

        }
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setTitle(rsp.title ?: "")
        rsp.jigou_data?.let {
            // A null cover becomes an empty URL passed to the image loader, and null name or intro
            // fields clear their text views.
            val headUrl = it.cover ?: ""
            GlideUtils.loadImageFromFragmentActivity(this@CourseOrgIntroduceActivity, headUrl, findViewById<RoundImageView>(R.id.ivOrgIcon))
            findViewById<TextView>(R.id.tvOrgName).text = it.realname ?: ""
            findViewById<TextView>(R.id.tvOrgIntercept).text = it.intro ?: ""
        }
    }

    /**
     * orgId is read before the data request and before initFragments, because both use it.
     * Listeners are attached last, so a tab click cannot reach the lateinit fragment fields before
     * they are set.
     */
    override fun initViews() {
        screeningActivity()
        defaultImmersionBar()
        orgId = intent.getStringExtra("jigouid") ?: ""
        presenter.getCourseOrgData(orgId, true)
        initFragments()
        initListener()
    }
}
