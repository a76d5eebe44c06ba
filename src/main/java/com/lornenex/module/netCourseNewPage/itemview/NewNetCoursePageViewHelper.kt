/*
 * Builds stand-alone section views for a course page by inflating data-bound layouts and filling
 * them from lists of course, menu, ad and action beans. Each create method sets up either an
 * auto-playing banner or a horizontal RecyclerView, binds content per position, and returns the
 * inflated root for the caller to place. Clicks go to actionLink or FocusLink.handleAction with
 * the bean's action, id and text. The only state kept is the activity, used for inflating, dp
 * conversion, string resources and the window width.
 */
package com.lornenex.module.netCourseNewPage.itemview

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.beans.AdBean
import com.lornenex.common.show
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.netCourseNewPage.beans.NewCourseBean
import com.lornenex.module.sports_single_recruit.model.ActionData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.TiYuZhaoShengBean
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewAutoplayCourseBinding
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewAutoplayCourseItemBinding
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewBannerBinding
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewBannerTopBinding
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewBannerTopQingshaonianBinding
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewCourseItemBinding
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewMenuBinding
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewMenuItemBinding
import com.lornenex.sporteducation.databinding.LayoutNewHotTuiItemHeaderBinding
import com.lornenex.sporteducation.databinding.LayoutSinglist2Binding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.loadImage

/**
 * Holds no per-view state, so one instance can build any number of sections, each call inflating a
 * fresh layout.
 */
class NewNetCoursePageViewHelper(val activity: Activity) {
    /**
     * Shows courses two per banner page, turning every five seconds, with the page indicator
     * hidden and the banner 230dp high.
     */
    fun createCourseBanner(course: List<NewCourseBean>): View {
        val inflate = LayoutNetCouseViewBannerBinding.inflate(activity.layoutInflater)
        inflate.banner.setBackgroundColor(Color.TRANSPARENT)
        inflate.container.setPadding(0, dpToPx(activity, 5), 0, 0)
        // Pairs the courses into pages: five courses give chunks of sizes 2, 2 and 1, so three
        // pages, the last with one course.
        val courseList = course.chunked(2)
        inflate.banner.apply {
            layoutParams = layoutParams.apply {
                height = dpToPx(activity, 230)
            }
            // 设置Banner是否允许自动轮播
            setAutoPlayAble(true)
            // 设置Banner自动轮播的时间间隔
            setAutoPalyTime(5000)
            // 设置Banner是否显示指示器
            setPointsIsVisible(false)
            // One Pic is passed per chunk only so that the banner's page count equals
            // courseList.size; the real content is bound by position in the loadImage callback
            // below.
            setBannerData(
                R.layout.layout_net_couse_view_autoplay_course,
                courseList.map { Pic(pic = "") })
            loadImage { banner, model, view, position ->
                val bean = courseList[position]
                val viewBinding = LayoutNetCouseViewAutoplayCourseBinding.bind(view)
                // Both slots are hidden before binding so a slot with no course stays blank;
                // INVISIBLE rather than GONE keeps its space, so a lone course stays in the first
                // slot's position.
                viewBinding.firstItem.root.visibility = View.INVISIBLE
                viewBinding.secondItem.root.visibility = View.INVISIBLE
                // 加载一行2个课程
                fun bindItem(binding: LayoutNetCouseViewAutoplayCourseItemBinding, data: NewCourseBean) {
                    binding.root.show()
                    binding.cover.loadImage(data.course_pic ?: "")
                    binding.nameText.text = data.course_name ?: ""
                    binding.infoText.text = data.course_writer ?: ""
                    binding.root.setOnClickListener {
                        actionLink(activity, data.action, data.action_id, data.action_text)
                    }
                }
                // getOrNull covers the short last chunk of an odd-sized list, where index 1 is
                // absent and the second slot stays invisible.
                bean.getOrNull(0)?.let {
                    bindItem(viewBinding.firstItem, it)
                }
                bean.getOrNull(1)?.let {
                    bindItem(viewBinding.secondItem, it)
                }


            }

        }
        return inflate.root
    }

