/*
 * Lists certificate courses in two tabs, all courses and purchased ones, using a ViewPager2 tied
 * to a TabLayout. Both fragments are created once with the activity and returned through getters.
 * The labels list sets the page count and the tab titles, while the fragments list supplies each
 * page by the same position.
 */
package com.lornenex.module.certificate.ui.activity

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.TabLayoutMediator
import com.lornenex.module.certificate.presenter.CertificatePresenter
import com.lornenex.module.certificate.ui.fragment.CertificateEducationAllListFg
import com.lornenex.module.certificate.ui.fragment.CertificateEducationMyBuyListFg
import com.lornenex.module.certificate.view.CertificateView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcZskcTabBinding

/**
 * 证书课程列表页
 */

class CertificateEducationListActivity :
    BaseDataBindActivity<AcZskcTabBinding, CertificateView, CertificatePresenter>(),
    CertificateView {

    /**
     * Built with the activity, so every createFragment call returns one of these two instances.
     */
    private val allListFragment = CertificateEducationAllListFg()
    private val myBuyListFragment = CertificateEducationMyBuyListFg()

    override fun getLayoutResId(): Int {
        return R.layout.ac_zskc_tab
    }

    override fun createPresenter() {
        presenter = CertificatePresenter()
    }

    override fun initViews() {

        val labels = listOf("全部课程", "我购买的")

        val fragments =
            listOf(getAllListFragment(), getMyBuyListFragment())

        // The page count comes from labels while pages are taken from fragments by index, so both
        // lists need the same length and order. A third label without a third fragment would throw
        // on position 2.
        binding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = labels.size

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        // attach() links tab selection and pager swipes, and labels[position] sets each tab's
        // title.
        TabLayoutMediator(binding.tab, binding.vp, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.text = labels[position]
            }
        }).attach()

    }


    fun getAllListFragment() = allListFragment
    fun getMyBuyListFragment() = myBuyListFragment

    companion object {}
}
