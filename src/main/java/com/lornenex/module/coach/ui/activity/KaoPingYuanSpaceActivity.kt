/*
 * Shows an assessor's space screen: a two-page ViewPager2 holding history and student fragments,
 * linked to a tab bar, plus a header card filled from KaoPingYuanInfoRsp. initViews builds the
 * adapter and attaches the TabLayoutMediator. bindInfo sets the title and, when top_user_data is
 * present, fills the card's images, text and icon drawables, and makes a tap open the linked
 * action.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.TabLayoutMediator
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.coach.model.JiFenInfoData
import com.lornenex.module.coach.model.KaoPingYuanInfoRsp
import com.lornenex.module.coach.ui.fragment.FgKaoPingYuanLiShi
import com.lornenex.module.coach.ui.fragment.FgKaoPingYuanXueYuan
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcKaopingyuanInfoBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.google.android.material.tabs.TabLayout

class KaoPingYuanSpaceActivity :
    BaseDataBindActivity<AcKaopingyuanInfoBinding, KaoPingYuanSpaceActivityView, KaoPingYuanSpaceActivityPresenter>(),
    KaoPingYuanSpaceActivityView {

    /**
     * Held as fields and returned by createFragment: position 0 gives historyFragment and any
     * other position gives studentFragment.
     */
    val historyFragment = FgKaoPingYuanLiShi()
    val studentFragment = FgKaoPingYuanXueYuan()

    override fun createPresenter() {
        presenter = KaoPingYuanSpaceActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_kaopingyuan_info
    }

    override fun initViews() {
        binding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return if (position == 0) historyFragment else studentFragment
            }

            // Must agree with setTabTitle and createFragment, which both treat index 0 as history
            // and everything else as students.
            override fun getItemCount(): Int = 2
        }

        TabLayoutMediator(binding.tab, binding.vp, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                setTabTitle(tab, position)
            }
        }).attach()
    }

    private fun setTabTitle(tab: TabLayout.Tab, i: Int) {
        // Any index other than 0 gets the student title.
        tab.text = if (i == 0) "历史测评" else "测评学员"
    }

    private fun onTopUserClick(data: JiFenInfoData, v: View) {
        // The clicked view is not used; only the data's action fields reach actionLink.
        actionLink(this, data.action, data.action_id, data.action_text)
    }

    fun bindInfo(info: KaoPingYuanInfoRsp) {
        binding.titleBar.setTitle(info.title.orEmpty())

        // When top_user_data is null, the card keeps its old contents and gets no click listener.
        info.top_user_data?.let { data ->
            binding.includedItem.root.setOnClickListener {  onTopUserClick(data, it) }

            binding.includedItem.apply {
                // The more icon is always hidden on this card.
                icMore.gone()

                imgTop.load(data.zs_pic)
                tvRealname.text = data.realname

                imgLogo.load(data.rank_pic) //logo
                tvProject.text = data.project

                tvChang.text = data.cc_num
                tvRen.text = data.apply_cp_num

                // Null icon URLs become empty strings before they reach setTextViewDrawable.
                SpannableStringUtils.setTextViewDrawable(
                    this@KaoPingYuanSpaceActivity,
                    tvChang,
                    data.cc_num_pic.orEmpty(),
                    0,
                    15
                )
                SpannableStringUtils.setTextViewDrawable(
                    this@KaoPingYuanSpaceActivity,
                    tvRen,
                    data.apply_cp_num_pic.orEmpty(),
                    0,
                    15
                )

                // The image is loaded first, then hidden when the URL is null or empty, and shown
                // otherwise.
                imgZhengshu.load(data.rank_info_pic)
                if (data.rank_info_pic.isNullOrEmpty())
                    imgZhengshu.gone()
                else
                    imgZhengshu.show()
            }
        }

    }
}