    /**
     * Lists every course in one horizontal row with cover and name, unlike createCourseBanner,
     * which pages them in pairs; taps go through FocusLink.handleAction.
     */
    fun createCourseList(course: List<NewCourseBean>): View {
        val vb = LayoutSinglist2Binding.inflate(activity.layoutInflater)
        vb.list.setPadding(dpToPx(activity, 2), 0, dpToPx(activity, 2), 0)
        val adapter =
            SimpDataBindingAdapter<NewCourseBean, LayoutNetCouseViewCourseItemBinding>(
                R.layout.layout_net_couse_view_course_item,
                { binding, data, position, simpBaseAdapter ->
                    binding.imgPic.loadImage(data.course_pic ?: "")
                    binding.nameText.text = data.course_name
                })
                .setClickLin { v, beanCou, baseAdapter ->
                    FocusLink.handleAction(activity, beanCou.action, beanCou.action_id, beanCou.action_text)
                }
        adapter.setDatas(course.toMutableList())
        // The layout manager is horizontal, so items lay out left to right and scroll sideways.
        vb.list.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        vb.list.adapter = adapter
        return vb.root
    }

    /**
     * Shows menu entries in a horizontal row, each cell sized so that five fill the window width
     * after a 40dp margin.
     */
    fun createMenuView(menu: List<TiYuZhaoShengBean.DataBean.MenuListBean>): View {
        val vb = LayoutNetCouseViewMenuBinding.inflate(activity.layoutInflater)
        vb.list.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // Integer width per cell: a 1080px window at 3x density gives (1080 − 120) / 5 = 192px.
        // The value comes from the decor view's measured width at the time this method runs.
        val width = (activity.window.decorView.measuredWidth - dpToPx(activity, 40)) / 5
        val adapter = SimpDataBindingAdapter<TiYuZhaoShengBean.DataBean.MenuListBean, LayoutNetCouseViewMenuItemBinding>(
            R.layout.layout_net_couse_view_menu_item,
            { binding, data, position, simpBaseAdapter ->
                binding.imgMenu.loadImage(data.key_icon)
                binding.nameText.text = data.key_name ?: ""
                // Applied to every bound cell, so any entries past the fifth sit off screen and
                // are reached by scrolling.
                binding.container.layoutParams = binding.container.layoutParams.apply {
                    this.width = width
                }

            },
        ).setClickLin { v, beanCou, baseAdapter ->
            actionLink(activity, beanCou.action, beanCou.action_id, beanCou.action_text)
        }
        adapter.setDatas(menu.toMutableList())
        vb.list.adapter = adapter
        return vb.root
    }

    /**
     * Ad carousel inside a shadowed container with 8dp corners and 8dp shadow on all sides,
     * auto-playing with no indicator.
     */
    fun createAdBanner(ad: List<AdBean>): View {
        val vb = LayoutNetCouseViewBannerBinding.inflate(activity.layoutInflater)
        val int = dpToPx(activity, 8).toFloat().toInt()
        vb.shadow.cornerRadius = int.toFloat()
        vb.shadow.apply {
            shadowLeft = int.toFloat()
            shadowTop = int.toFloat()
            shadowRight = int.toFloat()
            shadowBottom = int.toFloat()
        }
        vb.container.setPadding(dpToPx(activity, 2), 0, dpToPx(activity, 2), 0)
        vb.banner.apply {
            layoutParams = layoutParams.apply {
                (this as ConstraintLayout.LayoutParams).apply {
                    // Fixes the banner's size by aspect ratio instead of a fixed height; this
                    // assumes the banner's parent is a ConstraintLayout, or the cast fails.
                    dimensionRatio = "w,1:3.4"
                }
            }
            // 设置Banner是否允许自动轮播
            setAutoPlayAble(true)
            setPointsIsVisible(false)
            // One Pic per ad, so banner positions line up with indexes into ad in both callbacks
            // below.
            setBannerData(ad.map { Pic(pic = it.ad_pic) })

            loadImage { banner, model, view, position ->
                val imageView = view as ImageView
                // Treats each page view as an ImageView; an ad with a null ad_pic gets no image
                // load.
                ad[position].ad_pic?.let { GlideUtils.loadImage(context, it, imageView) }
            }
            // Ad clicks use the ad_go_action fields rather than action, so a tap opens that ad's
            // own target.
            setOnItemClickListener { banner, model, view, position ->
                val action = ad[position]
                FocusLink.handleAction(context, action.ad_go_action, action.ad_go_action_id, action.ad_go_action_text)
            }
        }
        return vb.root
    }

