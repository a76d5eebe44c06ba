/*
 * Shows the user's course list as two tab pages, one fragment per status value "Y" and "N", both
 * filtered by the "touid" extra. Titles and fragments are built in the same order, so tab index i
 * always maps to fragment i. The selected tab's title uses the sp_16 dimension and the others
 * sp_15, both at setup and on every selection. Fragments report share data through
 * FragmentInteraction, and the share button does nothing until some has arrived.
 */
package com.lornenex.module.course.ui

import android.util.TypedValue
import android.widget.TextView
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.module.course.presenter.CourseListPresenter
import com.lornenex.module.course.view.CourseListView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.ShareUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_my_course_list.*

class MyCourseListActivity : RootActivity<CourseListView, CourseListPresenter>(), MyCourseListFragment.FragmentInteraction {

    // Null until a fragment reports share data, so an early tap on the share button is ignored.
    private var shareData: ShareBean? = null

    private val fragments = ArrayList<androidx.fragment.app.Fragment>()

    // The when in initViews matches these exact strings, so changing a title without changing that
    // mapping leaves its tab with no fragment.
    private val tabTitles = arrayOf("上架", "下架")

    private var touid = ""

    companion object {}

    override fun getLayoutResId(): Int = R.layout.activity_my_course_list

    override fun createPresenter() {
    }

    override fun initViews() {
        touid = intent?.getStringExtra("touid").toString()

        defaultImmersionBar()
        initListener()

        // Fills fragments in title order: index 0 gets status "Y" and index 1 gets "N".
        for (i in tabTitles.indices){
            when(tabTitles[i]) {
                "上架" -> {
                    fragments.add(MyCourseListFragment.newInstance("Y",touid))
                }
                "下架" -> {
                    fragments.add(MyCourseListFragment.newInstance("N",touid))
                }
            }
        }

        // Must run after the fragments are added, because the tab layout pairs titles with
        // fragments by index.
        tab_layout.setViewPager(vp_page, tabTitles, this, fragments)

        // Index 0 is styled as selected here because the pager starts on the first page.
        for (i in tabTitles.indices){
            if (i == 0){
                tab_layout.getTitleView(i)?.let { setTabTextSize(it, com.lornenex.gdmap.R.dimen.sp_16) }
            }else{
                tab_layout.getTitleView(i)?.let { setTabTextSize(it, com.lornenex.gdmap.R.dimen.sp_15) }
            }
        }
    }

    private fun initListener(){

        tv_add_course.setOnClickListener {
            startCourseAddNewActivity()
        }

        bar_right_img.setOnClickListener {
            shareData?.let { it1 ->
                ShareUtils.showShareDialog(this,it1)
            }
        }

        iv_finish.setOnClickListener {
            finish()
        }

        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                for (i in tabTitles.indices){
                    if (position == i){
                        tab_layout.getTitleView(i)?.let { setTabTextSize(it, com.lornenex.gdmap.R.dimen.sp_16) }
                    }else{
                        tab_layout.getTitleView(i)?.let { setTabTextSize(it, com.lornenex.gdmap.R.dimen.sp_15) }
                    }
                }
            }
            override fun onTabReselect(position: Int) {
            }

        })

    }

    // Sets the text size in pixels from the given dimension resource
    private fun setTabTextSize(view: TextView, size: Int) {
        // getDimensionPixelSize already converts to whole pixels, and COMPLEX_UNIT_PX keeps
        // setTextSize from scaling the value a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(size).toFloat())
    }

    // Each list response overwrites this field, so the share dialog uses whichever fragment
    // reported last.
    override fun onShareDataReceived(shareData: ShareBean) {
        this.shareData = shareData
    }

}
