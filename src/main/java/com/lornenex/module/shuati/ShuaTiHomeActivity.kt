/*
 * Builds a question-practice home screen. Once a course-type reply arrives, its zj_st_list fills
 * both a horizontal row of link items and a tabbed pager with one page per entry. The fragments
 * list mirrors the pager pages. Pull-to-refresh and load-more use it to find the page currently
 * shown.
 */
package com.lornenex.module.shuati

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.setLin
import com.lornenex.module.shuati.bean.ShuaTiCourseTypeRsp
import com.lornenex.module.shuati.bean.ZjSt
import com.lornenex.module.shuati.fragment.ShuatiCourseItemFragment
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityShuatiHomeBinding
import com.lornenex.sporteducation.databinding.LyShuatiCourseItemBinding
import com.lornenex.sporteducation.focuslink.actionLink

class ShuaTiHomeActivity :
    BaseDataBindActivity<ActivityShuatiHomeBinding, ShuaTiHomeActivityView, ShuaTiHomeActivityPresenter>(),
    ShuaTiHomeActivityView {
    /**
     * Empty until showCourseType runs, and indexed by pager position.
     */
    val fragments = mutableListOf<ShuatiCourseItemFragment>()
    override fun createPresenter() {
        presenter = ShuaTiHomeActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_shuati_home
    }

    override fun initViews() {
        // Each course item's link gets this value as its third argument. A missing extra leaves it
        // empty.
        presenter.typeId = intent.getStringExtra("typeid") ?: ""
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Refresh reloads only the page currently shown, and load-more advances only that page.
        // getOrNull makes both do nothing while no pages exist.
        binding.smartRefreshLayout.setLin({
            fragments.getOrNull(binding.viewPager.currentItem)?.reLoad()
        }, {
            fragments.getOrNull(binding.viewPager.currentItem)?.next()
        })
        // Keeps up to ten pages on each side of the current one alive, so switching tabs usually
        // keeps each page's loaded state.
        binding.viewPager.offscreenPageLimit = 10
    }

    /**
     * A null title or list leaves that part untouched. With a null list, no pages or tabs are
     * created.
     */
    override fun showCourseType(data: ShuaTiCourseTypeRsp) {
        data.title?.let { setTitle(it) }
        // One list drives both the item row and the pager, so the items and the tabs follow the
        // same order.
        data.zj_st_list?.let { list ->

            SimpDataBindingAdapter<ZjSt, LyShuatiCourseItemBinding>(R.layout.ly_shuati_course_item,
                { binding, t, position, adapter ->
                    binding.item = t
                }).setClickLin { view, item ->
                actionLink(
                    item.action,
                    item.action_id,
                    presenter.typeId
                )
            }.apply {
                // Clicking an item opens its action and action_id, with the screen's typeId passed
                // in place of the item's own text.
                setNewData(list)
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(this@ShuaTiHomeActivity, RecyclerView.HORIZONTAL, false)
                binding.recyclerView.adapter = this
            }
            // Fragments are created in list order, so fragments[position] and list[position]
            // describe the same course. A null action_id gives an empty type. The type travels in
            // the arguments, so a page the pager restores keeps it.
            list.forEach {
                fragments.add(ShuatiCourseItemFragment().apply {
                    arguments = Bundle().apply { putString("type", it.action_id?:"") }
                })
            }
            // The page count comes from fragments and the titles from list. They agree because one
            // fragment was added per entry above.
            binding.viewPager.adapter =
                object : FragmentStatePagerAdapter(supportFragmentManager) {
                    override fun getPageTitle(position: Int): String? {
                        return list[position].type_name
                    }

                    override fun getCount(): Int {
                        return fragments.size
                    }

                    override fun getItem(position: Int): Fragment {
                        return fragments[position]
                    }

                    // After a re-creation the pager hands back the page it restored instead of
                    // calling getItem, so fragments keeps the page that is really shown.
                    override fun instantiateItem(container: ViewGroup, position: Int): Any {
                        return super.instantiateItem(container, position).also {
                            // The cast holds because getItem only ever returns
                            // ShuatiCourseItemFragment pages.
                            fragments[position] = it as ShuatiCourseItemFragment
                        }
                    }

                }

        }
    }
}
