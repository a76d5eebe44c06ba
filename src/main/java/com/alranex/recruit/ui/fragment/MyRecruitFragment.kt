/*
 * Hosts two child fragments, AlreadyResumeFragment and CollectionResumeFragment, in a ViewPager
 * with a SlidingTabLayout over it. The pages are not built in initViews but on the first time the
 * fragment becomes visible to the user. Views are found through a cached lookup that is delegated
 * to AndroidExtensionsImpl. The page-change callbacks and createPresenter have empty bodies.
 */
package com.alranex.recruit.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.alranex.recruit.R
import com.alranex.recruit.adapter.InnerPagerAdapter
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.view.RecruitView
import com.flyco.tablayout.SlidingTabLayout
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl

class MyRecruitFragment : BaseLazyFragment<RecruitView, RecruitPresenter>() , RecruitView , AndroidExtensions, ViewPager.OnPageChangeListener {

    companion object {
        const val CURRENTTAB = "currentTab"
    }

    private var mCurrentTab: Int = 0

    /**
     * The second title is fixed when the fragment is created, from SPUtils.isRole2(). Titles pair
     * with mFragments by index, so the order must match.
     */
    private val mTitles : Array<String> = arrayOf("已投简历" , if ( SPUtils.isRole2()) "已收藏简历" else "已收藏")

    /**
     * Filled in initView, with each page at the same index as its title in mTitles.
     */
    private val mFragments = ArrayList<Fragment>()

    private val androidExtensionsImpl = AndroidExtensionsImpl()

    /**
     * Passes the lookup to androidExtensionsImpl, which keeps found views per owner, so repeated
     * calls with the same id reuse one lookup.
     */
    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_my_resume
    }

    override fun initViews() {
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
    }
    private fun initView(){
        mCurrentTab = 0
        mFragments.add(AlreadyResumeFragment())
        mFragments.add(CollectionResumeFragment())

        val vpPage = R.id.vpPage
        // The adapter is set before setViewPager so the tab layout can read page titles from it.
        // The !! throws if the layout has no vpPage view.
        findViewByIdCached(this, vpPage, ViewPager::class.java)!!.adapter = InnerPagerAdapter(childFragmentManager,mFragments, mTitles)
        val tabLayout = findViewByIdCached(this, R.id.tabLayout, SlidingTabLayout::class.java)!!
        tabLayout.setViewPager(findViewByIdCached(this, vpPage, ViewPager::class.java))
    }

    override fun createPresenter() {

    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }



}
