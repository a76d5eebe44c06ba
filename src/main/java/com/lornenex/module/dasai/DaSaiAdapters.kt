/*
 * Builds the single-view sections of a page from home-page data: each function returns a
 * SimpSingViewVlayoutAdapter whose bind lambda clears the holder, inflates a binding, fills it and
 * adds the root back. The holder's context is cast to Activity to get a layout inflater, so the
 * holder must live in an Activity. Section data arrives either as typed lists or as a JsonElement
 * array that is mapped element by element through GsonUtils. Every click goes to
 * FocusLink.handleAction with an action, action_id and action_text taken from the bound data.
 */
package com.lornenex.module.dasai

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.dpToPx
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.setDefAdView
import com.lornenex.common.setRecyListTagfun4
import com.lornenex.common.show
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.adapter.CoachDaSaiListAdapter
import com.lornenex.module.coach.model.NnewJgCourseData
import com.lornenex.module.coach.model.TagData
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.adapters.RecycleNavigationAdapter2
import com.lornenex.sporteducation.beans.HomePagerInfo
import com.lornenex.sporteducation.databinding.ItemDasaiAd1Binding
import com.lornenex.sporteducation.databinding.ItemDasaiMenusBinding
import com.lornenex.sporteducation.databinding.ItemNewHomeCoachsBinding
import com.lornenex.sporteducation.databinding.LayoutNewHotTuiItemHeaderBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgSpaceCourseItemBinding
import com.lornenex.sporteducation.databinding.LySinglistNoEventBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonElement

/**
 * Holds no state; each call builds a new adapter that captures its argument, so rebinding reuses
 * the same data.
 */
object DaSaiAdapters {
    fun getAd1(ads: List<AdBean>): SimpSingViewVlayoutAdapter {
        // Clearing the holder first keeps a rebind from stacking a second copy of the banner.
        return SimpSingViewVlayoutAdapter { _, holder ->
            holder.removeAllViews()
            val binding = ItemDasaiAd1Binding.inflate((holder.context as Activity).layoutInflater, holder, false)
            // The banner gets the whole ads list together with a fixed key string.
            binding.banner.setDefAdView(ads, "N23_banner_1")
            holder.addView(binding.root)
        }
    }

    fun getTitleAdapter(tagData: NewHomeDataBean): SimpSingViewVlayoutAdapter {
        return SimpSingViewVlayoutAdapter { _, holder ->
            holder.removeAllViews()
            // Inflated with a null parent, so the root's own layout_ attributes are ignored when
            // it is added to the holder.
            val binding = LayoutNewHotTuiItemHeaderBinding.inflate((holder.context as Activity).layoutInflater, null, false)
            binding.container.setPadding(holder.context.dpToPx(15), 0, holder.context.dpToPx(15), 0)
            // Hidden first and shown only when more_title is non-null, so a rebind cannot leave
            // the link showing from earlier data.
            binding.tvMore.gone()
            binding.tvTitle.text = tagData.title
            tagData.more_title?.let {
                binding.tvMore.text = it
                binding.tvMore.show()
                binding.tvMore.setOnClickListener { v: View ->
                    FocusLink.handleAction(
                        v.context,
                        tagData.action,
                        tagData.action_id,
                        tagData.action_text
                    )
                }
            }
            holder.addView(binding.root)
        }
    }

