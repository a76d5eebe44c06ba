/*
 * Builds the vlayout section adapters for the client-side search page, with one factory per kind
 * of section, each taking a NewHomeDataBean. Every factory turns the bean's tag_data JSON into a
 * typed list. A null field, JSON null or a non-array value is treated as an empty list, and the
 * list is then handed to a list or Compose view. Five factories return a single-view adapter whose
 * lambda clears the parent, inflates LySinglistNoEventBinding, sets a layout manager and item
 * adapter on its RecyclerView, and adds the root back to the parent. The higher-education and
 * match factories instead return list adapters filled at call time, and the title factory adds
 * only a header row.
 */
package com.lornenex.sporteducation.pager

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.MarginLayoutHelper
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.adapter.SimpAdapters.SimpAdapters
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.compose_view.CompGridView
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.onEventMobClick
import com.lornenex.common.setRecyListTagfun4
import com.lornenex.common.show
import com.lornenex.common.utils.DataServer
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.coach.adapter.CoachSerachListAdapter
import com.lornenex.module.coach.model.NnewJgCourseData
import com.lornenex.module.coach.model.TagData
import com.lornenex.module.coach.model.TagDataX
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseListDatabindingAdapterNew
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.new_jineng.baomingItemSD
import com.lornenex.module.new_jineng.bean.HomeTagBaoMingBean
import com.lornenex.module.new_jineng.julebu
import com.lornenex.module.saishi.Base.SimpSingViewComposeVlayoutAdapter
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.module.saishi.adapter.SaishiAdapSeachListHomeSearch
import com.lornenex.module.saishi.bean.SaiShiHomeBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ItemNewHomePeixunItemMaxBinding
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype8Binding
import com.lornenex.sporteducation.databinding.LayoutNewHotTuiItemHeaderBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgSpaceCourseItemBinding
import com.lornenex.sporteducation.databinding.LySinglistNoEventBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouListDataBean

/**
 * c端搜索页面
 */
object NewSearchItemAdapters {
    /**
     * Builds a Compose-backed section for assessment tags. When its lambda runs, it clears the
     * ComposeView, parses tag_data into HomeTagBaoMingBean items and shows them in a full-width
     * column aligned to the top and start.
     */
    fun getCePingAdapter(
        tagData: NewHomeDataBean,
        context: Context
    ): SimpSingViewComposeVlayoutAdapter {
        return SimpSingViewComposeVlayoutAdapter(initView = { composeView ->
            composeView.removeAllViews()
            //标签测评
            val tag_data = run {
                val data = tagData.tag_data
                if (data == null) {
                    ArrayList<HomeTagBaoMingBean>()
                } else {
                    if (data.isJsonNull || data.isJsonArray == false) ArrayList<HomeTagBaoMingBean>() else {
                        data.asJsonArray.map {
                            // Each array element is converted on its own through GsonUtils into
                            // one HomeTagBaoMingBean.
                            GsonUtils.fromJsonElement(it, HomeTagBaoMingBean::class.java)
                        } as ArrayList<HomeTagBaoMingBean>
                    }
                }
            }

            composeView.setContent {
                    Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {

                        // Every item, the last one included, is followed by a 5dp spacer, so three
                        // items give 15dp of spacing in total.
                        tag_data.forEach {
                            baomingItemSD(it)
                            Spacer(Modifier.height(5.dp))
                        }
                    }
                }

        })
    }


    /**
     * Follows the same parse-then-render flow as the assessment section, but the items are
     * JiGouListDataBean and are laid out by CompGridView with cell set to 2.
     */
    fun getJuLebuAdapter(
        tagData: NewHomeDataBean,
        context: Context
    ): SimpSingViewComposeVlayoutAdapter {
        return SimpSingViewComposeVlayoutAdapter(initView = { composeView ->
            composeView.removeAllViews()
            val tag_data = run {
                val data = tagData.tag_data
                if (data == null) {
                    ArrayList<JiGouListDataBean>()
                } else {
                    if (data.isJsonNull || data.isJsonArray == false) ArrayList<JiGouListDataBean>() else {
                        data.asJsonArray.map {
                            GsonUtils.fromJsonElement(it, JiGouListDataBean::class.java)
                        } as ArrayList<JiGouListDataBean>
                    }
                }
            }

            composeView.setContent {
                // Each grid cell draws its item through julebu, using the factory's context
                // argument, and then adds a 5dp spacer below it.
                CompGridView(list = tag_data, cell = 2) { item, _ ->
                    julebu(item,context)
                    Spacer(modifier = Modifier.height(5.dp))
                }
            }


        })
    }