    /**
     * Section header showing the action's title and a "more" link; pdTop is given in dp and
     * converted to a top margin, which needs the container's parent to use LinearLayout params.
     */
    fun createActionHeader(action: ActionData, pdTop: Int): View {
        val headerRV = LayoutNewHotTuiItemHeaderBinding.inflate(activity.layoutInflater)
        headerRV.container.setPadding(dpToPx(activity, 11), 0, dpToPx(activity, 11), 0)
        headerRV.container.layoutParams = headerRV.container.layoutParams.apply {
            (this as LinearLayout.LayoutParams).apply {
                topMargin = dpToPx(activity, pdTop)
            }
        }
        headerRV.tvMore.text = activity.getString(R.string.quanbu)
        // Puts the more icon to the right of the link text.
        SpannableStringUtils.setTextRightDrawable(
            activity,
            headerRV.tvMore,
            R.mipmap.more
        )
        headerRV.tvTitle.text = action.title ?: ""
        // Only the "more" text is clickable; it opens the same target as the action bean.
        headerRV.tvMore.setOnClickListener {
            actionLink(activity, action.action, action.action_id, action.action_text)
        }
        return headerRV.root
    }

    /**
     * Same ad carousel as createAdBanner but with a different aspect ratio and the page indicator
     * left visible.
     */
    fun createTopAdBanner(ad: List<AdBean>): View {
        val vb = LayoutNetCouseViewBannerTopBinding.inflate(activity.layoutInflater)
        vb.banner.apply {
            layoutParams = layoutParams.apply {
                (this as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "w,1:1.66"
                }
            }
            // 设置Banner是否允许自动轮播
            setAutoPlayAble(true)
            setBannerData(ad.map { Pic(pic = it.ad_pic) })

            loadImage { banner, model, view, position ->
                val imageView = view as ImageView
                ad[position].ad_pic?.let { GlideUtils.loadImage(context, it, imageView) }
            }
            setOnItemClickListener { banner, model, view, position ->
                val action = ad[position]
                FocusLink.handleAction(context, action.ad_go_action, action.ad_go_action_id, action.ad_go_action_text)
            }
            // Looks up the indicator view inside the banner and moves it 35dp down; if no view has
            // that id the step is skipped, and the cast expects a RelativeLayout parent.
            findViewById<View>(com.lornenex.gdmap.R.id.xbanner_pointId)?.apply {
                layoutParams = layoutParams.apply {
                    (this as RelativeLayout.LayoutParams).apply {
                        topMargin = dpToPx(activity, 35)
                    }
                }
            }
        }
        return vb.root
    }

    /**
     * Youth-section ad carousel with a title taken from the first ad's name, or empty when the
     * list is empty; it keeps the layout's own sizing.
     */
    fun createYouthAdBanner(ad: List<AdBean>): View {
        val vb = LayoutNetCouseViewBannerTopQingshaonianBinding.inflate(activity.layoutInflater)
        vb.title.text = ad.getOrNull(0)?.ad_name ?: ""
        vb.banner.apply {
            setAutoPlayAble(true)
            // Pages map one to one onto ad, as in the other ad banners, so position indexes ad
            // directly.
            setBannerData(ad.map { Pic(pic = it.ad_pic) })
            loadImage { banner, model, view, position ->
                val imageView = view as ImageView
                ad[position].ad_pic?.let { GlideUtils.loadImage(context, it, imageView) }
            }
            setOnItemClickListener { banner, model, view, position ->
                val action = ad[position]
                FocusLink.handleAction(context, action.ad_go_action, action.ad_go_action_id, action.ad_go_action_text)
            }
        }
        return vb.root
    }
}
