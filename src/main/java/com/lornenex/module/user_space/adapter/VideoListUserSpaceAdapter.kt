/*
 * Binds a personal space video list that can switch into a multi-select mode for deleting.
 * selectMode decides whether checkboxes show and what a tap reports. OnCheckedChangeListener
 * receives checkbox and row events, and the adapter never writes isSelect itself, so the listener
 * must update the data and rebind.
 */
package com.lornenex.module.user_space.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.module.user_space.model.VideoData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Comment:
 *    个人空间 视频列表适配器
 */
class VideoListUserSpaceAdapter(layoutResId: Int, data: MutableList<VideoData>) : BaseQuickAdapter<VideoData, BaseViewHolder>(layoutResId, data) {

    /**
     * 是否是选择状态
     */
    private var selectMode: Boolean = false

    private var checkedChangeListener: OnCheckedChangeListener? = null

    override fun convert(helper: BaseViewHolder, item: VideoData?) {


        val xcDeleteSelect = helper.getView<CheckBox>(R.id.xb_delete_select)
        val ivVideoPic = helper.getView<RoundImageView>(R.id.ivVideoPic)
        val ivVideo = helper.getView<View>(R.id.iv_video)
        // An entry with no video file gets a placeholder picture and no checkbox or play icon,
        // even in select mode.
        if (TextUtils.isEmpty( item?.video_file)) {
            xcDeleteSelect.visibility=View.GONE
            ivVideo.visibility=  View.GONE
            ivVideoPic.setImageResource(R.drawable.icon_video_image_tjsp)
        } else {
            ivVideo.visibility=View.VISIBLE
            if (selectMode) {
                xcDeleteSelect.visibility=View.VISIBLE
            } else {
                xcDeleteSelect.visibility=View.GONE
            }
            GlideUtils.loadImage(this@VideoListUserSpaceAdapter.mContext, item?.video_pic, ivVideoPic)
        }
        helper.setText(R.id.tvVideoTitle, item?.video_title ?: "")
        // Clearing the listener first keeps the state restored from isSelect on a recycled row
        // from being reported as a user change.
        xcDeleteSelect.setOnCheckedChangeListener(null)
        xcDeleteSelect.isChecked = item?.isSelect ?: false
        // The callback reads selectMode at tap time, so checks made outside select mode are
        // dropped.
        xcDeleteSelect.setOnCheckedChangeListener { buttonView, isChecked ->
            if (selectMode) {
                checkedChangeListener?.onCheckedChanged(isChecked, helper.layoutPosition)
            }
        }
        // The item click listener is adapter-wide and replaced on every bind, so it follows the
        // current selectMode.
        onItemClickListener=null
        // In select mode a row tap reports the opposite of the checkbox's current state; for
        // example, an unchecked row reports true. Otherwise the tap reports onItemClicked with the
        // position.
        if (selectMode) {
           //多选
            setOnItemClickListener { adapter, view, position ->
                checkedChangeListener?.onCheckedChanged(!view.findViewById<CheckBox>(R.id.xb_delete_select).isChecked, position)
            }
        } else {
            //单选
            //设置条目监听事件
            setOnItemClickListener { adapter, view, position ->
                checkedChangeListener?.onItemClicked(position)
            }
        }
    }

    /**
     * 设置是否是选择状态
     */
    fun setSelectMode(showMode: Boolean) {
        // The value is only stored; visible rows change after they are rebound, for example
        // through notifyDataSetChanged.
        this.selectMode = showMode
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.checkedChangeListener = listener
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean, position: Int)
        fun onItemClicked(position: Int)
    }
}
