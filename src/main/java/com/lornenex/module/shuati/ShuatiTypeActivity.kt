/*
 * Shows one ShuatiCourseDetailFragment tab per entry of zj_st_list from
 * ShuatiTypeActivityPresenter, and passes refresh and load-more gestures to the fragment on
 * screen. initViews has to hand the typeid extra to the presenter before its ON_CREATE fetch reads
 * it. showCourseTypes builds the pages and the adapter, then jumps to the tab whose action_id
 * matches the "type" extra.
 */
package com.lornenex.module.shuati

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.setLin
import com.lornenex.module.shuati.bean.ShuaTiCourseTypeRsp
import com.lornenex.module.shuati.fragment.ShuatiCourseDetailFragment
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcShuatiTypeBinding

class ShuatiTypeActivity :
    BaseDataBindActivity<AcShuatiTypeBinding, ShuatiTypeActivityView, ShuatiTypeActivityPresenter>(),
    ShuatiTypeActivityView {
    /**
     * Stays null when the extra is absent, and no tab is preselected in that case.
     */
    private var selectedType: String? = null

    override fun createPresenter() {
        presenter = ShuatiTypeActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_shuati_type
    }

    override fun initViews() {
        if (intent.hasExtra("type"))
            selectedType = intent.getStringExtra("type")
        // A missing extra becomes an empty type id, which is still sent to the server.
        presenter.setTypeId(intent.getStringExtra("typeid") ?: "")
        binding.tabs.setupWithViewPager(binding.viewPager)
        // Keeps up to ten pages on either side alive, so switching tabs keeps each fragment's
        // loaded state.
        binding.viewPager.offscreenPageLimit = 10
        binding.refreshLayout.setLin({
            // getOrNull makes a pull before any pages exist, or past the end, do nothing rather
            // than throw.
            fragments.getOrNull(binding.viewPager.currentItem)?.reLoad()
        },{
            fragments.getOrNull(binding.viewPager.currentItem)?.next()
        })
    }

    /**
     * Index i holds the fragment for zj_st_list[i], so the adapter's titles and items line up.
     */
    val fragments = mutableListOf<ShuatiCourseDetailFragment>()

    override fun showCourseTypes(data: ShuaTiCourseTypeRsp) {
        data.title?.run {
            title = this
        }
        data.zj_st_list?.let { list ->
            list.forEach {
                val fragment = ShuatiCourseDetailFragment()
                fragment.type = it.action_id ?: ""
                fragments.add(fragment)
            }
            binding.viewPager.adapter =
                object : FragmentStatePagerAdapter(supportFragmentManager) {
                    override fun getPageTitle(position: Int): String? {
                        return list[position].type_name
                    }

                    override fun getCount(): Int {
                        return fragments.size
                    }

                    override fun getItem(position: Int): Fragment {
                        return fragments[position]
                    }
                }
            // If several entries match, the last one wins; if none match, the pager stays on the
            // first tab.
            if (selectedType != null)
                list.forEachIndexed { index, shuaTiTypeListChild ->
                    if (shuaTiTypeListChild.action_id == selectedType) {
                        binding.viewPager.currentItem = index
                    }
                }
        }
    }
}
