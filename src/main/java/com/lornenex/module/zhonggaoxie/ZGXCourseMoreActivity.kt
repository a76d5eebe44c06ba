/*
 * Shows a tabbed screen of course lists, with a title bar that can share and a search box above
 * the tabs. The presenter holds all the state: the title, the courseName keyword, the shareBean
 * and the pages list with one entry per tab. The UI reads that state and calls
 * presenter.getList(page) to load a tab. A search stores the keyword and reloads every tab from
 * page 1. Tabs other than the first load when their page is composed, and each page stacks a
 * collapsing top block over its course list.
 */
package com.lornenex.module.zhonggaoxie

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.CpScrollTopView
import com.lornenex.common.compose_view.CpTabAndPageView
import com.lornenex.common.compose_view.searchView
import com.lornenex.common.compose_view.titleBar
import com.lornenex.sporteducation.utils.ShareUtils

class ZGXCourseMoreActivity :
    BaseDataBindComposeActivity<ZGXCourseMoreActivityView, ZGXCourseMoreActivityPresenter>(),
    ZGXCourseMoreActivityView {

    /**
     * ContextComposeView reads presenter on every composition, so this assignment has to happen
     * before the content is composed.
     */
    override fun createPresenter() {
        presenter = ZGXCourseMoreActivityPresenter()
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun ContextComposeView() {
        // Fills the screen with a light grey background, with the title bar on top and the search
        // area and tabs below it.
        Column(
            Modifier
                .fillMaxSize()
                .background(ColorExpand.CFFF8F8FA),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) { ->
            //标题栏
            titleBar(
                showShare = true,
                title = presenter.title.value,
                bg = Color.White,
                shareData = {
                    ShareUtils.showShareDialog(this@ZGXCourseMoreActivity, presenter.shareBean)
                }
            )
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The search box and the gap under it get a white background, so they join the
                // white tab row without a grey band between them.
                Column(
                    Modifier
                        .run {
                            background(Color.White)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The search callback writes the keyword into courseName before any reload, so
                    // each getList call sees the new value.
                    searchView(16, 24, search = { keyword ->
                        presenter.courseName.value = keyword
                        for (datas in presenter.pages) {
                            // Resetting page to 1 makes the reload start from the first page
                            // rather than from the page this tab had reached.
                            datas.page = 1
                            presenter.getList(datas)
                        }
                    })

                    Spacer(Modifier.height(16.dp))


                }
                // The tab count is taken from pages.size, and a tab whose dictItem is null gets an
                // empty label.
                CpTabAndPageView(
                    tabCount = presenter.pages.size,
                    getTag = { pageIndex ->
                        presenter.pages[pageIndex].dictItem?.dict_name ?: ""
                    },
                    selectColor = ColorExpand.CFF508CEE,
                    defColor = ColorExpand.CFF666666,
                    tabBg = Color.White,
                    beyondBoundsPageCount = 3
                )
                { pageIndex ->
                    val datas = presenter.pages[pageIndex]

                    //判断底栏是否需要显示
                    val showBottom = remember {
                        // ZGXCourseShowBottomCheck(datas) supplies the calculation, and
                        // derivedStateOf recomputes it only when the state it reads changes. The
                        // remember call has no key, so it keeps the instance built on the page's
                        // first composition.
                        derivedStateOf(ZGXCourseShowBottomCheck(datas))
                    }
                    // A Boolean that is true when the tab has at least one course, not a count.
                    val listSize = remember {
                        derivedStateOf(ZGXCourseListSizeCheck(datas))
                    }
                    // the first page is loaded elsewhere, other pages load when shown
                    LaunchedEffect(pageIndex) {
                        if (pageIndex == 0) return@LaunchedEffect
                        // This effect runs again whenever the page re-enters composition. A tab
                        // that leaves the composed range and comes back fetches again, using its
                        // current page value.
                        presenter.getList(datas)
                    }

                    // The recommend grid and the list header collapse as the course list scrolls.
                    CpScrollTopView(
                        onRefresh = ZGXCourseMoreEmptyClick,
                        top = {
                            ZGXCourseMoreColumnContent(datas, this@ZGXCourseMoreActivity).invoke(this)
                        },
                        content = {
                            ZGXCourseScrollTopContent(
                                showBottom, listSize, this@ZGXCourseMoreActivity, pageIndex, datas
                            ).invoke(this)
                        }
                    )
                }

            }
        }
    }


}
