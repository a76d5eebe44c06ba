/*
 * Builds standalone views for a page section from data lists. Each builder inflates its layout
 * with the activity's inflater and returns the root view for the caller to place. The two banner
 * builders share one banner layout: the ad banner loads one picture per AdBean, while the course
 * banner binds a full course item layout on each page. Both banners look up the tapped entry by
 * position in the same list they were given. Header, menu and banner taps pass an item's action,
 * action id and action text to a link handler, while the search view opens the authentication list
 * with the typed text.
 */
package com.lornenex.module.yijiax.viewHelp

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lornenex.baselib.beans.AdBean
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.ui.activity.AuthenticationListActivity
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.netCourseNewPage.NetCourseAllTypeList
import com.lornenex.module.yijiax.bean.YiJIaXNavData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ItemHigherEduCourseListAllNewBinding
import com.lornenex.sporteducation.databinding.LayoutLanxieSearchBinding
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewBannerWarpBinding
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewMenuBinding
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewMenuItemBinding
import com.lornenex.sporteducation.databinding.LayoutNewHotTuiItemHeaderBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.loadImage
import com.stx.xhb.xbanner.XBanner

/**
 * Holds only the activity, which supplies the inflater, dp conversion and the context for started
 * screens, so the builders can be called in any order.
 */
class YiJiaXViewHelper(private val activity: Activity) {

    fun getActivity(): Activity {
        return activity
    }

    fun createAdBanner(ad: List<AdBean>): View {
        val binding = LayoutNetCouseViewBannerWarpBinding.inflate(activity.layoutInflater)
        val banner = binding.banner
        // The ad banner is sized by a constraint aspect ratio rather than a fixed height, unlike
        // the course banner, which sets 260dp.
        val layoutParams = banner.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = "w,1:1.6"
        banner.layoutParams = layoutParams
        banner.setAutoPlayAble(true)
        // Gives one Pic per ad, so banner positions map one to one onto the ad list, and
        // loadAdImage and onAdItemClick both index ad by that position.
        banner.setBannerData(ad.map { Pic(pic = it.ad_pic) })
        banner.loadImage { xBanner, model, view, position ->
            loadAdImage(ad, banner, xBanner, model, view, position)
        }
        banner.setOnItemClickListener { xBanner, model, view, position ->
            onAdItemClick(ad, banner, xBanner, model, view, position)
        }
        // Looks up the indicator view by an id from another module's resources. If it is absent,
        // nothing changes. Otherwise its top margin becomes 35dp, and the cast needs its parent to
        // be a RelativeLayout.
        banner.findViewById<View?>(com.lornenex.gdmap.R.id.xbanner_pointId)?.let {
            val lp = it.layoutParams as RelativeLayout.LayoutParams
            lp.topMargin = dpToPx(activity, 35)
            it.layoutParams = lp
            println(it)
        }
        return binding.root
    }

    private fun onAdItemClick(
        ad: List<AdBean>,
        banner: XBanner,
        xBanner: XBanner,
        item: Any?,
        view: View,
        position: Int
    ) {
        // The banner was given exactly ad.size pages, so this position indexes the same list that
        // built them.
        val adBean = ad[position]
        FocusLink.handleAction(
            banner.context,
            adBean.ad_go_action,
            adBean.ad_go_action_id,
            adBean.ad_go_action_text
        )
    }

    private fun loadAdImage(
        ad: List<AdBean>,
        banner: XBanner,
        xBanner: XBanner,
        item: Any?,
        view: View,
        position: Int
    ) {
        // The cast requires the page view to be an ImageView. An ad whose ad_pic is null gets no
        // image load.
        val imageView = view as ImageView
        val adBean = ad[position]
        adBean.ad_pic?.let {
            GlideUtils.loadImage(banner.context, it, imageView)
        }
    }

    /**
     * pdTop is in dp and becomes the container's top margin. For example, pdTop 10 at 3x density
     * gives a 30px margin, next to fixed 11dp side padding.
     */
    fun createHeaderView(action: NewHomeDataBean, pdTop: Int): View {
        val binding = LayoutNewHotTuiItemHeaderBinding.inflate(activity.layoutInflater)
        binding.container.setPadding(dpToPx(activity, 11), 0, dpToPx(activity, 11), 0)
        // The cast requires the container's parent in this layout to be a LinearLayout.
        val height = binding.container.layoutParams as LinearLayout.LayoutParams
        height.topMargin = dpToPx(activity, pdTop)
        binding.container.layoutParams = height
        binding.tvMore.text = "查看全部"
        SpannableStringUtils.setTextRightDrawable(activity, binding.tvMore, R.mipmap.more)
        binding.tvTitle.text = action.title ?: ""
        binding.tvMore.setOnClickListener { view ->
            actionLink(
                this@YiJiaXViewHelper.activity,
                action.action,
                action.action_id,
                action.action_text
            )
        }
        return binding.root
    }

