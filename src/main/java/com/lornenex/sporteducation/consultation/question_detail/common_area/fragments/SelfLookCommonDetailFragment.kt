/*
 * Shows a question's details to the user who asked it, with a bottom advertisement list under the
 * shared answer list. The bottom list is filled from first-page responses through onDetailBound.
 * It is emptied whenever the shared model's clearBottomAdData becomes true.
 */
package com.lornenex.sporteducation.consultation.question_detail.common_area.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationBottomBannerBean
import com.lornenex.sporteducation.consultation.question_detail.common_area.CommonQuestionDetailBean
import com.lornenex.sporteducation.consultation.question_detail.common_area.holders.CommonQuestionDetailBottomHolder
import com.zy.libs.recycler_view.AbsEntity
import com.zy.libs.recycler_view.RecyclerViewAdapter

class SelfLookCommonDetailFragment : AbsLookCommonDetailFragment() {
    private lateinit var mBottomAdAdapter: RecyclerViewAdapter<AbsEntity>
    /**
     * Holds at most one banner entity, rebuilt on each first-page response.
     */
    private val bottomItems = mutableListOf<AbsEntity>()

    override fun getLayoutResId(): Int = R.layout.fragment_self_look_common_detail

    override fun onDetailBound(bean: CommonQuestionDetailBean) {
        super.onDetailBound(bean)
        //底部广告
        if(getPage() == 1) {
            bottomItems.clear()
            // Without bottom data the list stays empty, and the adapter is still notified so any
            // old banner row goes away.
            bean.bottom_top_data?.let {
                bottomItems.add(SelfConsulationBottomBannerBean(it))
            }
            mBottomAdAdapter.notifyDataSetChanged()
        }
    }

    override fun initArguments() {
        super.initArguments()
        setConsultType(requireActivity().intent.getStringExtra("consultType") ?: "")
        // Runs from initViews before the first load, so mBottomAdAdapter is initialised before
        // onDetailBound uses it.
        setupBottomAd()
    }

    private fun setupBottomAd() {
        val rv = findViewByIdCached(this, R.id.rv_detail_bottom_ad, RecyclerView::class.java)!!
        mBottomAdAdapter = RecyclerViewAdapter(requireActivity(), rv, bottomItems).apply {
            registerViewHolder(120, CommonQuestionDetailBottomHolder::class.java)
        }
        rv.apply {
            setNestedScrollingEnabled(false)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mBottomAdAdapter
        }
        // Bound to the view lifecycle so the observer is removed along with the view; only a true
        // value clears the list, while false or null are ignored.
        getDetailModel().clearBottomAdData.observe(viewLifecycleOwner, {
            if(it == true) {
                bottomItems.clear()
                mBottomAdAdapter.notifyDataSetChanged()
            }
        })
    }
}
