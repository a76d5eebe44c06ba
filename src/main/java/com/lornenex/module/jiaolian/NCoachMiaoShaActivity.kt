/*
 * Shows two swipeable tabs, each an NMiaoShaItemFragment, linked to a tab strip, and picks the
 * starting tab from the launching intent. The presenter comes from createPresenter and the layout
 * from getLayoutResId.
 */
package com.lornenex.module.jiaolian

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.module.jiaolian.fragment.NMiaoShaItemFragment
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityJiaolianMiaoshaBinding

class NCoachMiaoShaActivity : BaseDataBindActivity<ActivityJiaolianMiaoshaBinding, NCoachMiaoShaActivityView, NCoachMiaoShaActivityPresenter>(),NCoachMiaoShaActivityView {
    override fun getLayoutResId(): Int {
        return R.layout.activity_jiaolian_miaosha
    }

    override fun createPresenter() {
        presenter = NCoachMiaoShaActivityPresenter()
    }

    override fun initViews() {
        // Linking before the adapter exists works because TabLayout listens for the pager's
        // adapter changes and rebuilds its tabs when the adapter is set below.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.apply {
            adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return 2
                }

                override fun getItem(position: Int): Fragment {
                    var f = NMiaoShaItemFragment()
                    // Tab positions map to type strings one higher: position 0 gives "1", position
                    // 1 gives "2".
                    f.type = (position+1).toString()
                    return f
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return when (position) {
                        0 -> "限时秒杀"
                        1 -> "课程优惠"
                        else -> super.getPageTitle(position)
                    }
                }

            }
            // Only a curr extra equal to "2" opens the second tab; a missing or other value keeps
            // the first.
            if(intent.hasExtra("curr"))
            {
                intent.getStringExtra("curr")?.let{
                    if(it== "2")
                        currentItem = 1
                }

            }

        }
    }

    fun setActivityTitle(title: String) {
        this.setTitle(title)
    }
}
