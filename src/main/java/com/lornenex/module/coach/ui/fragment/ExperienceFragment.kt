/*
 * Shows a target user's coaching-career entries in a lazily set-up fragment, with loading
 * delegated to ExperiencePresenter. Setup takes the target uid, wires the list and two buttons,
 * then starts one request. The presenter calls back onExperienceLoaded, which sets the show-more
 * button's visibility and fills the adapter.
 */
package com.lornenex.module.coach.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.coach.model.CoachCareerInfoListRsp
import com.lornenex.module.coach.ui.activity.openExperienceList
import com.lornenex.module.coach.ui.activity.startAddExperienceActivity
import com.lornenex.sporteducation.R

class ExperienceFragment :
    BaseLazyFragment<ExperienceView, ExperiencePresenter>(), ExperienceView {
    lateinit var mCoachExperienceAdapter: CoachExperienceAdapter
    private val params = mutableMapOf<String, String>()
    private var toUid = ""

    override fun getLayoutResId(): Int = R.layout.fragment_experience

    override fun initViews() {
        super.initViews()
        // The intent's "touid" extra is read only when toUid is still empty, and a missing extra
        // leaves it as "".
        if (toUid.isEmpty()) {
            toUid = activity?.intent?.getStringExtra("touid") ?: ""
        }
        initView()
        initData()
    }

    private fun initView() {
        mCoachExperienceAdapter = CoachExperienceAdapter()
        requireView().findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList).run {
            isNestedScrollingEnabled = false
            adapter = mCoachExperienceAdapter
            layoutManager = LinearLayoutManager(activity)
        }
        // The add button is visible only when SPUtils.isUid accepts toUid.
        requireView().findViewById<TextView>(R.id.btAdd).visibility =
            if (SPUtils.isUid(toUid)) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.btAdd).setOnClickListener {
            onAddClick(it)
        }
        requireView().findViewById<TextView>(R.id.btShowMore).setOnClickListener {
            onShowMoreClick(it)
        }
    }

    /**
     * The request sends both the stored uid and the target uid, so toUid must be resolved before
     * this runs.
     */
    private fun initData() {
        params["uid"] = SPUtils.getUid()
        params["to_uid"] = toUid
        presenter.getData(params)
    }

    private fun onAddClick(view: View) {
        activity?.startAddExperienceActivity()
    }

    private fun onShowMoreClick(view: View) {
        activity?.openExperienceList(toUid)
    }

    override fun onExperienceLoaded(rsp: CoachCareerInfoListRsp) {
        // Any value other than exactly "Y", null included, hides the show-more button.
        if (rsp.is_show == "Y") {
            requireView().findViewById<TextView>(R.id.btShowMore).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.btShowMore).visibility = View.GONE
        }
        // A null list leaves the adapter untouched.
        rsp.list?.let {
            // A mutable copy goes to addAll, and the whole list is then redrawn.
            mCoachExperienceAdapter.addAll(it.toMutableList())
            mCoachExperienceAdapter.notifyDataSetChanged()
        }

    }

    override fun createPresenter() {
        presenter = ExperiencePresenter()
    }

    companion object {}
}
