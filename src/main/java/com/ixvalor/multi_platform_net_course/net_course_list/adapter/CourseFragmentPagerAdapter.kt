/*
 * Feeds a ViewPager with one banner page per AdBean. instantiateItem inflates the banner layout,
 * loads the ad picture through Glide, attaches a click handler and returns the page view.
 * destroyItem removes that same view, so the view itself is the key object the pager tracks for
 * each position.
 */
package com.ixvalor.multi_platform_net_course.net_course_list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.arouter.FocusLinkInterface
import com.lornenex.baselib.beans.AdBean
import com.ixvalor.multi_platform_net_course.R

class CourseFragmentPagerAdapter(private val datas: List<AdBean>): PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Matches instantiateItem returning the inflated view, so the pager identifies each page by
     * that view.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount() = datas.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Position comes from the pager and is expected to be within getCount, which is
        // datas.size.
        val ad = datas[position]
        val view =
            LayoutInflater.from(container.context).inflate(R.layout.item_course_banner_layout, container, false)
        // A null picture URL is passed as an empty string, and the banner drawable shows both
        // while loading and on load failure.
        GlideApp.with(container.context).load(ad.ad_pic ?: "").skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.mipmap.zhan_banner_new)
            .placeholder(R.mipmap.zhan_banner_new)
            .into(view.findViewById<ImageView>(R.id.iv_banner))
        view.setOnClickListener {
            openAdLink(ad, it)
        }
        // The page must be attached before returning; destroyItem later casts the returned object
        // back to View to remove it.
        container.addView(view)
        return view
    }

    companion object {
        private fun openAdLink(ad: AdBean, view: View) {
            // Resolves the focus-link service by route, and if none resolves the click does
            // nothing. Null action fields are passed as empty strings.
            val fli = ARouter.getInstance().build("/service/focus_link").navigation() as FocusLinkInterface?
            fli?.handleFocusLink(
                view.context,
                ad.ad_go_action ?: "",
                ad.ad_go_action_id ?: "",
                ad.ad_go_action_text ?: ""
            )
        }
    }

}
