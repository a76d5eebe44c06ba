/*
 * Shows a tabbed pager of course fragments. On start, the activity asks the presenter for the tab
 * list. The presenter later calls setTop, which builds an adapter that maps each tab's key to a
 * fragment. The right-hand button uses whatever action data the presenter kept from the same
 * response.
 */
package com.lornenex.module.coach.jigou.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.module.coach.jigou.fragment.JgMyCourseBuyFragment
import com.lornenex.module.coach.jigou.fragment.JgMyCourseSendFragment
import com.lornenex.module.coach.model.JgMyCourseShowData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityNewjgMycourseBinding
import com.lornenex.sporteducation.focuslink.actionLink

class JgMyCourseActivity : BaseDataBindActivity<ActivityNewjgMycourseBinding, JgMyCourseActivityView, JgMyCourseActivityPresenter>(),
    JgMyCourseActivityView {
    var buyFragment: JgMyCourseBuyFragment = JgMyCourseBuyFragment()
        private set
    var sendFragment: JgMyCourseSendFragment = JgMyCourseSendFragment()
        private set

    /**
     * Built on first access, so this fragment is only created if some tab has key "3".
     */
    val mJgSend by lazy {
        JgMyCourseSendFragment().apply {
            viewType = 3
        }
    }

    var tabPosition = 2

    override fun setTop(list: List<JgMyCourseShowData>) {
        // Replaces the adapter on each call. Pages are built lazily through getItem, and unknown
        // keys fall back to buyFragment. Example: keys ["2","1"] give two pages, with buyFragment
        // at 0 and sendFragment at 1.
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return list.size
            }

            override fun getItem(position: Int): Fragment {
                return when (list[position].key) {
                    "1" -> sendFragment
                    "2" -> {
                        // remember where the bought-courses tab sits
                        tabPosition = position
                        buyFragment
                    }

                    "3"-> mJgSend
                    else -> buyFragment
                }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return list[position].name
            }

        }
    }

    override fun createPresenter() {
        presenter = JgMyCourseActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_newjg_mycourse
    }

    override fun initViews() {
        val is_fabu_status = intent.getStringExtra("is_fabu_status")
        // The request is asynchronous, so no adapter exists yet. setupWithViewPager keeps
        // listening for adapter changes and fills the tabs once setTop sets one.
        presenter.getTabs()
        noStatusImmersionBar(false, true)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Keeps up to three pages on each side alive, so with four or fewer tabs no fragment is
        // destroyed on switching.
        binding.viewPager.setOffscreenPageLimit(3)
    }

    override fun needFastClick(): Boolean {
        return true
    }

    override fun onRightViewClick(v: View?) {
        val actionData = presenter.actionData
        // Null until a tab response has been parsed, so an early click does nothing.
        if (actionData != null) {
            actionLink(actionData.action, actionData.action_id, actionData.action_text)
        }
    }


}
