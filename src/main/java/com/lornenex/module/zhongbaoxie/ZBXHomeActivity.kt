/*
 * Builds a scrolling home screen from a server response. The presenter loads the data when the
 * screen starts and again on the list's first callback. It then hands the result to showHomeData,
 * which rebuilds the delegate adapter with one sub-adapter for each recognised tag. Tags that
 * carry a JSON array are parsed element by element into beans before they are wrapped. Other tags
 * pass their whole data bean to a renderer. The notice section is a Compose pager that the
 * companion's coroutine loop advances on a timer.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.common.utils.DataServer
import com.lornenex.common.utils.NewHomeBean
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.HomePagerInfo.DataBean.MenuListBean
import com.lornenex.sporteducation.databinding.ActivityOneListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ZBXHomeActivity() :
    BaseDataBindActivity<ActivityOneListBinding, ZBXHomeActivityView, ZBXHomeActivityPresenter>(),
    ZBXHomeActivityView {
    /**
     * Created lazily on first access, so binding must be ready by the time any method below
     * touches dataHelper.
     */
    val dataHelper: SaishiDataViewUtils by lazy {
        SaishiDataViewUtils(
            binding.rvlist,
        )
    }

    override fun createPresenter() {
        presenter = ZBXHomeActivityPresenter()
    }

    override fun getIsDarkFone(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_one_list
    }

    override fun initViews() {
        binding.icBack.show()
        binding.viewTop.show()
        binding.icBack.setOnClickListener { finish() }
        // The first callback re-runs loadData and the second does nothing. Load-more is switched
        // off on the next line, so only reloading applies.
        binding.sl.setLin({
            presenter.loadData()
        }, {
        })
        binding.sl.setEnableLoadmore(false)
        // Shown before the first load starts.
        showProgress()
        presenter.loadData()
    }

    override fun showHomeData(newHomeBean: NewHomeBean) {
        // Clearing first makes each reload replace the sections instead of appending a second copy
        // after the old ones.
        dataHelper.mDelegateAdapter.clear()
        binding.tvTitle.text = newHomeBean.title ?: ""
        // Sections are added in the order of more_data, and tags that match no branch are skipped.
        // A null more_data leaves the list empty apart from the title.
        newHomeBean.more_data?.forEach {
            when (it.tag) {
                "blq_middle_jgq" -> {
                    val dat = it.tag_data
                    // Only a JSON array is parsed. Null, JSON null or any non-array tag_data
                    // yields null, and the let below then adds no section. An empty array still
                    // yields an empty list, and its adapter is still added.
                    val menuList: ArrayList<MenuListBean?>? = if (dat == null || dat.isJsonNull || !dat.isJsonArray) {
                        null
                    } else {
                        // Each element is converted on its own, so the list may hold null entries.
                        // getMenusAdapter drops them with filterNotNull.
                        ArrayList(dat.asJsonArray.map { item ->
                            GsonUtils.fromJsonElement(
                                item,
                                MenuListBean::class.java,
                            )
                        })
                    }
                    menuList?.let {
                        dataHelper.mDelegateAdapter.addAdapter(getMenusAdapter(it))
                    }
                }

                "blq_index_tj" -> {
                    // This tag, like the other non-array tags below, hands its whole data bean to
                    // the renderer without parsing it here.
                    dataHelper.mDelegateAdapter.addAdapter(getTuiJianAdapter(it))
                }

                "blq_top_lbt" -> {
                    // Same array-only parsing as the menu branch, producing AdBean entries for the
                    // top section.
                    val dat = it.tag_data
                    val adList: ArrayList<AdBean?>? = if (dat == null || dat.isJsonNull || !dat.isJsonArray) {
                        null
                    } else {
                        ArrayList(dat.asJsonArray.map { item ->
                            GsonUtils.fromJsonElement<AdBean?>(
                                item,
                                AdBean::class.java,
                            )
                        })
                    }
                    adList?.let {
                        dataHelper.mDelegateAdapter.addAdapter(getAdTopAdapter(it))
                    }
                }

                "blq_rank_cp_list" -> {
                    dataHelper.mDelegateAdapter.addAdapter(getDjcpAdapter(it))
                }

                "blq_event_xx_list" -> {
                    dataHelper.mDelegateAdapter.addAdapter(getSsxxAdapter(it))
                }


                "blq_jlb_ad" -> {
                    // Same parsing as the top ad branch, but the list goes to a different
                    // renderer.
                    val dat = it.tag_data
                    val adList: ArrayList<AdBean?>? = if (dat == null || dat.isJsonNull || !dat.isJsonArray) {
                        null
                    } else {
                        ArrayList(dat.asJsonArray.map { item ->
                            GsonUtils.fromJsonElement<AdBean?>(
                                item,
                                AdBean::class.java,
                            )
                        })
                    }
                    adList?.let {
                        dataHelper.mDelegateAdapter.addAdapter(getAd3Adapter(it))
                    }
                }

                "blq_new_zx" -> {
                    // Same array-only parsing, here into notice items. tag_pic is passed along as
                    // the notice's image and falls back to an empty string when it is null.
                    val dat = it.tag_data
                    val messageList: ArrayList<DataServer.HomeViewType8Bean>? =
                        if (dat == null || dat.isJsonNull || !dat.isJsonArray) {
                            null
                        } else {
                            ArrayList(dat.asJsonArray.map { item ->
                                GsonUtils.fromJsonElement(
                                    item,
                                    DataServer.HomeViewType8Bean::class.java,
                                )
                            })
                        }
                    messageList?.let { list ->
                        dataHelper.mDelegateAdapter.addAdapter(getNoticeAdapter(list, it.tag_pic ?: ""))
                    }
                }
            }
        }
    }

    /**
     * Like the other list wrappers below, this drops null entries before the renderer sees the
     * list.
     */
    fun getAd3Adapter(ads: List<AdBean?>) = SimpSingViewVlayoutAdapter(
        ZBXHomeGetAd3(ads.filterNotNull())
    )

    fun getAdTopAdapter(ads: List<AdBean?>) = SimpSingViewVlayoutAdapter(
        ZBXHomeGetAdTop(ads.filterNotNull())
    )

    fun getMenusAdapter(menuList: List<MenuListBean?>) = SimpSingViewVlayoutAdapter(
        ZBXHomeGetMenusAdapter(menuList.filterNotNull())
    )

    /**
     * Each bind removes the container's children and adds a fresh ComposeView. Rebinding therefore
     * replaces the notice instead of stacking copies.
     */
    fun getNoticeAdapter(noticeData: List<DataServer.HomeViewType8Bean?>, lefImg: String) =
        SimpSingViewVlayoutAdapter { _, it ->
            it.removeAllViews()
            it.addView(ComposeView(this@ZBXHomeActivity).apply {
                setContent {
                    this@ZBXHomeActivity.showNotice(noticeData, lefImg)
                }
            })
        }

    fun getTuiJianAdapter(tagData: NewHomeDataBean) = SimpSingViewVlayoutAdapter(
        ZBXHomeGetTuiJianAdapter(tagData)
    )

    fun getDjcpAdapter(tagData: NewHomeDataBean) = SimpSingViewVlayoutAdapter(
        DjcpTagRenderer(tagData, this)
    )

    fun getSsxxAdapter(tagData: NewHomeDataBean) = SimpSingViewVlayoutAdapter(
        EventTagRenderer(tagData, this)
    )

    @Composable
    fun showNotice(noticeData: List<DataServer.HomeViewType8Bean?>, lefImg: String) {
        // The page count is read from noticeData.size through the lambda, null entries included.
        val pagerState = rememberPagerState(pageCount = { noticeData.size })
        val coroutineScope = rememberCoroutineScope()
        // The key true runs this once per entry into composition. The loop launches into the
        // remembered scope, which is cancelled when the composable leaves composition, and that
        // stops the timer.
        LaunchedEffect(true) {
            restartNoticeLoop(coroutineScope, pagerState, noticeData)
        }
        Box(
            modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 5.dp)
        ) {

            Surface(
                modifier = Modifier.padding(bottom = 5.dp),
                shape = RoundedCornerShape(7.dp),
                elevation = 2.dp,
            ) {
                // The returned object is invoked right away to emit the row inside the card. It
                // receives only the non-null notices.
                NoticeRowContent(
                    lefImg,
                    pagerState,
                    noticeData.filterNotNull(),
                    this@ZBXHomeActivity
                )()
            }
        }

    }

    companion object {
    // Advances the notice pager every few seconds, jumping back to the first page after the last one.
    fun restartNoticeLoop(scope: CoroutineScope, state: PagerState, data: List<DataServer.HomeViewType8Bean?>) {
        // Each round runs in a new coroutine: wait 5 s, move one page, wait 1 s, then launch the
        // next round. The loop repeats without growing a call stack.
        scope.launch {
            delay(5000)
            // With no pages the loop ends and is not restarted.
            if (state.pageCount == 0) return@launch
            val currentPage = state.currentPage
            // Example with 3 items (lastIndex 2): page 0 goes to 1 and page 1 goes to 2. On page
            // 2, 3 > 2, so the next page wraps to 0.
            val nextPage =
                if (currentPage + 1 > data.lastIndex) {
                    0
                } else {
                    currentPage + 1
                }
            if (nextPage == 0) {
                // The wrap to the first page jumps without animation, so it does not scroll back
                // through every page. Forward steps are animated.
                state.scrollToPage(nextPage)
            } else state.animateScrollToPage(nextPage)
            delay(1000)
            restartNoticeLoop(scope, state, data)
        }
    }
    }
}