    /**
     * Builds a vertical news-style list. Unlike the other factories, it reads tagData.getTagList()
     * and parses with DataServer.gson rather than GsonUtils.
     */
    fun getNewsAdapter(tagData: NewHomeDataBean): SimpSingViewVlayoutAdapter {
        return SimpSingViewVlayoutAdapter(
            { _, parent ->
                parent.removeAllViews()
                // The cast requires the parent view's context to be an Activity; any other Context
                // type makes the cast throw ClassCastException.
                val context = parent.context as Activity
                val viewData = run {
                    val data = tagData.getTagList()
                    // getTagList() is tag_data when it is an array; anything else gives an empty
                    // list. Each element is parsed with DataServer.gson.
                    if (data == null) ArrayList<DataServer.HomeViewType8Bean>() else {
                        data.map {
                            DataServer.gson.fromJson(
                                it,
                                DataServer.HomeViewType8Bean::class.java
                            )
                        }
                    }
                }
                // The binding is inflated with attachToParent set to false and added explicitly at
                // the end, after the list is fully configured.
                val view = LySinglistNoEventBinding.inflate(context.layoutInflater, parent, false)
                view.rvList.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Padding is 5dp on the left and bottom only; the top and right stay at 0.
                view.rvList.setPadding(context.dpToPx(5), 0, 0, context.dpToPx(5))
                view.rvList.let {
                    v ->
                    val recyclerPool = v.recycledViewPool

// 参数1：itemViewType（item类型标识符）,,
// 参数2：缓存数量上限
                    recyclerPool.setMaxRecycledViews(0, 0) // 设置类型0的最大缓存为0
                    recyclerPool.setMaxRecycledViews(1, 0) // 设置类型1的最大缓存为0
                    recyclerPool.setMaxRecycledViews(2, 0) // 设置类型2的最大缓存为0
                    // The same pool object is set back on this RecyclerView. With the limits
                    // above, no detached views of item types 0, 1 and 2 are kept, so each such row
                    // gets a newly created holder instead of a reused one.
                    v.setRecycledViewPool(recyclerPool)
                }
                // Each row binds a HomeViewType8Bean through setData on the generated binding. The
                // setInitLasted hook hides the line view of the holder it receives. A tap passes
                // the item's action and actionId to FocusLink.handleAction, with an empty string
                // as the last argument.
                view.rvList.adapter = SimpDataBindingAdapter<DataServer.HomeViewType8Bean, LayoutNewHomepageItemtype8Binding>(R.layout.layout_new_homepage_itemtype8,
                    { item, t ->
                        item.setData(t)
                    }).setInitLasted { baseViewHolder, _ ->
                    baseViewHolder.line.visibility = View.GONE
                }.setClickLin { view, data, position ->
                    //处理点击事件
                    FocusLink.handleAction(context, data.action, data.actionId, "")
                }.setDatas(viewData.toList())

                // Because parent.removeAllViews() runs first, this replaces any list added by an
                // earlier run of the lambda rather than stacking a second one.
                parent.addView(view.root)

            },
        )
    }

    /**
     * 高等院校课程
     */
    fun getHigherEducationAdapter(
        tagData: NewHomeDataBean,
        context: Context
    ): HigherEducationCourseListDatabindingAdapterNew? {
        // Unlike the lambda-based factories, this parses tag_data right away at call time. It uses
        // the same empty-list rule for null, JSON null or non-array input.
        val viewData = run {
            val data = tagData.tag_data
            if (data == null) ArrayList<CourseData>() else {
                if (data.isJsonNull || data.isJsonArray == false) ArrayList<CourseData>() else {
                    data.asJsonArray.map { GsonUtils.fromJsonElement(it, CourseData::class.java) } as ArrayList<CourseData>
                }
            }
        }
        // A staggered grid helper is constructed with 2 and typed as MarginLayoutHelper. Its left
        // and right margins are then set to 5dp, converted to pixels for this context.
        val layoutHelper: MarginLayoutHelper= StaggeredGridLayoutHelper(2)
        layoutHelper.marginLeft = DisplayUtil.dip2px(context, 5)
        layoutHelper.marginRight = DisplayUtil.dip2px(context, 5)
        // The adapter receives a read-only copy made by toList(), and its layout helper is
        // replaced with the staggered one before it is returned.
        val hecldan = HigherEducationCourseListDatabindingAdapterNew(context, viewData.toList())
        hecldan.changeLayoutHelper(layoutHelper)
        return hecldan
    }

