/*
 * Binds SpecialData items to the recommended-course row layout, loading the picture with Glide and
 * filling two text fields. The companion exposes the row layout id, which callers pass to the
 * constructor.
 */
package com.ixvalor.multi_platform_net_course.net_course_video.time

import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvalor.multi_platform_net_course.R

class RecomendCourseListAdapter(layoutResId: Int, data: List<SpecialData>) : BaseQuickAdapter<SpecialData, BaseViewHolder>(layoutResId, data) {


    companion object {
        private val itemLayoutResId = R.layout.item_recommend_course_list

        fun getItemLayoutResId(): Int {
            return itemLayoutResId
        }
    }

    /**
     * A null item or null field falls back to empty text, and the placeholder mipmap shows while
     * the picture loads; memory and disk caching both stay on.
     */
    override fun convert(helper: BaseViewHolder, item: SpecialData?) {
        GlideApp.with(mContext)
                .load(item?.special_pic ?: "")
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhan_news_new).into(helper.getView<ImageView>(R.id.ivPicture))

        helper.setText(R.id.tvCoureseName, item?.special_name ?: "")
        helper.setText(R.id.tvOrgName, item?.certificate_jigou ?: "")
    }
}
