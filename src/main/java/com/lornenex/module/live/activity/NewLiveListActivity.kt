/*
 * Shows a tabbed list of live categories: the presenter fetches the categories and calls
 * setTitles, which builds one fragment per category, picks the tab mode and attaches a pager
 * adapter over that list. Pull-to-refresh and load-more are forwarded to whichever fragment is on
 * the current page. A title-bar button flips showType between 1 and 2, and its observer swaps the
 * right icon to match.
 */
package com.lornenex.module.live.activity

import android.view.View
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.MutableLiveData
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.setLin
import com.lornenex.module.live.bean.LiveListRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcLiveListBinding
import com.google.android.material.tabs.TabLayout

class NewLiveListActivity : BaseDataBindActivity<AcLiveListBinding, NewLiveListActivityView, NewLiveListActivityPresenter>(),
    NewLiveListActivityView {

    /**
     * Pages in tab order; only setTitles fills this list, and the adapter reads it by position.
     */
    val fgs = mutableListOf<NewLiveListFragmnet>()
    override fun createPresenter() {
        presenter = NewLiveListActivityPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.ac_live_list

    override fun initViews() {
        binding.titleBar.setRightIcon(R.drawable.ic_live_qiehuan_1)
        binding.tabs.setupWithViewPager(binding.viewPager)

        // getOrNull makes both callbacks do nothing while no page exists yet, such as before the
        // category list arrives.
        binding.refreshLayout.setLin({
            fgs.getOrNull(binding.viewPager.currentItem)?.reLoad()
        }, {
            fgs.getOrNull(binding.viewPager.currentItem)?.next()
        })
        binding.viewPager.offscreenPageLimit = 1

        // A missing extra becomes an empty string, which the presenter treats as no target user.
        presenter.toUid = intent.getStringExtra("touid") ?: ""

        showType.observe(this) { type ->
            if (type == 1) {
                binding.titleBar.setRightIcon(R.drawable.ic_live_qiehuan_1)
            } else {
                binding.titleBar.setRightIcon(R.drawable.ic_live_qiehuan_2)
            }
        }
        showType.value = 1
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // Anything other than 1, including an unset value, switches to 1, and 1 switches to 2.
        if (showType.value != 1) {
            showType.value = 1
        } else {
            showType.value = 2
        }
    }
    val showType = MutableLiveData<Int>()
    override fun setTitles(it: List<LiveListRsp.LiveTypeData>) {
        it.forEach {
            val f = NewLiveListFragmnet()
            f.title = it.dict_name ?: ""
            f.type = it.dict_value ?: ""
            f.touid = presenter.toUid
            fgs += f
        }
        // Example: 3 categories give fixed tabs, while 6 give scrollable tabs.
        if (fgs.size <= 4) {
            binding.tabs.tabMode = TabLayout.MODE_FIXED
        } else {
            binding.tabs.tabMode = TabLayout.MODE_SCROLLABLE
        }
        binding.viewPager.adapter = pageAdap
    }

    val pageAdap: FragmentStatePagerAdapter by lazy {
        object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = fgs.size

            override fun getPageTitle(position: Int): CharSequence? = fgs[position].title

            override fun getItem(position: Int): NewLiveListFragmnet = fgs[position]
        }
    }
}
