/*
 * Hosts the ranking tabs. On first visibility it loads page 1 with an empty rank title. From the
 * response it publishes the top picture and share data to an activity-scoped GradePublicityModel.
 * It then builds one GradePublicityChannelFragment per rank_data entry, passing that entry's
 * dict_value as the tab's rankTitle and dict_name as its title. Each child tab then loads and
 * pages its own list.
 */
package com.lornenex.sporteducation.grade_publicity.grade_publicity.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.grade_publicity.grade_publicity.GradePublicityBean
import com.lornenex.sporteducation.grade_publicity.grade_publicity.GradePublicityModel
import com.lornenex.sporteducation.grade_publicity.grade_publicity.GradePublicityPresenter
import com.lornenex.sporteducation.grade_publicity.grade_publicity.GradePublicityView
import com.lornenex.sporteducation.signup.adapter.SignupMainVpAdapter
import kotlinx.android.synthetic.main.fragment_grade_publicity.*

class GradePublicityFragment : BaseLazyFragment<GradePublicityView, GradePublicityPresenter>(),
    GradePublicityView {

    companion object {

        fun newInstance(source: String, flag: String): GradePublicityFragment {
            val fragment = GradePublicityFragment()

            val bundle = Bundle().apply {
                putString("source", source)
                putString("flag", flag)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var source: String = "0"
    private var flag: String = ""
    private val fragments: MutableList<Fragment> = mutableListOf()

    // Scoped to the activity, so other fragments of the same activity see the same values. It is
    // lazy, so the activity is only looked up on first use, when the fragment is attached.
    private val viewModel by lazy {
        ViewModelProviders.of(activity as FragmentActivity).get(GradePublicityModel::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_grade_publicity

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        flag = arguments?.getString("flag") ?: "0"
        source = arguments?.getString("source") ?: "0"

        loadData()
    }

    override fun createPresenter() {
        presenter = GradePublicityPresenter()
    }

    private fun loadData() {
        // Only the header fields and the tab list of this response are used. rank_public_data is
        // ignored here.
        when (flag) {
            "0" -> presenter.getGradePublicityData(source, "", 1)
            else -> presenter.getGradePublicityZuxieData(source, "", 1)
        }
    }

    override fun showGradePublicityData(result: GradePublicityBean) {
        viewModel.topPic.value = result.top_pic ?: ""
        viewModel.shareData.value = result.share_data
        result.rank_data.let {
            // A null or empty rank_data returns after the view model is updated, so any existing
            // tabs stay as they are.
            if (it.isNullOrEmpty()) {
                return
            }

            // Cleared first so that a repeated callback does not duplicate the pages.
            fragments.clear()
            it.forEach {
                // A null entry still gets a tab, with "" as both rank title and title. This keeps
                // fragments and titles the same length and order.
                val rankTitle = it?.dict_value ?: ""
                fragments.add(GradePublicityChannelFragment.newInstance(source, rankTitle, flag))
            }

            val titles: List<String> = it.map { it?.dict_name ?: "" }
            view_pager_channel?.apply {
                // Keeps every tab alive, so each channel keeps its loaded list when the user
                // switches tabs. For example, 4 categories give a limit of 4.
                offscreenPageLimit = fragments.size
                adapter = SignupMainVpAdapter(childFragmentManager, fragments, titles)

            }?.let {
                tab_layout_channel?.run {
                    setupWithViewPager(it)
                }
            }
        }
    }

    override fun showErrorMessage(message: String) {
        // Unlike the channel tab, there is no refresh spinner to stop here.
        toast(message)
    }

}
