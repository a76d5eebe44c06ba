/*
 * Binds each teacher entry to the item layout: the title and name go into two text views, and the
 * cover image is loaded into the avatar with Glide, which caches it on disk and shows a
 * placeholder until it arrives. A null item or null field becomes an empty string, so the row
 * still binds.
 */
package com.ixvalor.multi_platform_net_course.net_course_video.introduce

import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvalor.multi_platform_net_course.R
import com.ixvalor.multi_platform_net_course.net_course_video.IntroduceTeacherItemBean

class TeacherListAdapter(layoutResId: Int, data: List<IntroduceTeacherItemBean>) :
    BaseQuickAdapter<IntroduceTeacherItemBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: IntroduceTeacherItemBean?) {
        helper.setText(R.id.tv_title, item?.teacher_title ?: "")
            .setText(R.id.tv_name, item?.realname ?: "")
        helper.getView<ImageView>(R.id.iv_avatar).let {
            GlideApp.with(mContext)
                .load(item?.cover ?: "")
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhan_news_new)
                .into(it)
        }
    }

}
