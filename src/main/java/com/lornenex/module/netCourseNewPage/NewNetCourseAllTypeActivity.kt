/*
 * Activity that shows a banner, category tabs and a pager with one NetCourseAllTypeList per
 * category. initViews starts the activity presenter's fetch, and onCourseListLoaded then fills the
 * banner and rebuilds the fragments and pager adapter from course_type_data. Pull-to-refresh and
 * load-more are passed to the fragment on the current page. Fragments call requestPagerLayout
 * after their lists change.
 */
package com.lornenex.module.netCourseNewPage

import android.view.View
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.setDefAdView
import com.lornenex.common.setLin
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.sporteducation.databinding.ActivityNetCourseAllTypeBinding
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.ShareUtils

class NewNetCourseAllTypeActivity :
    BaseDataBindActivity<ActivityNetCourseAllTypeBinding, NewNetCourseAllTypeView, NewNetCourseAllTypePresenter>(),
    NewNetCourseAllTypeView {

    /**
     * Rebuilt on every onCourseListLoaded. fgs gives the pager and refresh callbacks a read-only view.
     */
    private val fragments = ArrayList<NetCourseAllTypeList>()

    val fgs: List<NetCourseAllTypeList>
        get() = fragments


    /**
     * Nothing happens until the presenter has set shareData.
     */
    private fun onShareClick(view: View) {
        presenter.shareData?.apply {
            ShareUtils.showShareDialog(this@NewNetCourseAllTypeActivity,this)
        }

    }

    override fun createPresenter() {
        presenter = NewNetCourseAllTypePresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_net_course_all_type

    override fun initViews() {
        presenter.getTopData()

        // The first callback reloads the current page's fragment and the second loads its next
        // page; getOrNull makes both no-ops before any fragments exist or while the current index
        // is out of range.
        binding.sl.setLin({
            fgs.getOrNull(binding.viewPager.currentItem)?.reLoad()

        }, {
            fgs.getOrNull(binding.viewPager.currentItem)?.loadNextPage()

        })

        binding.titleBar.rightView.setOnClickListener {
            onShareClick(it)

        }
        // Tab titles come from the pager adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun onCourseListLoaded(rsp: HigherEduCourseListRsp) {
        rsp.top_data?.apply {
            binding.xbanner.setDefAdView(this)
        }
        val courseTypeData = rsp.course_type_data

        courseTypeData?.apply {
            // Cleared before refilling so that a repeated load does not duplicate pages.
            fragments.clear()
            forEach {
                fragments.add(NetCourseAllTypeList().apply {
                    // Set before the fragment creates its presenter, which copies this value.
                    type = it.dict_value
                })
            }
            binding.viewPager.adapter = object : FragmentStatePagerAdapter(
                supportFragmentManager
            ) {
                override fun getItem(i: Int): NetCourseAllTypeList = fgs[i]
                override fun getPageTitle(position: Int): String {
                    // Fragments and titles are built from the same list, so position i refers to
                    // the same category in both.
                    return courseTypeData[position].dict_name ?: ""
                }

                override fun getCount(): Int {
                    return fgs.size
                }
            }

            // A limit equal to the page count keeps every category fragment alive while the user
            // switches tabs.
            binding.viewPager.offscreenPageLimit = fragments.size

            if (intent.hasExtra("index")) {
               // The index is read as a String extra; a missing or non-numeric value selects page
               // 0.
               binding.viewPager.currentItem =  intent.getStringExtra("index")?.toIntOrNull()?:0
            }

        }
    }

    // Re-measures the pager after a page's list content changed
    fun requestPagerLayout(){
        binding.viewPager.requestLayout()
    }

    override fun getIsDarkFone(): Boolean {
        return false
    }


}
