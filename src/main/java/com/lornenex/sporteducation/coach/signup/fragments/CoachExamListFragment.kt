/*
 * Loads the paged exam point list, parses it as CoachExamListBean, and shows rows with
 * VHolderCoachExam under view type 32. The flow matches the course list: show any server error,
 * return null when checkResponse fails, and post share data on a first load. onViewReady does no
 * setup here, so load-more and decoration stay as the base class leaves them.
 */
package com.lornenex.sporteducation.coach.signup.fragments

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.postEvent
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.coach.signup.bean.CoachExamListBean
import com.lornenex.sporteducation.coach.signup.holders.VHolderCoachExam
import com.lornenex.sporteducation.eventbuss.CoachShareChangeEventBus
import com.lornenex.sporteducation.libs.fragment.ListFragmentBaseNeedExtends
import com.lornenex.sporteducation.utils.checkResponse
import com.zy.libs.recycler_view.AbsEntity
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.utils.QuickWorkUtils

class CoachExamListFragment : ListFragmentBaseNeedExtends() {
    /**
     * Stays -1 until withPosition is called and is sent unchanged in the share event.
     */
    private var position = -1
    override fun buildUrl(isLoadMore: Boolean, page: Int, defaultPageSize: Int): String? {
        // Page and page size go into the URL as strings, so each page comes from the same
        // endpoint.
        return OkNetUrl.buildExamListUrl(page.toString(), defaultPageSize.toString())
    }

    override fun onViewReady(
        activity: Activity,
        fragment: Fragment,
        root: View,
        recyclerView: RecyclerView,
        adapter: RecyclerViewAdapter<AbsEntity>,
        data: MutableList<AbsEntity>,
        bundle: Bundle?
    ) {

    }

    override fun parseEntities(
        isLoadMore: Boolean,
        dataString: String?,
        step1Result: Step1Result
    ): List<AbsEntity>? {
        val data = QuickWorkUtils.parseJson(dataString, CoachExamListBean::class.java)
        QuickWorkUtils.showErrorMessage(activity, dataString, true, "知道了", null)
        // A null return skips both the share event and the list.
        checkResponse(data, CoachExamListBean::class.java) ?: return null
        step1Result.errorMessage = data
        if (!isLoadMore) {
            // Posted only for the first page, so loading more pages does not post the share again.
            data?.data?.share_data?.let { postEvent(CoachShareChangeEventBus(position, it)) }
        }
        // A missing list_data gives an empty list instead of null.
        return data?.data?.list_data ?: ArrayList()
    }

    override fun handleLoadResult(
        isLoadMore: Boolean,
        loadResultState: Int,
        step1Result: Step1Result
    ): Int {
        // Returns 1 whatever loadResultState is.
        return 1
    }

    override fun createPresenter() {}
    override fun configureAdapter(adapter: RecyclerViewAdapter<*>) {
        adapter.registerViewHolder(32, VHolderCoachExam::class.java)
    }

    /**
     * Returns this for chaining; set it before the first load.
     */
    fun withPosition(position: Int): CoachExamListFragment {
        this.position = position
        return this
    }
}