    /**
     * Returns a match-search adapter whose data is set immediately from tag_data parsed as
     * SaiShiHomeBean.BsdzData.TagData. Empty or non-array input sets an empty list.
     */
    fun getSaishiSearchAdapter(
        tagData: NewHomeDataBean
    ): SaishiAdapSeachListHomeSearch {
        var search =  SaishiAdapSeachListHomeSearch()
        val viewData = run {
            val data = tagData.tag_data
            if (data == null) ArrayList<SaiShiHomeBean.BsdzData.TagData>() else {
                if (data.isJsonNull || data.isJsonArray == false) ArrayList<SaiShiHomeBean.BsdzData.TagData>() else {
                    data.asJsonArray.map { GsonUtils.fromJsonElement(it, SaiShiHomeBean.BsdzData.TagData::class.java) } as ArrayList<SaiShiHomeBean.BsdzData.TagData>
                }
            }
        }
        search.setData(viewData)
        return search
    }


    /**
     * 教练列表数据
     */
    fun  getSearchCoachList(tagData: NewHomeDataBean,type:Int = 2): SimpSingViewVlayoutAdapter {
        // Builds a three-column coach grid. The type argument, 2 by default, is passed to
        // CoachSerachListAdapter through setType.
        return SimpSingViewVlayoutAdapter(
            { _, parent ->
                parent.removeAllViews()
                // The data is parsed each time the lambda runs, with null, JSON null or non-array
                // tag_data giving an empty coach list.
                val viewData = run {
                    val data = tagData.tag_data
                    if (data == null) ArrayList<TagData>() else {
                        if (data.isJsonNull || data.isJsonArray == false) ArrayList<TagData>() else {
                            data.asJsonArray.map { GsonUtils.fromJsonElement(it, TagData::class.java) } as ArrayList<TagData>
                        }
                    }
                }
                // The parent view's context must be an Activity, or this cast throws
                // ClassCastException.
                val context = parent.context as Activity
                val view = LySinglistNoEventBinding.inflate(context.layoutInflater, parent, false)
                // Uses a span count of 3, so seven coaches fill two full rows and one cell of a
                // third.
                view.rvList.layoutManager = GridLayoutManager(context,3)
                view.rvList.let {
                        v ->
                    val recyclerPool = v.recycledViewPool

// 参数1：itemViewType（item类型标识符）,,
// 参数2：缓存数量上限
                    recyclerPool.setMaxRecycledViews(0, 0) // 设置类型0的最大缓存为0
                    recyclerPool.setMaxRecycledViews(1, 0) // 设置类型1的最大缓存为0
                    recyclerPool.setMaxRecycledViews(2, 0) // 设置类型2的最大缓存为0
                    v.setRecycledViewPool(recyclerPool)
                }

                // Copies touxiang into image_display on every parsed item before the adapter
                // receives the list, so the adapter's image field carries the touxiang value.
                viewData.forEach { it.image_display = it.touxiang }
                view.rvList.adapter = CoachSerachListAdapter(R.layout.item_coach_hots_2,viewData).apply { setType(type) }
                    .also {
                        // The click handler indexes viewData by position, which lines up with the
                        // adapter rows because the same list was given to the adapter. It logs the
                        // N23_coach_list event, then passes action, action_id and action_text to
                        // FocusLink.
                        it.setOnItemClickListener { adapter, view, position ->
                            val data:TagData = viewData[position]
                            "N23_coach_list".onEventMobClick()
                            FocusLink.handleAction(
                                context,
                                data.action,
                                data.action_id,
                                data.action_text
                            )
                        }
                    }.also {
                        // setNewData is called with the same list that was already passed to the
                        // constructor.
                        it.setNewData(viewData)
                    }

                // Since the parent was cleared at the start, this leaves exactly one grid in the
                // parent.
                parent.addView(view.root)

            }
        )
    }

/**
 * 课程列表数据
 */
fun  getSearchCourseList(tagData: NewHomeDataBean ): SimpSingViewVlayoutAdapter {
    // Builds a vertical course list whose rows are bound by hand from NnewJgCourseData fields.
    return SimpSingViewVlayoutAdapter(
        { _, parent ->
            parent.removeAllViews()
            val viewData = run {
                val data = tagData.tag_data
                if (data == null) ArrayList<NnewJgCourseData>() else {
                    if (data.isJsonNull || data.isJsonArray == false) ArrayList<NnewJgCourseData>() else {
                        data.asJsonArray.map { GsonUtils.fromJsonElement(it, NnewJgCourseData::class.java) } as ArrayList<NnewJgCourseData>
                    }
                }
            }

            val context = parent.context as Activity
            val view = LySinglistNoEventBinding.inflate(context.layoutInflater, parent, false)
            val adapter =
                SimpDataBindingAdapter<NnewJgCourseData, LayoutNewjgSpaceCourseItemBinding>(
                    R.layout.layout_newjg_space_course_item,
                    { baseViewHolder, t, position, payloads ->
                        (baseViewHolder.itemLayout.layoutParams as RecyclerView.LayoutParams).let {
                            // Only the first row has no top gap. Position 0 gets 0, and positions
                            // 1 and later get 5dp, so rows are 5dp apart with nothing above the
                            // first.
                            val top = when (position) {
                                0 -> 0
                                else -> context.dpToPx(5)
                            }
                            it.setMargins(0, top, 0, 0)
                            baseViewHolder.itemLayout.layoutParams = it
                        }
                        baseViewHolder.tuijian.let { binding ->
                            (binding.contentLayout.layoutParams as LinearLayout.LayoutParams).let {
                                // The inner content layout's margins are reset to zero on every
                                // bind.
                                it.setMargins(0, 0, 0,0)
                                binding.contentLayout.layoutParams = it
                            }

                        }

                        baseViewHolder.tuijian.img.load(t.pic_value)
                        // The play marker shows only when is_video equals the string "1"; "0",
                        // null or any other value hides it.
                        if (t.is_video == "1") {
                            baseViewHolder.tuijian.tvPlay.show()
                        } else {
                            baseViewHolder.tuijian.tvPlay.gone()
                        }

                        // The type tag is shown only for a course_class_type that is non-null and
                        // non-empty, and its text is that value.
                        if (!t.course_class_type.isNullOrEmpty()) {
                            baseViewHolder.tuijian.tvTag.show()
                            baseViewHolder.tuijian.tvTag.text = t.course_class_type
                        } else {
                            baseViewHolder.tuijian.tvTag.gone()
                        }

                        // A null description becomes an empty string.
                        baseViewHolder.tuijian.tvDesc.text = t.course_desc ?: ""

                        // The price and title strings are assigned to their views as they are.
                        baseViewHolder.tuijian.tvPrice.text = t.price

                       baseViewHolder.tuijian.tvTitle.text = t.course_title

                        val tags = ArrayList<String>()

                        // course_type is split on commas into tag chips. For example, "swim,kids"
                        // gives two tags, while a null or empty value gives none. Empty pieces are
                        // kept, so "a,,b" gives three tags.
                        val courseType = t.course_type
                        if (!courseType.isNullOrEmpty()) {
                            tags.addAll(courseType.split(","))
                        }
                        // The view is hidden first and then shown only when class_hour is
                        // non-null, so its visibility depends only on the current item.
                        baseViewHolder.tuijian.tvKeshi.gone()
                        if(t.class_hour!=null) {
                            baseViewHolder.tuijian.tvKeshi.show()
                            baseViewHolder.tuijian.tvKeshi.text = t.class_hour
                        }

                        // Renders the collected tags with the tag_coach_course7 layout, passing 12
                        // as the third argument.
                        baseViewHolder.tuijian.rvItem.setRecyListTagfun4(
                            R.layout.tag_coach_course7,
                            tags,
                            12
                        )
                    }).setClickLin { v, t, p ->
                    FocusLink.handleAction(context, t.action, t.action_id, t.action_text)
                }

            view.rvList.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            view.rvList.adapter = adapter
            // The data is set after the adapter has been attached to the RecyclerView.
            adapter.setNewData(viewData)


            parent.addView(view.root)
        }
    )
}
/**
 * Builds a two-column activity grid from HomeViewType5Bean items.
 */
fun  getSearchhuodongAdapter(tagData: NewHomeDataBean): SimpSingViewVlayoutAdapter {
    return SimpSingViewVlayoutAdapter({ _, parent ->
        parent.removeAllViews()
        // This cast requires an Activity context and throws ClassCastException for any other
        // Context type.
        val context = parent.context as Activity
        val view = LySinglistNoEventBinding.inflate(context.layoutInflater, parent, false)
        val viewData = run {
            val data = tagData.tag_data
            if (data == null) ArrayList<DataServer.HomeViewType5Bean>() else {
                if (data.isJsonNull || data.isJsonArray == false) ArrayList<DataServer.HomeViewType5Bean>() else {
                    data.asJsonArray.map {
                        GsonUtils.fromJsonElement(
                            it,
                            DataServer.HomeViewType5Bean::class.java
                        )
                    } as ArrayList<DataServer.HomeViewType5Bean>
                }
            }
        }

        // Uses two columns, so five items fill two rows and half of a third.
        view.rvList.layoutManager = GridLayoutManager(context, 2)
        view.rvList.let {
                v ->
            val recyclerPool = v.recycledViewPool

// 参数1：itemViewType（item类型标识符）,,
// 参数2：缓存数量上限
            recyclerPool.setMaxRecycledViews(0, 0) // 设置类型0的最大缓存为0
            recyclerPool.setMaxRecycledViews(1, 0) // 设置类型1的最大缓存为0
            recyclerPool.setMaxRecycledViews(2, 0) // 设置类型2的最大缓存为0
            v.setRecycledViewPool(recyclerPool)
        }

        // Each cell loads mark_photo into imgType and img into imgPic, and shows tvTime and
        // tvName. A tap goes through the Activity's actionLink with action, actionId and
        // actiontext, rather than through FocusLink.handleAction.
        view.rvList.adapter =
            SimpDataBindingAdapter<DataServer.HomeViewType5Bean, ItemNewHomePeixunItemMaxBinding>(
                R.layout.item_new_home_peixun_item_max,
                { b, t, p, g ->
                    b.imgType.load(t.mark_photo)
                    b.imgPic.load(t.img)
                    b.tvTime.text = t.tvTime
                    b.tvName.text = t.tvName
                },
            ).setClickLin { view, data, p ->
                context.actionLink(
                    data.action,
                    data.actionId,
                    data.actiontext
                )
            }.also {
                adapter ->
                adapter.setNewData(viewData)
            }
        parent.addView(view.root)
    }
    )
}

/**
 * Builds a two-column video grid using the shared adapter from
 * SimpAdapters.getNewDynamicHorAdapterMax.
 */
fun getShiPinAdapter(tagData: NewHomeDataBean,context: Context): SimpSingViewVlayoutAdapter {
    return SimpSingViewVlayoutAdapter(
        { _, p ->
            p.removeAllViews()
            // This local context comes from the parent view cast to Activity, and it shadows the
            // context parameter for the rest of the lambda.
            val context = p.context as Activity
            val view = LySinglistNoEventBinding.inflate(context.layoutInflater, p, false)
            val viewData = run {
                val data =tagData.tag_data
                if (data == null) ArrayList<TagDataX>() else {
                    if (data.isJsonNull || data.isJsonArray == false) ArrayList<TagDataX>() else {
                        data.asJsonArray.map {
                            GsonUtils.fromJsonElement(it, TagDataX::class.java)
                        } as ArrayList<TagDataX>
                    }
                }
            }
            // Every parsed item is marked with is_video = "1" before display, whatever the JSON
            // held.
            viewData.forEach { it.is_video = "1" }
            val adapter = SimpAdapters.getNewDynamicHorAdapterMax()
            // The adapter gets a read-only copy via toList() before it is attached to the
            // RecyclerView.
            adapter.setDatas(viewData.toList())
            view.rvList.layoutManager = GridLayoutManager(context, 2)
            view.rvList.adapter = adapter

            view.rvList.let { v ->
                val recyclerPool = v.recycledViewPool

// 参数1：itemViewType（item类型标识符）,,
// 参数2：缓存数量上限
                recyclerPool.setMaxRecycledViews(0, 0) // 设置类型0的最大缓存为0
                recyclerPool.setMaxRecycledViews(1, 0) // 设置类型1的最大缓存为0
                recyclerPool.setMaxRecycledViews(2, 0) // 设置类型2的最大缓存为0
                v.setRecycledViewPool(recyclerPool)
            }
            // Because the parent was cleared at the start, the grid is the parent's only child
            // after this call.
            p.addView(view.root)
        },
    )
}



    /**
     * Builds a header row that shows tagData.title, with 5dp horizontal padding and the more
     * button hidden.
     */
    fun getTitleAdapter(tagData: NewHomeDataBean):SimpSingViewVlayoutAdapter{
        return SimpSingViewVlayoutAdapter(
            { _, parent ->
                parent.removeAllViews()
                val context = parent.context as Activity
                // The header is inflated with a null parent and joins the parent only through
                // addView below.
                val view = LayoutNewHotTuiItemHeaderBinding.inflate(context.layoutInflater, null, false)
                view.rootLayout.setPadding(context.dpToPx(5),0,context.dpToPx(5),0)
                view.tvMore.gone()
                view.tvTitle.text = tagData.title
                parent.addView(view.root)

            },
        )
    }

}
