/*
 * Shows a paged, three-column grid of coaches for the search filters passed in the launching
 * intent. initViews copies the intent extras into the presenter, starts the first load and wires
 * pull-to-refresh and load-more on binding.sl. Each showCoachList call appends its own grid
 * sub-adapter to the shared delegate adapter, so pages stack up until a refresh clears them. The
 * presenter owns the page number, and the empty-data image is only switched on page 1.
 */
package com.lornenex.module.jg_newCourse

import android.view.View
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.setLin
import com.lornenex.module.coach.model.NewJgSkillItemCoachListRsp
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.jg_newCourse.adapters.NewJgCoachHotsAdapter
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityOneListBinding

class NewJgSearchCoachActivity :
    BaseDataBindActivity<ActivityOneListBinding, NewJgSearchCoachActivityView, NewJgSearchCoachActivityPresenter>(),
    NewJgSearchCoachActivityView {

    /**
     * Lazy, so the helper is built on first use, after binding is available, and then shared by
     * every page and refresh.
     */
    val dataHelper: SaishiDataViewUtils by lazy { SaishiDataViewUtils(binding.rvlist) }

    override fun showCoachList(rsp: NewJgSkillItemCoachListRsp) {
        // Runs the interface's default body, which is empty.
        super.showCoachList(rsp)
        binding.titlebar.setTitle(rsp.title ?: "")
        // Only the first page decides the empty-state image, so an empty later page leaves the
        // rows already shown uncovered.
        if (presenter.page == 1) {
            if (rsp.coach_data.isNullOrEmpty()) binding.imgNullData.visibility = View.VISIBLE
            else binding.imgNullData.visibility = View.GONE
        }
        val coachData = rsp.coach_data
        // A null list adds nothing, while an empty list still adds an empty adapter.
        if (coachData != null) {
            val newJgCoachHotsAdapter = NewJgCoachHotsAdapter(this@NewJgSearchCoachActivity, coachData.toMutableList())
            val coachHotsLayoutHelper = GridLayoutHelper(3)
            // Weights are percentages: three equal columns of 33.33 each, which fill 100.
            coachHotsLayoutHelper.setWeights(floatArrayOf(100.0f / 3, 100.0f / 3, 100.0f / 3))
            coachHotsLayoutHelper.setAutoExpand(false)
            coachHotsLayoutHelper.setMargin(dpToPx(this@NewJgSearchCoachActivity, 10), 0, dpToPx(this@NewJgSearchCoachActivity, 10), 0)
            coachHotsLayoutHelper.setVGap(dpToPx(this@NewJgSearchCoachActivity, 8))
            coachHotsLayoutHelper.setHGap(dpToPx(this@NewJgSearchCoachActivity, 8))
            newJgCoachHotsAdapter.changeLayoutHelper(coachHotsLayoutHelper)
            // Appended after earlier pages' adapters, so page 2's grid appears below page 1's.
            dataHelper.mDelegateAdapter.addAdapter(newJgCoachHotsAdapter)
        }
    }

    override fun createPresenter() {
        presenter = NewJgSearchCoachActivityPresenter()
    }

    override fun getLayoutResId(): Int  = R.layout.activity_one_list
    override fun initViews() {
        binding.titlebar.visibility = View.VISIBLE

        // A missing ITEM extra becomes "", which the presenter still sends as item.
        presenter.mItem = intent.getStringExtra("ITEM") ?: ""
        // Optional filters overwrite the presenter's empty defaults only when the launcher put
        // them.
        if (intent.hasExtra("nSource"))  presenter?.mSsSource = intent.getStringExtra("nSource") ?: ""
        if (intent.hasExtra("rank"))  presenter?.mRank = intent.getStringExtra("rank") ?: ""
        if (intent.hasExtra("px_rank"))  presenter?.mPxRank = intent.getStringExtra("px_rank") ?: ""
        if (intent.hasExtra("jy_rank"))  presenter?.mJyRank = intent.getStringExtra("jy_rank") ?: ""
        if (intent.hasExtra("s_sk"))  presenter?.mSSk = intent.getStringExtra("s_sk") ?: ""
        if (intent.hasExtra("e_sk"))  presenter?.mESk = intent.getStringExtra("e_sk") ?: ""
        presenter.loadCoachList()

        binding.sl.setLin({
            // The page is reset before clearing, so the reload is treated as page 1 and its result
            // starts a fresh list.
            presenter.page = 1
            dataHelper.mDelegateAdapter.clear()
            presenter.loadCoachList()
        }, {
            // The page is incremented before the request, so the request asks for the next page.
            ++presenter.page
            presenter.loadCoachList()
        })
    }
}
