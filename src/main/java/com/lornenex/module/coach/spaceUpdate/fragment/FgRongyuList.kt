/*
 * Shows a paged list of honor log entries for one user and type. initViews hands toUid and type to
 * the presenter and loads page 1. next and reLoad request further pages or start over. Each
 * response arrives through onRongyuListLoaded, which inflates one row per entry into a single
 * container.
 */
package com.lornenex.module.coach.spaceUpdate.fragment

import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.load
import com.lornenex.module.coach.model.CoachRongyuListRsp
import com.lornenex.module.coach.model.HonorLogData
import com.lornenex.module.coach.spaceUpdate.CoachRongyuActivityPresenter
import com.lornenex.module.coach.spaceUpdate.CoachRongyuActivityView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutNullDataViewBinding
import com.lornenex.sporteducation.databinding.LayoutSinglinearBinding
import com.lornenex.sporteducation.databinding.LyCoachRongyuItemBinding

class FgRongyuList :
    BaseDataBindFragment<LayoutSinglinearBinding, CoachRongyuActivityView, CoachRongyuActivityPresenter>(),
    CoachRongyuActivityView {
    /**
     * Copied to the presenter only in initViews, so type and toUid must be set before then.
     * Calling setTouid later changes only this field.
     */
    var type:String=""
    var toUid:String=""
    private var page=1

    override fun createPresenter() {
        presenter=CoachRongyuActivityPresenter()
    }

    fun addHonorLogItem(honorLogData: HonorLogData) {
        // The row is inflated without being attached and then appended, so rows keep the response
        // order.
        with(LyCoachRongyuItemBinding.inflate(layoutInflater, binding.container,false)){
            imgPic.load(honorLogData.honor_level)
            tvTime.text=honorLogData.log_time
            tvTitle.text=honorLogData.log_title
        binding.container.addView(this.root)}
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_singlinear
    }

    override fun initViews() {
        super.initViews()
        presenter.toUid=toUid
        presenter.type=type
        presenter.loadRongyuList(page)
    }
    fun next()
    {

        // Increments before loading, so the following page is requested.
        presenter.loadRongyuList(++page)

    }
    fun reLoad()
    {
        page=1
        presenter.loadRongyuList(page)
    }
    fun setTouid(touid:String)
    {
        toUid=touid
    }
    override fun onRongyuListLoaded(it: CoachRongyuListRsp) {
        super.onRongyuListLoaded(it)
        // A first-page response replaces all rows and shows the empty view when honor_log_data is
        // null or empty. Later pages only append, so an empty later page adds nothing.
        if (page==1)
        {
            binding.container.removeAllViews()
            if (it.honor_log_data.isNullOrEmpty())
            {
                val nullDataViewBinding=LayoutNullDataViewBinding.inflate(layoutInflater,binding.container,false)
                binding.container.addView(nullDataViewBinding.root)
            }
        }
        it.honor_log_data?.let {
            it.forEach {
                addHonorLogItem(it)
            }
        }
    }
}
