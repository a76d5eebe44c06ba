/*
 * Shows a three-column grid of coach entries for the id passed in the "id" extra. The presenter
 * owns the list and the paging lambdas. initViews hands that same list object to CoachHotsAdapter,
 * so the adapter always reads whatever the presenter has added. The presenter calls setList after
 * it clears or appends data, and setList switches the empty-state image and refreshes the adapter.
 */
package com.lornenex.module.yuanxiao.activity

import android.graphics.Color
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.gone
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.module.coach.adapter.main.CoachHotsAdapter
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityOneListBinding
import com.alibaba.android.vlayout.layout.GridLayoutHelper

class YxNewCocachListActivity : BaseDataBindActivity<ActivityOneListBinding, YxNewCocachListActivityView, YxNewCocachListActivityPresenter>(), YxNewCocachListActivityView {
    private lateinit var mCoachHotsAdapter: CoachHotsAdapter
    override fun createPresenter() {
        presenter = YxNewCocachListActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_one_list
    }

    /**
     * Created on first use, which is the addAdapter call in initViews, so binding.rvlist already
     * exists by then.
     */
    val dataUtils: SaishiDataViewUtils by lazy {
        SaishiDataViewUtils(binding.rvlist)
    }

    override fun initViews() {
        binding.titlebar.show()
        if (intent.hasExtra("id")){
            // A null extra becomes an empty string; the presenter sends touid as "to_uid" with
            // each page request.
            presenter.touid = intent.getStringExtra("id")?:""
        }

        //计算Item间隔
        val spacing15 = DisplayUtil.dip2px(activity, 15)
        val spacing8 = DisplayUtil.dip2px(activity, 8)
        val mGLayoutHelper = GridLayoutHelper(3)
        //设置左侧间隔
        mGLayoutHelper.paddingLeft = spacing15
        mGLayoutHelper.paddingBottom = spacing8
        mGLayoutHelper.bgColor = Color.WHITE
        // Three equal weights of 100/3 (about 33.3 each) split the row into three same-width
        // columns.
        mGLayoutHelper.setWeights(floatArrayOf(100f / 3f, 100f / 3f, 100f / 3f))
        // presenter.list is passed by reference, not copied, so notifyDataSetChanged in setList is
        // enough to show new pages.
        mCoachHotsAdapter = CoachHotsAdapter(this, mGLayoutHelper, R.layout.item_coach_hots, presenter.list)
        dataUtils.mDelegateAdapter.addAdapter(mCoachHotsAdapter)
        // Hands the presenter's reLoad and next lambdas to binding.sl; reLoad resets page to 1 and
        // next increments it before calling getList.
        binding.sl.setLin(presenter.reLoad,presenter.next)
    }

    /**
     * Called both right after page 1 clears the list and after each response, so the empty image
     * can flash while page 1 is still loading.
     */
    override fun setList() {
        if (presenter.list.isNotEmpty()){
            binding.imgNullData.gone()
        }else{
            binding.imgNullData.show()
        }
        mCoachHotsAdapter.notifyDataSetChanged()
    }

}
