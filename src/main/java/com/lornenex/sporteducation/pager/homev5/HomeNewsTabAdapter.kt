/*
 * Renders one header row with up to three tabs taken from section.tag_data, and keeps the chosen
 * tab in selectedIndex. Tapping a tab goes through selectTab, which restyles all three tabs and
 * reports the index and that entry's tag string to onTabClick. Tapping the tag container opens the
 * tag_data entry at the current selection. updateTabStyles runs at the end of every bind, so after
 * a rebind the styles still match selectedIndex.
 */
package com.lornenex.sporteducation.pager.homev5

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LyHomeTitleV5Binding

class HomeNewsTabAdapter(
    private val section: HomeSectionBean,
    private val onTabClick: (Int, String) -> Unit
) : CustomVlayoutBaseAdapter<LyHomeTitleV5Binding>() {

    /**
     * Starts on the first tab and lives in the adapter rather than in the view, so the selection
     * is kept across rebinds.
     */
    private var selectedIndex = 0

    override fun getLayoutId(): Int = R.layout.ly_home_title_v5

    override fun getItemCount(): Int = 1

    override fun initView(binding: LyHomeTitleV5Binding, index: Int) {
        val tags = section.tag_data.orEmpty()

        // 设置三个Tab文字：从tag_data读取
        if (tags.isNotEmpty()) {
            // The label prefers index_name and uses title only when index_name is null; an empty
            // index_name is shown as it is.
            binding.tvTabNews.text = tags[0].index_name ?: tags[0].title
            binding.tvTabNews.visibility = View.VISIBLE
        } else {
            binding.tvTabNews.visibility = View.GONE
        }

        // A tab and its divider line are shown together and hidden together, so two tags show the
        // first two tabs and hide the third tab with its line.
        if (tags.size > 1) {
            binding.tvTabVideo.text = tags[1].index_name ?: tags[1].title
            binding.tvTabVideo.visibility = View.VISIBLE
            binding.lineVideo.visibility = View.VISIBLE
        } else {
            binding.tvTabVideo.visibility = View.GONE
            binding.lineVideo.visibility = View.GONE
        }

        if (tags.size > 2) {
            binding.tvTabGrade.text = tags[2].index_name ?: tags[2].title
            binding.tvTabGrade.visibility = View.VISIBLE
            binding.lineGrade.visibility = View.VISIBLE
        } else {
            binding.tvTabGrade.visibility = View.GONE
            binding.lineGrade.visibility = View.GONE
        }

        // Tab点击事件
        binding.tvTabNews.setOnClickListener { selectTab(binding, 0) }
        binding.tvTabVideo.setOnClickListener { selectTab(binding, 1) }
        binding.tvTabGrade.setOnClickListener { selectTab(binding, 2) }

        // tagContainer点击跳转
        binding.tagContainer.setOnClickListener { view ->
            section.tag_data.orEmpty().getOrNull(selectedIndex)?.let {
                // tag_data is read again at click time; if the selected index has no entry, for
                // example index 2 with only two tags, the tap does nothing.
                jumpToHomeItem(view.context, it)
            }
        }

        // 初始化样式
        updateTabStyles(binding)
    }

    private fun selectTab(binding: LyHomeTitleV5Binding, index: Int) {
        // Tapping the tab that is already selected is ignored, so onTabClick fires only when the
        // selection actually changes.
        if (selectedIndex == index) return
        selectedIndex = index
        updateTabStyles(binding)
        // A missing tag entry or a null tag is reported as an empty string rather than skipped.
        val tag = section.tag_data?.getOrNull(index)?.tag.orEmpty()
        onTabClick(index, tag)
    }

    private fun updateTabStyles(binding: LyHomeTitleV5Binding) {
        // 未选中：字号12sp, 常规字重, 颜色#999999
        // 选中：字号18sp, 粗体, 颜色#262626
        styleTab(binding.tvTabNews, selectedIndex == 0)
        styleTab(binding.tvTabVideo, selectedIndex == 1)
        styleTab(binding.tvTabGrade, selectedIndex == 2)
    }

    private fun styleTab(tv: TextView, isSelected: Boolean) {
        if (isSelected) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tv.setTypeface(Typeface.DEFAULT_BOLD)
            tv.setTextColor(Color.parseColor("#262626"))
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tv.setTypeface(Typeface.DEFAULT)
            tv.setTextColor(Color.parseColor("#999999"))
        }
    }
}
