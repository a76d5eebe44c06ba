/*
 * Shows a paged, pull-to-refresh list of NnewJgCourseData records loaded by
 * JgNewSpaceCourseActivityPresenter. initViews copies the "toid" extra into the presenter and
 * wires the refresh layout. A refresh sets presenter.page to 1 and a load-more increments it, and
 * each then calls loadCourses. The presenter answers through showCourses, which rebuilds or
 * extends courseList according to that same page value and then notifies the adapter.
 */
package com.lornenex.module.coach.jigou.activity

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.module.coach.model.ListData
import com.lornenex.module.coach.model.NnewJgCourseData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutAllListBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgSpaceCourseItemNewBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgSpaceTuijianNewBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.api.RefreshLayout

class JgNewSpaceCourseActivity :
    BaseDataBindActivity<LayoutAllListBinding, JgNewSpaceCourseActivityView, JgNewSpaceCourseActivityPresenter>(),
    JgNewSpaceCourseActivityView {


    companion object {

        /**
         * Fills one recommend-item binding from a course record and lives in the companion so any
         * adapter can reuse it; every branch sets both states of each view, which keeps recycled
         * views from showing stale content.
         */
        fun bindRecommendItem(
            binding: LayoutNewjgSpaceTuijianNewBinding,
            isPadd: Boolean,
            data: NnewJgCourseData,
        ) {
            // Without padding the item's margins are cleared
            if (!isPadd) {
                // The cast requires the item's layout to sit inside a LinearLayout; any other
                // parent type throws ClassCastException.
                val params = binding.layout.layoutParams
                (params as LinearLayout.LayoutParams).setMargins(0, 0, 0, 0)
                // Assigning the params back makes the view apply the new margins; changing the
                // object alone would not trigger a layout pass.
                binding.layout.layoutParams = params
            }

            // A null or empty action switches the item to picture-only mode, with pic_value in
            // imgNodata and the text block hidden; any non-empty action shows the text block
            // instead.
            if (data.action.isNullOrEmpty()) {
                binding.imgNodata.load(data.pic_value)
                binding.laycontext.gone()
                binding.imgNodata.show()
            } else {
                binding.imgNodata.gone()
                binding.laycontext.show()
            }



            // Only the exact string "1" counts as video, which uses cloud_video_pic as the cover
            // and shows the play marker; null, "0" or anything else falls back to pic_value.
            if (data.is_video == "1") {
                binding.img.load(data.cloud_video_pic)
                binding.tvPlay.show()
            } else {

                binding.img.load(data.pic_value)
                binding.tvPlay.gone()
            }

            binding.courseTitle.text = data.course_title
            // A null address becomes empty text, so a recycled view cannot keep a previous item's
            // address.
            binding.address.text = data.address ?: ""


            // Splits course_type on commas, so "a,b" gives [a, b], while a null or empty value
            // leaves the list empty.
            val tag = ArrayList<String>()
            data.course_type?.let {
                if (it.isNotEmpty()) {
                    tag.addAll(it.split(","))
                }
            }

        }
    }


    /**
     * The single list that showCourses fills and that initViews hands to the adapter.
     */
    private val courseList: MutableList<NnewJgCourseData> = ArrayList()

    /**
     * Each row delegates to bindRecommendItem on its nested tuijian binding with padding off, and
     * a tap passes the record's action, action_id and action_text to FocusLink.
     */
    private val adapter: BaseBindingRecyclerViewAdapter<NnewJgCourseData, LayoutNewjgSpaceCourseItemNewBinding> =
        SimpDataBindingAdapter<NnewJgCourseData, LayoutNewjgSpaceCourseItemNewBinding>(R.layout.layout_newjg_space_course_item_new) { binding, data, _, _ ->
            bindRecommendItem(binding.tuijian, false, data)
        }.setClickLin { _, data, _ ->
            FocusLink.handleAction(this, data.action, data.action_id, data.action_text)
        }

    private fun onRefresh(layout: RefreshLayout) {
        layout.finishRefresh()
        // The page must be reset before loadCourses, because showCourses reads page == 1 to decide
        // whether to clear the list.
        presenter.page = 1
        presenter.loadCourses()
    }

    private fun onLoadMore(layout: RefreshLayout) {
        layout.finishLoadmore()
        // For example, after page 2 has loaded this requests page 3, whose records showCourses
        // appends.
        presenter.page += 1
        presenter.loadCourses()
    }

    override fun showCourses(it: ListData) {
        setTitle(it.title)

        // Page 1 replaces the list and later pages append, so a refresh drops older results.
        if (presenter.page == 1) {
            courseList.clear()
        }

        setTitle(it.title)
        // A null course_data adds nothing, yet the adapter is still notified.
        it.course_data?.let {
            courseList.addAll(it)
        }

        adapter.notifyDataSetChanged()


    }

    override fun createPresenter() {
        presenter = JgNewSpaceCourseActivityPresenter()
    }

    override fun getLayoutResId() = R.layout.layout_all_list

    override fun initViews() {

        binding.titleBar.show()

        // A missing extra becomes an empty string, which is then sent as to_uid.
        presenter.toUid = intent.getStringExtra("toid") ?: ""

        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadmoreListener { onLoadMore(it) }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setNewData(courseList)

    }
}
