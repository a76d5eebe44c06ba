/*
 * Shows a paged list of followed items (courses, coaches, institutions, topics and marketing
 * entries), where each row can be swiped to unfollow. The presenter holds the page number and
 * gzList, and initViews hands that list to the adapter. showCoachList only changes that list and
 * then notifies the adapter. The presenter's reload and next-page actions are passed to the
 * refresh layout. Each row puts a layout chosen by the item's source into one shared container.
 */
package com.lornenex.module.coach.spaceUpdate

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.setLin
import com.lornenex.common.setRecyListTagfun3
import com.lornenex.common.show
import com.lornenex.module.coach.dialog.NewMessageDialog
import com.lornenex.module.coach.model.CoachGuanZhuRsp
import com.lornenex.module.coach.model.Gz
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutAllListBinding
import com.lornenex.sporteducation.databinding.LayoutNullDataViewBinding
import com.lornenex.sporteducation.databinding.LyGzCoachBinding
import com.lornenex.sporteducation.databinding.LyGzContextBinding
import com.lornenex.sporteducation.databinding.LyGzCourseBinding
import com.lornenex.sporteducation.databinding.LyGzJigouBinding
import com.lornenex.sporteducation.databinding.LyGzTopicBinding
import com.lornenex.sporteducation.databinding.LyYxHomeListItemGzBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.noober.background.drawable.DrawableCreator

class CoachGuanzhuActivity : BaseDataBindActivity<LayoutAllListBinding, CoachGuanzhuActivityView, CoachGuanzhuActivityPresenter>(),CoachGuanzhuActivityView {
    /**
     * Called with each page's response. A non-null title replaces the screen title.
     */
    override fun showCoachList(it: CoachGuanZhuRsp) {
        it.title?.let {
            setTitle(it)
        }
        // On page 1 the old rows are cleared, so a reload replaces the list instead of adding to
        // it. A null gz_list then swaps the frame's content for the empty-data view, but an empty
        // non-null list does not.
        if (presenter.page == 1) {
            presenter.gzList.clear()
            if (it.gz_list == null) {
                binding.frameLayout.removeAllViews()
                binding.frameLayout.addView(LayoutNullDataViewBinding.inflate(layoutInflater, binding.frameLayout, false).root)
            }
        }
        it.gz_list?.let {
            presenter.gzList.addAll(it)
        }
        // This depends on the adapter having been given presenter.gzList in initViews, the same
        // list that is changed above.
        gzAdapter.notifyDataSetChanged()
    }

    override fun createPresenter() {
        presenter = CoachGuanzhuActivityPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.layout_all_list

    override fun initViews() {
        binding.titleBar.show()
        binding.titleBar.setBackgroundColor(Color.parseColor("#F9F9F9"))
        binding.refreshLayout.setLin(presenter.reLoad, presenter.nextPageAction)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = gzAdapter
        // gzList belongs to the presenter, so this needs createPresenter to have run first.
        gzAdapter.setNewData(presenter.gzList)
        binding.linearLayout.setPadding(0, this.dpToPx(15), 0, 0)
    }

    // 关注item
    private val gzAdapter =
        SimpDataBindingAdapter<Gz, LyGzContextBinding>(com.lornenex.sporteducation.R.layout.ly_gz_context) {itemBinding, item, position, _ ->
            itemBinding.viewClick.setOnClickListener {
                FocusLink.handleAction(this@CoachGuanzhuActivity.activity, item.action, item.action_id, item.action_text)
            }
            itemBinding.tvQuGuan.setOnClickListener {
                // The swipe menu is closed before the dialog opens. followBySource runs only when
                // the user confirms.
                itemBinding.swipeLayout.closeMenu()
                NewMessageDialog.createDialog("是否取消关注?", "") {
                    presenter.followBySource(item)
                }.run {
                    // The dialog's cancel and confirm backgrounds are set inside run, which
                    // returns the dialog so that show can be chained.
                    cancelBackground = DrawableCreator.Builder().setCornersRadius(this@CoachGuanzhuActivity.dpToPx(4).toFloat()).setSolidColor(Color.parseColor("#C61F3B")).build()
                    confirmBackground = DrawableCreator.Builder().setCornersRadius(this@CoachGuanzhuActivity.dpToPx(4).toFloat()).setSolidColor(Color.parseColor("#231816")).build()
                    this
                }.show(supportFragmentManager, "")
            }

            // The item's source picks the inner layout. "1" shows course_type as one tag, "2" and
            // "3" split it on commas ("a,b" gives two tags), "4" and "5" show no tags, and any
            // other value gives null.
            val mView = when (item.source) {
                "1" -> { // 课程
                    val viewDataB = LyGzCourseBinding.inflate(layoutInflater, itemBinding.layout, false)
                    viewDataB.item = item
                    val list = mutableListOf<String>()
                    // This differs from sources 2 and 3 because the text is not split, so "a,b"
                    // becomes a single tag.
                    item.course_type?.let {
                        list.add(it)
                    }
                    viewDataB.rvItems.setRecyListTagfun3(list, 12)
                    viewDataB.root
                }
                "2" -> { // 教练
                    val viewDataB = LyGzCoachBinding.inflate(layoutInflater, itemBinding.layout, false)
                    viewDataB.item = item
                    val list = mutableListOf<String>()
                    item.course_type?.split(",")?.forEach {
                        list.add(it)
                    }
                    viewDataB.rvItems.setRecyListTagfun3(list, 12)
                    viewDataB.root
                }
                "3" -> { // 机构
                    val viewDataB = LyGzJigouBinding.inflate(layoutInflater, itemBinding.layout, false)
                    viewDataB.item = item
                    val list = mutableListOf<String>()
                    item.course_type?.split(",")?.forEach {
                        list.add(it)
                    }
                    viewDataB.itemsList.setRecyListTagfun3(list, 12)
                    viewDataB.root
                }
                "4" -> { // 话题
                    val viewDataB = LyGzTopicBinding.inflate(layoutInflater, itemBinding.layout, false)
                    viewDataB.item = item
                    viewDataB.root
                }
                "5" -> { // 营销
                    val viewDataB = LyYxHomeListItemGzBinding.inflate(layoutInflater, itemBinding.layout, false)
                    viewDataB.gz = item
                    viewDataB.root
                }
                else -> null
            }
            // The container is emptied on every bind so that old content does not stay in the row.
            // For an unknown source the click overlay stays hidden and the row shows nothing.
            itemBinding.layout.removeAllViews()
            itemBinding.viewClick.gone()
            mView?.let {
                itemBinding.viewClick.show()
                itemBinding.layout.addView(it)
            }
        }
}
