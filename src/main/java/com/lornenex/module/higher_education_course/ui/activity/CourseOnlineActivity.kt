/*
 * Hosts four fragment pages in a ViewPager with a sliding tab strip above them. onCreate calls
 * screeningActivity and sets the immersion bar, then builds the tabs and wires the title bar. The
 * fragment list and the title array are paired by index, so their order must match.
 */
package com.lornenex.module.higher_education_course.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lornenex.baselib.common.activity.RootTitleActivity
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.higher_education_course.ui.fragment.CommentOnlineFragment
import com.lornenex.module.higher_education_course.ui.fragment.CourseOnlineListFragment
import com.lornenex.module.higher_education_course.ui.fragment.LearningRecordFragment
import com.lornenex.module.higher_education_course.ui.fragment.ViewCourseOnlineFragment
import com.lornenex.sporteducation.R
import com.flyco.tablayout.SlidingTabLayout

class CourseOnlineActivity : RootTitleActivity() {

    /**
     * Filled once in initTabs; entry i is the page for tabTitles[i].
     */
    private val fragments = arrayListOf<Fragment>()
    /**
     * Tab labels in page order: purchase, learning record, comments, browsing.
     */
    private val tabTitles = arrayOf("购买", "学习记录", "评论", "浏览")

    override fun getLayoutResId(): Int = R.layout.activity_course_online

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screeningActivity()
        defaultImmersionBar()
        initTabs()
        initListener()
    }

    private fun initListener(){
        // Only the left button does anything and closes the screen; title and right clicks are
        // ignored.
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }

        })
    }
    private fun initTabs(){
        // The order here must match tabTitles: list, learning record, comment, browsing.
        fragments.add(CourseOnlineListFragment.newInstance())
        fragments.add(LearningRecordFragment.newInstance())
        fragments.add(CommentOnlineFragment.newInstance())
        fragments.add(ViewCourseOnlineFragment.newInstance())
        // The tab layout builds the pager's adapter from these fragments, using the activity's
        // fragment manager, and labels each page with the title at the same index.
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(
            findViewById<ViewPager>(R.id.vpPages),
            tabTitles,
            this,
            fragments
        )
    }
}
