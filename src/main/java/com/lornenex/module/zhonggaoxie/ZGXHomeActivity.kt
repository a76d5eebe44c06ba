/*
 * Builds a scrolling home page out of sections described by a NewHomeBean. initViews starts the
 * first load and registers the same load as the refresh callback. showHome rebuilds the page: it
 * clears dataHelper's delegate adapter and adds one SimpSingViewVlayoutAdapter for each recognised
 * tag, in the order the tags arrive. Each section adapter is a lambda that empties its parent,
 * inflates its own binding and adds the result back. The notice section is a Compose vertical
 * pager that a coroutine advances on its own. The title bar's right icon opens a share dialog
 * built from presenter.shareBean.
 */
package com.lornenex.module.zhonggaoxie

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import coil.compose.AsyncImage
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.setDefAdView
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.common.utils.DataServer.HomeViewType8Bean
import com.lornenex.common.utils.NewHomeBean
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.new_jineng.bean.JigouData
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.adapters.RecycleNavigationAdapter2
import com.lornenex.sporteducation.beans.HomePagerInfo
import com.lornenex.sporteducation.databinding.ActivityOneListBinding
import com.lornenex.sporteducation.databinding.ItemNewHomeAd1Binding
import com.lornenex.sporteducation.databinding.ItemZbxTuijianBinding
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType2Binding
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType6Binding
import com.lornenex.sporteducation.databinding.LyZgxCourseBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.utils.ShareUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ZGXHomeActivity:BaseDataBindActivity<ActivityOneListBinding, ZGXHomeActivityView, ZGXHomeActivityPresenter>(),ZGXHomeActivityView {
    /**
     * Built lazily from binding.rvlist, so it must not be read before the binding exists. Its
     * mDelegateAdapter holds every section adapter that showHome adds.
     */
    val dataHelper by lazy { SaishiDataViewUtils(binding.rvlist) }

    override fun showHome(newHomeBean: NewHomeBean) {
        // Clearing first makes a refresh replace the sections instead of appending a second copy
        // of each one.
        dataHelper.mDelegateAdapter.clear()
        binding.titlebar.setTitle(newHomeBean.title?:"")
        // Tags outside the cases below are skipped. A null more_data leaves the page empty after
        // the clear above.
        newHomeBean.more_data?.forEach {
            when (it.tag) {
                "golf_index_suggest" -> {
                    dataHelper.mDelegateAdapter.addAdapter(getTuiJianAdapter(it))
                }

                "golf_course_list" -> {
                    dataHelper.mDelegateAdapter.addAdapter(getCourseAdapter(it))
                }

                "golf_middle" -> {
                    // tag_data is only parsed when it holds a JSON array
                    val tabData = if (it.tag_data != null && !it.tag_data!!.isJsonNull && it.tag_data!!.isJsonArray) {
                        it.tag_data?.asJsonArray?.map { element ->
                            GsonUtils.fromJsonElement(element, HomePagerInfo.DataBean.MenuListBean::class.java)
                        } ?: ArrayList()
                    } else null
                    // Non-array tag_data gives null, so no menu section is added. An empty array
                    // still adds a section, and getMenusAdapter then inflates the layout without a
                    // grid adapter.
                    tabData?.let { data ->
                        dataHelper.mDelegateAdapter.addAdapter(getMenusAdapter(data))
                    }
                }

                "golf_new" -> {
                    val tabData = if (it.tag_data != null && !it.tag_data!!.isJsonNull && it.tag_data!!.isJsonArray) {
                        it.tag_data?.asJsonArray?.map { element ->
                            GsonUtils.fromJsonElement(element, HomeViewType8Bean::class.java)
                        } ?: ArrayList()
                    } else null
                    tabData?.let { data ->
                        dataHelper.mDelegateAdapter.addAdapter(getNoticeAdapter(data,it.tag_pic?:""))
                    }
                }

                "golf_top" -> {
                    val tabData = if (it.tag_data != null && !it.tag_data!!.isJsonNull && it.tag_data!!.isJsonArray) {
                        it.tag_data?.asJsonArray?.map { element ->
                            GsonUtils.fromJsonElement(element, AdBean::class.java)
                        } ?: ArrayList()
                    } else null
                    // An empty ad list still adds a banner section. getAdTopAdapter then keeps its
                    // default 375:120 ratio.
                    tabData?.let { data ->
                        dataHelper.mDelegateAdapter.addAdapter(getAdTopAdapter(data))
                    }
                }
            }
        }

    }

    override fun createPresenter() {
        presenter = ZGXHomeActivityPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_one_list
    override fun initViews() {
        // The first lambda runs the same presenter.loadData as initViews, and the second does
        // nothing. Load-more is turned off on the next line.
        binding.sl.setLin({presenter.loadData()},{})
        binding.sl.setEnableLoadmore(false)
        // Shown before loadData so that it covers the first load.
        showProgress()
        presenter.loadData()
        binding.titlebar.show()
        // Taps on this icon reach onRightViewClick, which opens the share dialog.
        binding.titlebar.setRightIcon(R.drawable.ic_hp_fenxaing)

    }
    /**
     * Sizes the banner by the first ad's ad_pic_width and ad_pic_height when both are non-empty.
     * For example, "750" and "200" give the ratio "750:200". Otherwise the ratio stays 375:120.
     * All three margins are zeroed, and the whole list is handed to setDefAdView.
     */
    fun getAdTopAdapter(ads: List<AdBean>): SimpSingViewVlayoutAdapter =
        SimpSingViewVlayoutAdapter { _, parent ->
            parent.removeAllViews()
            // Requires the parent's context to be the Activity itself, or this cast throws.
            val activity = parent.context as Activity
            val binding = ItemNewHomeAd1Binding.inflate(activity.layoutInflater, parent, false)
            val params = binding.banner.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = "375:120"
            ads.getOrNull(0)?.apply {
                if (!this.ad_pic_width.isNullOrEmpty() && !this.ad_pic_height.isNullOrEmpty()) params.dimensionRatio =
                    "${this.ad_pic_width}:${this.ad_pic_height}"
            }
            params.leftMargin = 0
            params.rightMargin = 0
            params.topMargin = 0
            binding.banner.layoutParams = params
            binding.banner.setDefAdView(ads)
            parent.addView(binding.root)
        }

    /**
     * Parses tag_data each time the view is built, so the list always reflects the bean that was
     * passed in. The section is a header, which shows tag_name, action_name and a link on the
     * "more" text, above a vertical list of courses.
     */
    fun getCourseAdapter(tagData: NewHomeDataBean):SimpSingViewVlayoutAdapter {
        val activity=this
        return SimpSingViewVlayoutAdapter { _, parent ->
            parent.removeAllViews()
            val data = (if (tagData.tag_data != null && !tagData.tag_data!!.isJsonNull && tagData.tag_data!!.isJsonArray) {
                tagData.tag_data?.asJsonArray?.map { element ->
                    GsonUtils.fromJsonElement(element, ZGXcourseItemBean::class.java)
                } ?: ArrayList()
            } else null)
                ?: return@SimpSingViewVlayoutAdapter
            val binding = LayoutNewHomepageType2Binding.inflate(
                activity.layoutInflater,
                parent,
                false
            )
            binding.header.tvTitle.text = tagData.tag_name ?: ""
            binding.header.tvMore.text = tagData.action_name ?: ""
            binding.header.root.setPadding(dpToPx(activity, 5), 0, 0, 0)
            binding.header.tvMore.setOnClickListener {
                activity.actionLink(tagData.action, tagData.action_id, tagData.action_text)
            }
            val adapter = SimpDataBindingAdapter<ZGXcourseItemBean, LyZgxCourseBinding>(
                R.layout.ly_zgx_course
            ) { binding, data, _, _ ->
                binding.ivPhoto.load(data.course_pic)
                binding.courseName.text = data.course_name
                binding.classHour.text = data.class_hour
                // Both tag images are cleared before loading, so a reused row does not keep old
                // tags when course_type has fewer entries or is null.
                binding.ivTag1.setImageDrawable(null)
                binding.ivTag2.setImageDrawable(null)
                data.course_type?.also {
                    // course_type is split on commas, and only the first two parts are loaded as
                    // tag images. For example, "a,b,c" loads a and b and ignores c.
                    val typeList = it.split(",")
                    typeList.getOrNull(0)?.apply {
                        binding.ivTag1.load(this)
                    }
                    typeList.getOrNull(1)?.apply {
                        binding.ivTag2.load(this)
                    }
                }
            }.setClickLin { _, data ->
                if (data.is_login == "Y") {
                    runIfLoggedIn(activity) {
                        activity.actionLink(data.action, data.action_id, data.action_text)
                    }
                } else {
                    activity.actionLink(data.action, data.action_id, data.action_text)
                }
            }
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            binding.recyclerView.adapter = adapter
            // Data is set after the adapter is attached, so the first layout pass already has the
            // rows.
            adapter.setNewData(data)
            parent.addView(binding.root)
        }
    }

    /**
     * Runs the base handling first, then passes whatever presenter.shareBean holds at the moment
     * of the tap.
     */
    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        ShareUtils.showShareDialog(this,presenter.shareBean)
    }

    /**
     * Shows the menus as a four-column grid. The width given to RecycleNavigationAdapter2 is the
     * window's decor view width minus 30dp.
     */
    fun getMenusAdapter(menuList: List<HomePagerInfo.DataBean.MenuListBean>):SimpSingViewVlayoutAdapter {

        return SimpSingViewVlayoutAdapter(
            initView = { _, parent ->
                parent.removeAllViews()
                val activity = parent.context as Activity
                val binding = LayoutNewHomepageType6Binding.inflate(activity.layoutInflater, parent, false)
                if (!ListUtils.isListEmpty(menuList)) {

                    val rva = RecycleNavigationAdapter2(
                        activity,
                        menuList,
                        activity.window.decorView.width - activity.dpToPx(30)
                    ).apply {
                        textSize = 13
                        bold = true
                        itemHeight = parent.context.dpToPx(54)
                        itemWidth = parent.context.dpToPx(54)
                        paddingTop = parent.context.dpToPx(5)
                        // Keep this value equal to the span count of the GridLayoutManager below.
                        columns = 4
                    }

                    val manager = GridLayoutManager(activity, 4)
                    binding.recyclerView.layoutManager = manager
                    binding.recyclerView.adapter = rva
                }
                parent.addView(binding.root)
            })
    }
    /**
     * Each rebuild creates a new ComposeView hosting showNotice, so the pager and its loop start
     * again from page 0.
     */
    fun getNoticeAdapter(noticeData: List<HomeViewType8Bean>,lefImg:String): SimpSingViewVlayoutAdapter =
        SimpSingViewVlayoutAdapter(
            initView = { _, parent ->
                parent.removeAllViews()
                val view = ComposeView(this)
                view.setContent { showNotice(noticeData,lefImg) }
                parent.addView(view)
            })

    /**
     * Builds the recommendation section with its header hidden. tag_data feeds a banner, and
     * tag_data_1 fills up to three image slots. Entries after the third are ignored.
     */
    fun getTuiJianAdapter(tagData: NewHomeDataBean): SimpSingViewVlayoutAdapter =
        SimpSingViewVlayoutAdapter { _, parent ->
            parent.removeAllViews()
            val activity = parent.context as Activity
            val binding = ItemZbxTuijianBinding.inflate(activity.layoutInflater, parent, false)
            binding.headerBinding.root.gone()
            // Makes the slot visible, loads key_icon and opens the item's action link on tap.
            fun bind(data: JigouData, view: ImageView) {
                view.show()
                view.load(data.key_icon)
                view.setOnClickListener {
                    activity.actionLink(data.action, data.action_id, data.action_text)
                }
            }

            val bannerList = if (tagData.tag_data != null && !tagData.tag_data!!.isJsonNull && tagData.tag_data!!.isJsonArray) {
                tagData.tag_data?.asJsonArray?.map { element ->
                    GsonUtils.fromJsonElement(element, JigouData::class.java)
                } ?: ArrayList()
            } else null
            bannerList?.let { list ->
                binding.banner.setDefAdView(list.map {
                    AdBean().apply {
                        is_need_login = it.is_need_login
                        ad_pic = it.key_icon
                        ad_go_action = it.action
                        ad_go_action_id = it.action_id
                        ad_go_action_text = it.action_text
                    }
                })
            }

            val tuijianList = if (tagData.tag_data_1 != null && !tagData.tag_data_1!!.isJsonNull && tagData.tag_data_1!!.isJsonArray) {
                tagData.tag_data_1?.asJsonArray?.map { element ->
                    GsonUtils.fromJsonElement(element, JigouData::class.java)
                } ?: ArrayList()
            } else null
            // All slots are hidden first, so any slot without a matching entry stays hidden.
            binding.firstImage.gone()
            binding.secondImage.gone()
            binding.thirdImage.gone()
            tuijianList?.getOrNull(0)?.let { bind(it, binding.firstImage) }
            tuijianList?.getOrNull(1)?.let { bind(it, binding.secondImage) }
            tuijianList?.getOrNull(2)?.let { bind(it, binding.thirdImage) }
            parent.addView(binding.root)

        }

    companion object {
        // Moves the notice pager to the next item every five seconds, jumping back to the first one after the last
        private fun loopNotice(
            scope: CoroutineScope,
            state: PagerState,
            noticeData: List<HomeViewType8Bean>
        ) {
            // Each cycle launches a fresh coroutine in the same scope rather than looping. After
            // the first 5-second wait, later moves come roughly 6 seconds apart (1 second plus 5
            // seconds), plus the scroll time.
            scope.launch {
                delay(5_000L)
                // An empty pager ends the loop for good, because the return skips the recursive
                // call below.
                if (state.pageCount == 0) return@launch
                val page =
                    if (((state.currentPage + 1) > noticeData.lastIndex)) 0 else state.currentPage + 1
                // Wrapping back to 0 jumps instead of animating, so the pager does not scroll
                // backwards through every notice.
                if (page == 0)state.scrollToPage(page, 0f) else state.animateScrollToPage(page, 0f)
                delay(1_000L)
                // The chain stops only when the scope is cancelled. A scope from
                // rememberCoroutineScope is cancelled when showNotice leaves the composition.
                loopNotice(scope, state, noticeData)
            }
        }
    }
    /**
     * The pager's page count is read from noticeData.size. The auto-scroll loop is tied to this
     * composable's coroutine scope.
     */
    @Composable
    fun showNotice(noticeData: List<HomeViewType8Bean>,lefImg: String){
        val state = rememberPagerState(initialPage = 0){noticeData.size}
        val scope= rememberCoroutineScope()
        // The constant key makes the effect run once per entry into the composition, so
        // recomposition does not start a second loop.
        LaunchedEffect(key1 = true){
            loopNotice(scope,state,noticeData)
        }
        Box(modifier = Modifier.padding(start = 15.dp, top = 5.dp, end = 15.dp, bottom = 7.dp)){
            Surface(modifier = Modifier.padding(bottom = 5.dp),shape = RoundedCornerShape(7.dp),elevation = 2.dp) {
                Row(
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 3.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Fixed at 44 by 22dp, whatever the size of the image loaded from lefImg.
                    AsyncImage(
                        model = lefImg,
                        contentDescription = "",
                        modifier = Modifier
                            .size(44.dp, 22.dp)
                    )
                    // The weight gives the pager the width left over beside the image. Its 30dp
                    // height matches each page's column, so one notice shows at a time.
                    VerticalPager(
                        state = state,
                        contentPadding = PaddingValues(0.dp),
                        modifier=Modifier
                            .weight(1f)
                            .height(30.dp) ,
                        horizontalAlignment = Alignment.Start
                    ) {page ->
                        val data = noticeData.getOrNull(page)?:return@VerticalPager
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .height(30.dp)
                                .padding(vertical = 1.dp)
                        ) {
                            // Long names stay on one line and end in an ellipsis.
                            Text(text = data.tvName?:"",fontSize = 15.sp,lineHeight = 16.sp,
                                maxLines = 1,
                                softWrap = false,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier
                                    .padding(horizontal = 10.dp, vertical = 0.dp)
                                    .clickable {
                                        // Taps use this activity's actionLink with the notice's
                                        // action fields.
                                        actionLink(
                                            data.action,
                                            data.actionId,
                                            data.action_text
                                        )
                                    },
                                textAlign = TextAlign.Left
                            )
                        }

                    }
                }
            }
        }

    }
}