    fun getCoachs(tagData: NewHomeDataBean): SimpSingViewVlayoutAdapter {
        return SimpSingViewVlayoutAdapter { _, holder ->
            holder.removeAllViews()
            val tagData1: JsonElement? = tagData.tag_data
            // If tag_data is missing, JSON null or not an array, the lambda returns here after
            // removeAllViews, so the section stays empty and nothing is added.
            val dataList = tagData1?.takeIf { !it.isJsonNull && it.isJsonArray }
                ?.asJsonArray?.map { GsonUtils.fromJsonElement(it, TagData::class.java) }
                ?: return@SimpSingViewVlayoutAdapter
            val activity = holder.context as Activity
            val binding = ItemNewHomeCoachsBinding.inflate(activity.layoutInflater, holder, false)
            binding.headerBinding.tvTitle.text = tagData.title
            binding.headerBinding.tvMore.setOnClickListener {
                FocusLink.handleAction(
                    activity,
                    tagData.action,
                    tagData.action_id,
                    tagData.action_text
                )
            }
            // Each banner page shows a grid of up to six coaches
            val thumbnails = dataList.chunked(6)
            // The banner height is fixed at 480dp whatever the number of coaches on a page.
            val bannerParams =
                binding.banner.layoutParams as LinearLayout.LayoutParams
            bannerParams.height = binding.banner.context.dpToPx(480)
            binding.banner.layoutParams = bannerParams
            // The Pic objects are empty and only set the page count; the real content comes from
            // thumbnails in loadImage. For example, 14 coaches chunk into 6, 6 and 2, giving three
            // pages.
            val pics: List<Pic> = thumbnails.map { Pic() }
            binding.banner.setBannerData(R.layout.ly_singlist_no_event, pics)
            binding.banner.loadImage { banner2, `object`, view, position ->
                val rvList = view.findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList)
                rvList.layoutManager = GridLayoutManager(activity, 3)
                // getOrNull leaves a page blank if the banner asks for a position past the last
                // chunk.
                val list: List<TagData>? = thumbnails.getOrNull(position)
                if (list == null) return@loadImage
                // This writes into the shared TagData objects, copying touxiang into image_display
                // every time a page binds.
                list.forEach { it.image_display = it.touxiang }
                val adapter =
                    CoachDaSaiListAdapter(R.layout.item_coach_hots_3, list.toMutableList())
                adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adp, view, position ->
                    val data: TagData = list[position]
                    FocusLink.handleAction(
                        activity,
                        data.action,
                        data.action_id,
                        data.action_text
                    )
                })
                rvList.adapter = adapter
                rvList.isNestedScrollingEnabled = true
            }
            holder.addView(binding.root)
        }
    }


    fun getCourseList(tagData: NewHomeDataBean): SimpSingViewVlayoutAdapter {
        return SimpSingViewVlayoutAdapter { _, holder ->
            holder.removeAllViews()
            val padding = holder.context.dpToPx(11)
            holder.setPadding(padding, 0, padding, 0)
            val gsonData = tagData.tag_data
            // Unlike the coach section, bad tag_data gives an empty list, and the section is still
            // added with no rows.
            val dataList = if (gsonData != null && !gsonData.isJsonNull && gsonData.isJsonArray) {
                gsonData.asJsonArray.map { GsonUtils.fromJsonElement(it, NnewJgCourseData::class.java) }
            } else ArrayList()
            val context: Activity = holder.context as Activity
            val binding = LySinglistNoEventBinding.inflate(
                context.layoutInflater, holder, false
            )
            val adapter = SimpDataBindingAdapter<NnewJgCourseData, LayoutNewjgSpaceCourseItemBinding>(
                R.layout.layout_newjg_space_course_item
            ) { itemRoot, data, position, itemAdapter ->
                val params = itemRoot.itemLayout.layoutParams as RecyclerView.LayoutParams
                // The first row gets no top margin and later rows get 5dp, so gaps appear only
                // between rows.
                params.setMargins(0, if (position != 0) context.dpToPx(5) else 0, 0, 0)
                itemRoot.itemLayout.layoutParams = params
                val recommBinding = itemRoot.tuijian
                (recommBinding.contentLayout.layoutParams as LinearLayout.LayoutParams).setMargins(
                    0, 0, 0, 0
                )
                // Reassigning the same params object makes the view pick up the margins that were
                // changed in place.
                recommBinding.contentLayout.layoutParams = recommBinding.contentLayout.layoutParams
                recommBinding.img.load(data.pic_value)
                // is_video and course_class_type are compared with the string "1", so any other
                // value, including null, hides the marker.
                if (data.is_video == "1") {
                    recommBinding.tvPlay.show()
                } else {
                    recommBinding.tvPlay.gone()
                }
                if (data.course_class_type == "1") {
                    recommBinding.tvTag.show()
                    recommBinding.tvTag.text = "预约计次"
                } else {
                    recommBinding.tvTag.gone()
                }
                recommBinding.tvDesc.text = data.course_desc ?: ""
                recommBinding.tvPrice.text = data.price
                recommBinding.tvTitle.text = data.course_title
                recommBinding.tvTitle.setSingleLine()
                recommBinding.tvTitle.ellipsize = TextUtils.TruncateAt.END
                recommBinding.llMoney.gone()
                // course_type is a comma-separated string, so "a,b" becomes two tags. The
                // isNotEmpty check stops an empty string from producing one blank tag, since split
                // on "" returns [""].
                val dtlist = ArrayList<String>()
                data.course_type?.let {
                    if (it.isNotEmpty()) {
                        dtlist.addAll(it.split(","))
                    }
                }
                // Hidden first so a recycled row drops class_hour text from earlier data when the
                // new value is null.
                recommBinding.tvKeshi.gone()
                data.class_hour?.let {
                    recommBinding.tvKeshi.show()
                    recommBinding.tvKeshi.text = it
                }
                // The tags are rendered with the tag_coach_course7 layout into the row's nested
                // list.
                recommBinding.rvItem.setRecyListTagfun4(R.layout.tag_coach_course7, dtlist, 12)
            }.setClickLin { v, data, adpter ->
                FocusLink.handleAction(context, data.action, data.action_id, data.action_text)
            }
            binding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.rvList.adapter = adapter
            // Data is set after the adapter is attached, which replaces any earlier rows.
            adapter.setNewData(dataList)
            holder.addView(binding.root)
        }
    }

    fun getMenusAdapter(menuList: List<HomePagerInfo.DataBean.MenuListBean>): SimpSingViewVlayoutAdapter {
        return SimpSingViewVlayoutAdapter { _, holder ->
            holder.removeAllViews()
            holder.setPadding(0, holder.context.dpToPx(6), 0, 0)
            val context: Activity = holder.context as Activity
            val binding = ItemDasaiMenusBinding.inflate(
                context.layoutInflater, holder, false
            )
            // With an empty or null list, the grid gets no adapter, but the inflated layout and
            // its top padding are still added.
            if (!ListUtils.isListEmpty(menuList)) {
                val adapter2 = RecycleNavigationAdapter2(
                    context,
                    menuList,
                    context.window.decorView.width - context.dpToPx(20)
                )
                adapter2.itemLayoutRes = R.layout.item_home_pager_navigation3
                // columns matches the GridLayoutManager span count of 4 below, and the two must
                // stay equal if either changes.
                adapter2.columns = 4
                binding.menus.layoutManager = GridLayoutManager(context, 4)
                binding.menus.adapter = adapter2
            }
            holder.addView(binding.root)
        }
    }


}