    fun createSearchView(): View {
        val binding = LayoutLanxieSearchBinding.inflate(activity.layoutInflater)
        // Null or zero-length input does nothing. Any other text, including text made only of
        // spaces, is passed unchanged as the ID card value.
        binding.tvSearch.setOnClickListener { view ->
            if (binding.etNumber.text == null || binding.etNumber.text?.length == 0) {
                return@setOnClickListener
            }
            AuthenticationListActivity.startWithIdCard(activity, binding.etNumber.text.toString())
        }
        return binding.root
    }

    fun createMenuView(menu: List<YiJIaXNavData>): View {
        val binding = LayoutNetCouseViewMenuBinding.inflate(activity.layoutInflater)
        binding.list.setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
        // Four items per screen width, after 40dp of spacing
        val itemWidth = (activity.window.decorView.measuredWidth
                - dpToPx(activity, 40)) / 4
        // itemWidth is computed once and captured by every row binding. With a 1080px decor width
        // at 3x density, (1080 - 120) / 4 gives 240px per item. The result depends on the decor
        // view having been measured before this call.
        val adapter =
            SimpDataBindingAdapter<YiJIaXNavData, LayoutNetCouseViewMenuItemBinding>(
                R.layout.layout_net_couse_view_menu_item,
                { itemBinding: LayoutNetCouseViewMenuItemBinding, itemData: YiJIaXNavData, position: Int, adapter: SimpDataBindingAdapter<YiJIaXNavData, LayoutNetCouseViewMenuItemBinding> ->
                    itemBinding.imgMenu.loadImage(itemData.index_pic)
                    itemBinding.nameText.text = itemData.index_name ?: ""
                    // The width is reassigned on every bind, so each recycled container gets the
                    // same computed width.
                    val lp = itemBinding.container.layoutParams
                    lp.width = itemWidth
                    itemBinding.container.layoutParams = lp
                }).setClickLin { view, data, adpter ->
                actionLink(
                    activity,
                    data.action,
                    data.action_id,
                    data.action_text
                )
            }
        adapter.setDatas(menu.toMutableList())
        binding.list.setAdapter(adapter)
        return binding.root
    }

    fun createCourseBanner(course: List<CourseData>): View {
        val binding = LayoutNetCouseViewBannerWarpBinding.inflate(activity.layoutInflater)
        val banner = binding.banner
        banner.setPadding(dpToPx(activity, 7), 0, dpToPx(activity, 7), 0)
        val layoutParams = banner.layoutParams as ConstraintLayout.LayoutParams
        // The height is fixed at 260dp and the indicator points are hidden, because each page is a
        // course item layout rather than a picture.
        layoutParams.height = dpToPx(activity, 260)
        banner.layoutParams = layoutParams
        banner.setPointsIsVisible(false)
        banner.setAutoPlayAble(true)
        // The placeholder Pic entries only give the banner one page per course, so that positions
        // line up with the course list. The real content is bound by bindCourseItem into the item
        // layout named here.
        banner.setBannerData(R.layout.item_higher_edu_course_list_all_new, course.map { Pic(pic = "") })
        banner.loadImage { xBanner, model, view, position ->
            bindCourseItem(course, this, xBanner, model, view, position)
        }
        banner.setOnItemClickListener { xBanner, model, view, position ->
            onCourseItemClick(course, banner, xBanner, model, view, position)
        }
        return binding.root
    }


    private fun onCourseItemClick(
        dataList: List<CourseData>,
        banner: XBanner,
        xBanner: XBanner,
        item: Any?,
        view: View,
        position: Int
    ) {
        // dataList is the same course list that sized the banner, so the banner position indexes
        // it directly.
        val itemData = dataList[position]
        FocusLink.handleAction(
            banner.context,
            itemData.action,
            itemData.action_id,
            itemData.action_text
        )
    }

    private fun bindCourseItem(
        dataList: List<CourseData>,
        helper: YiJiaXViewHelper,
        banner: XBanner,
        item: Any?,
        view: View,
        position: Int
    ) {
        // Binds the existing page view instead of inflating a new one, so the view must come from
        // the item layout that createCourseBanner registered. NetCourseAllTypeList then fills it
        // with the course at this position.
        val binding = ItemHigherEduCourseListAllNewBinding.bind(view)
        NetCourseAllTypeList.bindItem(binding, dataList[position], helper.activity)
    }
}
