/*
 * Shows one paginated ranking list inside a pull-to-refresh layout. On first visibility it reads
 * its arguments, wires the refresh and load-more listeners and the list adapter, then asks the
 * presenter for the first page. The presenter answers through showGradePublicityData or
 * showErrorMessage, and both stop the spinners. The page counter is shared by loadData and the
 * success callback: a refresh resets it to 1, and it only moves forward after a non-empty page
 * arrives. The adapter is lateinit, so both init calls must run before loadData.
 */
package com.lornenex.sporteducation.grade_publicity.grade_publicity.fragments

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.grade_publicity.grade_publicity.GradePublicityBean
import com.lornenex.sporteducation.grade_publicity.grade_publicity.GradePublicityItemBean
import com.lornenex.sporteducation.grade_publicity.grade_publicity.GradePublicityPresenter
import com.lornenex.sporteducation.grade_publicity.grade_publicity.GradePublicityView
import com.lornenex.sporteducation.grade_publicity.grade_publicity.holders.GradePublicityItemHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.fragment_grade_publicity_channel.*

class GradePublicityChannelFragment : BaseLazyFragment<GradePublicityView, GradePublicityPresenter>(),
    GradePublicityView {

    companion object {

        /**
         * The bundle keys here must match the keys read back in onFirstUserVisible.
         */
        fun newInstance(source: String, rankTitle: String, flag: String): GradePublicityChannelFragment {

            val fragment = GradePublicityChannelFragment()
            val bundle = Bundle().apply {
                putString("source", source)
                putString("rankTitle", rankTitle)
                putString("flag", flag)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var flag: String = ""
    private var source: String = "0"
    private var rankTitle: String = ""
    // Holds the next page to request. It is reset to 1 on refresh and advanced only by a
    // successful non-empty load.
    private var page: Int = 1
    // The adapter gets this same list instance, so it shows any change here once
    // notifyDataSetChanged is called.
    private val items = mutableListOf<GradePublicityItemBean>()

    private lateinit var adapter: RecyclerViewAdapter<GradePublicityItemBean>

    override fun getLayoutResId(): Int = R.layout.fragment_grade_publicity_channel
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // A missing flag becomes "0", which selects getGradePublicityData. The field's initial ""
        // would pick the other call, but it is always overwritten here before loadData runs.
        flag = arguments?.getString("flag") ?: "0"
        source = arguments?.getString("source") ?: "0"
        rankTitle = arguments?.getString("rankTitle") ?: ""

        initRefreshLayout()
        initRecyclerView()
        loadData(true)
    }

    override fun createPresenter() {
        presenter = GradePublicityPresenter()
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        // Only the exact value "0" uses the first call. Any other value, including "", uses the
        // Zuxie call.
        when (flag) {
            "0" -> presenter.getGradePublicityData(source, rankTitle, page)
            else -> presenter.getGradePublicityZuxieData(source, rankTitle, page)
        }
    }

    override fun showGradePublicityData(result: GradePublicityBean) {
        refresh_grade_publicity.finishRefresh()
        refresh_grade_publicity.finishLoadmore()

        // When page is 1, this response answers a refresh, so the old rows are dropped. For
        // example, after two loads page is 3; a pull-to-refresh sets it to 1, this clears and
        // refills the list, and page becomes 2.
        if (page == 1) {
            items.clear()
        }
        val rankPublicData = result.rank_public_data
        // A null or empty page leaves the counter as it is, so the next load-more asks for the
        // same page again.
        if (!rankPublicData.isNullOrEmpty()) {
            page++
            items.addAll(rankPublicData)
        }
        adapter.notifyDataSetChanged()
    }

    override fun showErrorMessage(message: String) {
        refresh_grade_publicity.finishRefresh()
        refresh_grade_publicity.finishLoadmore()
        toast(message)
    }

    private fun initRecyclerView() {
        val rankAdapter = RecyclerViewAdapter<GradePublicityItemBean>(this, rv_grade_publicity_lsit, items)
        rankAdapter.registerViewHolder(16, GradePublicityItemHolder::class.java)
        adapter = rankAdapter

        rv_grade_publicity_lsit.run {
            // The label is needed because inside run, a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@GradePublicityChannelFragment.adapter

            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun initRefreshLayout() {
        refresh_grade_publicity.setOnRefreshListener { onRefresh() }
        refresh_grade_publicity.setOnLoadmoreListener { onLoadMore() }
    }

    private fun onRefresh() {
        loadData(true)
    }

    private fun onLoadMore() {
        loadData(false)
    }

}
