/*
 * Renders a one-row section header that shows the title, hides the video and grade tab labels, and
 * sends taps on the container to jumpToAction with the stored action and id.
 */
package com.lornenex.sporteducation.pager.homev5

import android.view.View
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LyHomeTitleV5Binding

class HomeTitleAdapter(
    private var title: String,
    private  var action: String?,
    private  var actionId: String?
) : CustomVlayoutBaseAdapter<LyHomeTitleV5Binding>() {

    override fun initView(binding: LyHomeTitleV5Binding, index: Int) {
        binding.tvTabNews.text = title
        binding.tvTabVideo.visibility = View.GONE
        binding.tvTabGrade.visibility = View.GONE
        binding.tagContainer.setOnClickListener {
            onTitleClick(it)
        }
    }

    private fun onTitleClick(it: View) {
        // action and actionId may be null; they are passed on unchanged.
        jumpToAction(it.context,action,actionId)
    }

    override fun getItemCount(): Int {
        // The header always takes exactly one slot, whatever the section holds.
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.ly_home_title_v5
    }
}
