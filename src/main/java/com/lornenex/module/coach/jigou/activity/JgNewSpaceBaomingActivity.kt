/*
 * Shows a three-tab sign-up list screen with a province picker and a share button. On start it
 * takes the province from the stored location, if there is one, and then asks the presenter for
 * the province list. The presenter's success path calls showEmptyState, which fills in a default
 * only when no province was set. Every province change writes presenter.province, cityText and
 * selectedProvince together. Share asks the pager adapter for the fragment on the current tab and
 * shares its data.
 */
package com.lornenex.module.coach.jigou.activity

import android.view.View
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.MutableLiveData
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.showOptionsPicker
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityNewjgSpaceBaomingBinding
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean
import com.lornenex.sporteducation.utils.ShareUtils

class JgNewSpaceBaomingActivity : BaseDataBindActivity<ActivityNewjgSpaceBaomingBinding,
        JgNewSpaceBaomingActivityView, JgNewSpaceBaomingActivityPresenter>(), JgNewSpaceBaomingActivityView {

    override fun getLayoutResId() = R.layout.activity_newjg_space_baoming
    //当前选择的省份
    val selectedProvince = MutableLiveData<String>()

    /**
     * Order must match getPageTitle: position 0 is "1", 1 is "2", 2 is "3". Share reads this list
     * through the adapter at the pager's current index.
     */
    val fragments = arrayListOf(
        JgNewSpaceBaoMingItemFragment.newInstance("1"),
        JgNewSpaceBaoMingItemFragment.newInstance("2"),
        JgNewSpaceBaoMingItemFragment.newInstance("3")
    )

    private val pagerAdapter: FragmentStatePagerAdapter =
        object : FragmentStatePagerAdapter(supportFragmentManager) {
            // Returns the kept instances for pages the pager creates fresh.
            override fun getItem(position: Int): JgNewSpaceBaoMingItemFragment {
                return fragments[position]
            }

            // Positions outside 0..2 get an empty title. Because getCount is tied to
            // fragments.size, that can only happen if the list grows.
            override fun getPageTitle(position: Int): String {
                return when (position) {
                    0 -> "体验课"
                    1 -> "测评现场"
                    2 -> "技能等级考试"
                    else -> ""
                }
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }

    override fun initViews() {
        noStatusImmersionBar(false, true)
        // Linking the tabs before the adapter is set still works, because TabLayout rebuilds its
        // tabs when the pager later gets its adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.cityText.setOnClickListener {
            showProvincePicker(it)
        }
        // Setting the province before getCity matters. showEmptyState only fills in a default
        // while presenter.province is still empty, so a stored location survives the list load.
        val locationBean = getLocalLocationBean()
        if (locationBean != null) {
            presenter.province = locationBean.province
            binding.cityText.text = locationBean.province
            selectedProvince.value = locationBean.province
        }
        presenter.getCity()
        binding.viewPager.adapter = pagerAdapter
    }

    private fun showProvincePicker(view: View) {
        showOptionsPicker(presenter.provinces) { options1Items, _ ->
            binding.cityText.setText(options1Items)
            presenter.province = options1Items
            selectedProvince.value = options1Items
        }
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // instantiateItem returns the fragment already attached at currentItem, or creates one
        // through getItem, so the cast sees one of the item fragments.
        ShareUtils.showShareDialog(this, (pagerAdapter.instantiateItem(binding.viewPager, binding.viewPager.currentItem) as JgNewSpaceBaoMingItemFragment).getShareData())
    }

    override fun showEmptyState() {
        // When called from getCity's success path, provinces[0] is 全国. Example: with no stored
        // location and provinces [全国, A], all three targets become 全国.
        if (presenter.province == "") {
            presenter.province = presenter.provinces[0]
            selectedProvince.value = presenter.provinces[0]
            binding.cityText.text = presenter.provinces[0]
        }

    }

    override fun createPresenter() {
        presenter = JgNewSpaceBaomingActivityPresenter()
    }
}
