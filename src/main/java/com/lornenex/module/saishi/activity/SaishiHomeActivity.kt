/*
 * Shows the home screen as one vertical list built from stacked delegate adapters and fed by
 * SaishiHomeActivityPresenter. initViews wires pull-to-refresh to presenter.onCreate, and the
 * presenter answers by calling setPage with a parsed SaiShiHomeBean. setPage throws away every
 * adapter and rebuilds the sections in a fixed order: top banner, rmss, bsdz, ssbm, ssxw, then the
 * ssdt view-pager section. A block is shown only when both it and its tag_data are non-null,
 * except ssdt, which needs only its block.
 */
package com.lornenex.module.saishi.activity

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.SaishiAdapLine
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.module.saishi.adapter.SaiShiViewPagerAdapter
import com.lornenex.module.saishi.adapter.SaishiAdapBaoming
import com.lornenex.module.saishi.adapter.SaishiAdapDuiZhen
import com.lornenex.module.saishi.adapter.SaishiAdapHomeCourse
import com.lornenex.module.saishi.adapter.SaishiAdapNews
import com.lornenex.module.saishi.adapter.SaishiTopBannerAdapter
import com.lornenex.module.saishi.bean.SaiShiHomeBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityOneListAndViewpageBinding

class SaishiHomeActivity : BaseDataBindActivity<ActivityOneListAndViewpageBinding, SaishiHomeActivityView, SaishiHomeActivityPresenter>(),SaishiHomeActivityView{

    /**
     * Created on first access, which has to come after binding is ready; every section adapter is
     * added to its mDelegateAdapter.
     */
    val dataUtils by lazy {
        SaishiDataViewUtils(binding.rvlist)
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_one_list_and_viewpage
    }


    override fun getIsDarkFone(): Boolean {
        return false
    }

    override fun createPresenter() {
        presenter = SaishiHomeActivityPresenter()
    }

    override fun initViews() {
        binding.viewTop.show()
        binding.icBack.setOnClickListener {
            finish()
        }
        binding.icBack.show()
        // Load-more is off and the second lambda is empty, so only refresh has any effect.
        binding.sl.setEnableLoadmore(false)
        // Each refresh goes through presenter.onCreate, which resets dynamicPage to 1 and requests
        // the whole page again.
        binding.sl.setLin({
            presenter.onCreate()
        },{
        })
    }

    override fun setPage(it: SaiShiHomeBean) {
        // With no banner, the content is pushed down instead. For example, null or empty top_data
        // gives dpToPx(68), and a non-empty list gives 0.
        val topPadding = if (it.top_data.isNullOrEmpty()){dpToPx(68)}else{0}
        // Clearing first makes each call a full rebuild, so repeated refreshes don't append
        // duplicate sections.
        dataUtils.mDelegateAdapter.clear()
        if (it.top_data.isNullOrEmpty()){
            binding.contextLy.setPadding(0,topPadding,0,0)
        }
        it.top_data?.let { dataUtils.mDelegateAdapter.addAdapter(SaishiTopBannerAdapter(it)) }
        //获取赛事课程
        it.rmss_data?.let {
            val course = SaishiAdapHomeCourse()//赛事课程
            if (it.tag_data != null) {
                // Null title or action fields become empty strings. The last two ints differ per
                // section: 1,1 here, the defaults for bsdz, 0,2 for ssbm and 2,2 for ssxw.
                dataUtils.addTitle(it.title ?: "", it.action ?: "",it.action_id ?: "",it.action_text ?: "",1,1)
                course.changeLayoutHelper(LinearLayoutHelper())
                dataUtils.mDelegateAdapter.addAdapter(course)
                course.setData(it.tag_data)
            }
        }
        it.bsdz_data?.let {
            val zhen = SaishiAdapDuiZhen()//备赛对阵
            if (it.tag_data != null){
                dataUtils.addTitle(it.title ?: "", it.action ?: "",it.action_id ?: "",it.action_text ?: "")
                zhen.changeLayoutHelper(LinearLayoutHelper())
                dataUtils.mDelegateAdapter.addAdapter(zhen)
                zhen.setData(it.tag_data)
            }
        }
        it.ssbm_data?.let {
            val signUp = SaishiAdapBaoming()//赛事报名
            if (it.tag_data != null) {
                dataUtils.addTitle(it.title ?: "", it.action ?: "",it.action_id ?: "",it.action_text ?: "",0,2)
                signUp.changeLayoutHelper(LinearLayoutHelper())
                dataUtils.mDelegateAdapter.addAdapter(signUp)
                // Only the ssbm and ssxw lists are followed by a SaishiAdapLine adapter.
                dataUtils.mDelegateAdapter.addAdapter(SaishiAdapLine())
                signUp.setData(it.tag_data)
            }
        }
        it.ssxw_data?.let {
            //赛事咨询
            val news = SaishiAdapNews()
            if (it.tag_data != null) {
                dataUtils.addTitle(it.title ?: "", it.action ?: "",it.action_id ?: "",it.action_text ?: "",2,2)
                news.changeLayoutHelper(LinearLayoutHelper())
                dataUtils.mDelegateAdapter.addAdapter(news)
                dataUtils.mDelegateAdapter.addAdapter(SaishiAdapLine())
                news.setData(it.tag_data)
            }
        }
        // Added whenever ssdt_data is non-null; its contents are not read here, and the adapter
        // gets the fixed arguments "6" and "12".
        it.ssdt_data?.let {
            //赛事动态
            val dynamic = SaiShiViewPagerAdapter(this, "6","12")
            // Receives the same value computed for topPadding above, so it is 0 when a banner is
            // present.
            dynamic.topHeight = topPadding
            dataUtils.mDelegateAdapter.addAdapter(dynamic)
        }
    }

    override fun setDynamic(it: List<DynamicData>) {
    }


}
