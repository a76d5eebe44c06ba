/*
 * Shows one TiYuShengFragment, flagged with setOrgMember(true), as the only page of a ViewPager,
 * hides the share button and finishes the screen on back. showHomeData adds nothing and defers to
 * the inherited handling.
 */
package com.lornenex.module.newvip

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.gone
import com.lornenex.module.newvip.bean.NewVipHomeRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcNewvipViphomeBinding

class NewJGVipHomeActivity :
        BaseDataBindActivity<AcNewvipViphomeBinding, NewVipHomeView, NewVipHomePresenter>(),
        NewVipHomeView {

    override fun createPresenter() {
        presenter = NewVipHomePresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_newvip_viphome
    }

    /**
     * Built once with the activity and returned from every getItem call, so the pager always holds
     * this same instance.
     */
    val fragment = TiYuShengFragment().apply { setOrgMember(true) }
    override fun initViews() {
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            // With a single page, getItem ignores its position.
            override fun getCount(): Int = 1

            override fun getItem(position: Int): Fragment = fragment
        }
        binding.shareButton.gone()
        binding.backButton.setOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun showHomeData(rsp: NewVipHomeRsp) {
        super.showHomeData(rsp)
    }
}
