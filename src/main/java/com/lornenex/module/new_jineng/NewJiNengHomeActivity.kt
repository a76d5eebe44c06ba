/*
 * Builds a scrolling Compose home screen inside a data-binding activity whose layout holds a
 * single compose view. Two presenters feed the screen. The activity's own presenter supplies the
 * banner, the top menu items, the share data and a list of tagged home sections. A lazily created
 * NewShaoNianSearchActivityPresenter supplies the filter options, the selected filter values and
 * the user cards under the filter row. initViews starts the search presenter's top-data load and
 * then sets views() as content; each section composable draws only for its own tag string, and the
 * shared agePickerVisible state ties the age picker to the id-card input.
 */
package com.lornenex.module.new_jineng

import android.annotation.SuppressLint
import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.showOptionsPicker
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.bottomSelectDialog
import com.lornenex.common.compose_view.groupTitle
import com.lornenex.common.compose_view.loopBanner
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.placeholderInput
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.new_jineng.bean.HomeTagBaoMingBean
import com.lornenex.module.new_jineng.bean.HomeTagGongSHi
import com.lornenex.module.new_jineng.bean.HomeTagMenuItemBean
import com.lornenex.module.new_jineng.bean.SelectBean
import com.lornenex.module.new_jineng.bean.gongshiItem
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcComposeViewBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.utils.ShareUtils
import com.alranex.gbtp.views.LoadMoreAndRefresh
import kotlin.Lazy
import kotlin.collections.take
import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.rememberScrollState
import com.lornenex.module.new_jineng.bean.HomeTagJiaoLian

/**
 * The activity is its own view interface. createPresenter assigns the presenter that topMenu,
 * views and the section composables read through presenter.
 */
class NewJiNengHomeActivity :
    BaseDataBindActivity<AcComposeViewBinding, NewJiNengHomeActivityView, NewJiNengHomeActivityPresenter>()

    , NewJiNengHomeActivityView {

    /**
     * Created on the first call to getSearchPresenter and reused after that, so the composables
     * and the refresh callbacks all share one search presenter and its state.
     */
    private val presenterLazy: Lazy<NewShaoNianSearchActivityPresenter> = lazy {
        NewShaoNianSearchActivityPresenter()
    }

    fun getSearchPresenter() = presenterLazy.value

    /**
     * Starts true. Because it is a MutableState, searchIdCard reads it during composition and
     * recomposes whenever search() flips it.
     */
    val agePickerVisible: MutableState<Boolean> = mutableStateOf(true)

    @SuppressLint("InvalidColorHexValue")
    @Composable
    private fun search() {
        val c = LocalContext.current

        // The id-card input is disabled while the age picker is shown
        fun showSelectAge() {
            // SearchAgeSelected sets this back to true after a pick; closing the picker without a
            // pick sets it back on dismiss.
            agePickerVisible.value = false
            // The options are read from the search presenter's current response at tap time, not
            // captured when the row is composed.
            showOptionsPicker(
                c,
                getSearchPresenter().rspState.value.search_data_3,
                dismiss = { agePickerVisible.value = true },
                suc = SearchAgeSelected(this@NewJiNengHomeActivity)
            )
        }

        // Opens the item dialog with search_data_2. The left button, labelled as a reset, runs
        // SelectItemReset, and a pick runs SelectItemChosen; both receive this activity.
        fun showSelectItem() {
            c.bottomSelectDialog(
                getSearchPresenter().rspState.value.search_data_2,
                lefText = "重置",
                lefClick = SelectItemReset(this@NewJiNengHomeActivity),
                titleText = "项目",
                onSelect = SelectItemChosen(this@NewJiNengHomeActivity)
            )
        }

        // A 15dp grey strip at the top of the sticky header, separating the filter bar from the
        // content above it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(15.dp)
                .background(com.lornenex.common.compose_view.ColorExpand.CFFF9F9F9)
        )
        // Two tap groups, spread with SpaceAround across a 40dp white bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(Color.White),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .noRippleClickable {
                        showSelectItem()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows the search presenter's grade name, or empty text when the name is null;
                // tapping this group opens the item dialog, not the age picker.
                Text(
                    text = getSearchPresenter().grade.value.name ?: "", fontSize = 14.sp,
                    color = ColorExpand.C231618
                )
                Spacer(Modifier.width(4.5.dp))
                Image(
                    painterResource(id = R.drawable.ic_medo_down_min),
                    null,
                    modifier = Modifier.size(8.dp, 6.dp)
                )
            }

            Row(
                modifier = Modifier
                    .noRippleClickable {
                        showSelectAge()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows sportItem's name, or empty text when it is null; tapping this group opens
                // the age picker.
                Text(
                    text = getSearchPresenter().sportItem.value.name ?: "", fontSize = 14.sp,
                    color = ColorExpand.C231618
                )
                Spacer(Modifier.width(4.5.dp))
                Image(
                    painterResource(id = R.drawable.ic_medo_down_min),
                    null,
                    modifier = Modifier.size(8.dp, 6.dp)
                )
            }
        }
    }

    @Composable
    private fun topMenu() {
        val c = LocalContext.current
        // The Box is 280dp tall and the banner 240dp, so the 70dp menu card aligned to the bottom
        // spans 210dp to 280dp and overlaps the banner's lower 30dp.
        Box(
            Modifier
                .fillMaxWidth()
                .height(280.dp), contentAlignment = Alignment.TopStart
        ) {
            // Banner images come from the activity presenter's adList; only the bottom corners are
            // rounded, which matches the card sitting over that edge.
            loopBanner(
                presenter.adList,
                null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp)
                    .clip(
                        RoundedCornerShape(
                            bottomStart = 20.dp,
                            bottomEnd = 20.dp
                        )
                    ))
            Row(
                modifier = Modifier
                    .height(70.dp)
                    .fillMaxWidth()
                    .padding(15.dp, 0.dp)
                    .shadow(4.dp, RoundedCornerShape(8.dp), true)
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One column per presenter menu item. Each one opens NewShaoNianSearchActivity
                // with the item's name under the "item" extra and request code 1000.
                presenter.menuItems.forEach {
                    Column(
                        modifier = Modifier.noRippleClickable {
                            Intent(
                                this@NewJiNengHomeActivity,
                                NewShaoNianSearchActivity::class.java
                            ).also { i ->
                                i.putExtra("item", it.item)
                                startActivityForResult(i, 1000)
                            }
                        },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            rememberAsyncImagePainter(it.item_pic),
                            null,
                            modifier = Modifier.size(40.dp),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                        Text(
                            text = it.item.toString(), fontSize = 13.sp,
                            color = ColorExpand.C231618
                        )
                    }
                }
                // A fixed last entry after the presenter's items. It opens
                // NewJiNengAllTypeActivity with the same request code, 1000.
                Column(
                    modifier = Modifier
                        .noRippleClickable {
                            startActivityForResult(
                                Intent(
                                    this@NewJiNengHomeActivity,
                                    NewJiNengAllTypeActivity::class.java
                                ), 1000
                            )
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painterResource(id = R.drawable.ic_level_more),
                        null,
                        modifier = Modifier.size(40.dp),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(text = "更多", fontSize = 13.sp, color = ColorExpand.C231618)
                }
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @SuppressLint("UnrememberedMutableState")
    @Composable
    fun views() {
        // Passed to LoadMoreAndRefresh, so the paging list and both derived flags read one scroll
        // position.
        val state = rememberLazyListState()
        // derivedStateOf turns the index into a boolean, so readers recompose only when the first
        // visible index crosses between 0 and 1, not on every scrolled item.
        val showTop by remember { derivedStateOf { state.firstVisibleItemIndex > 0 } }
        // The same condition as showTop. This flag drives the red 88dp bar drawn over the list,
        // while showTop drives the matching gap inside the sticky header.
        val showTopBg by remember {
            derivedStateOf {
                state.firstVisibleItemIndex > 0
            }
        }


        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(com.lornenex.common.compose_view.ColorExpand.CFFF9F9F9),
            contentAlignment = Alignment.TopStart,
        ) {

            // Pull to refresh calls getTopData on the activity presenter and loadUsers(true) on
            // the search presenter. Reaching the end calls only loadUsers(false).
            LoadMoreAndRefresh(
                onReload = {
                    presenter.getTopData()
                    getSearchPresenter().loadUsers(true)
                },
                onLoadMore = {
                    getSearchPresenter().loadUsers(false)
                },
                state = state,
            ) {

                item {
                    topMenu()
                }
                // Every homeData entry goes to all four sections, in homeData order; each section
                // draws only for its own tag.
                item {
                    for (index in 0..<presenter.homeData.size) {
                        // A null entry is skipped and the loop goes on with the next index; it
                        // does not stop the loop.
                        val item = presenter.homeData[index] ?: continue
                        searchIdCard(item, "MD-jineng-zhengshu-click")
                        menu(item)
                        dengji(item)
                        gongshi(item)
                    }
                }
                // Once the first item scrolls off, the header sticks to the top with an 88dp box
                // first, so the filter row stays below the 88dp bar drawn in the Box. The two
                // heights must stay equal.
                stickyHeader {
                    if (showTop) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(88.dp)
                        )
                    }
                    search()
                    Spacer(modifier = Modifier.height(15.dp))
                }
                // Shows at most the first three users from the search presenter's tagList; take(3)
                // returns fewer when the list is shorter.
                val tmp = getSearchPresenter().tagList.take(3)


                // With no users, a single searchItem entry is shown in place of the cards.
                if (tmp.isEmpty()) {
                    item {
                        searchItem()
                    }
                }
                // The key joins the position and the item's hash, for example "0-12345". Because
                // the index is included, two users with equal hashes still get distinct keys.
                items(tmp.size, key = { "$it-${tmp[it].hashCode()}" }) {
                    // Each row gets a one-element list, so userItems adds 3 - 1 = 2 empty slots
                    // and the card takes one of three weighted slots.
                    userItems(listOf(tmp[it]))
                }
            }
            // Drawn after the list inside the Box, so it covers the scrolled content. The back and
            // share icons are drawn later still, so they sit on top of it.
            if (showTopBg) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(88.dp)
                        .background(com.lornenex.common.compose_view.ColorExpand.CFFC61F3B)
                )
            }
            // The 46dp top padding puts both icons inside the 88dp bar area. Tapping this one
            // finishes the activity.
            Image(
                painterResource(id = R.drawable.ic_fanhui_yuan),
                null,
                modifier = Modifier
                    .padding(15.dp, 46.dp)
                    .size(31.dp)
                    .align(Alignment.TopStart)
                    .noRippleClickable { finish() }
            )

            // Opens the share dialog with the activity presenter's shareData.
            Image(
                painterResource(id = R.drawable.ic_medo_share),
                null,
                modifier = Modifier
                    .padding(15.dp, 46.dp)
                    .size(31.dp)
                    .align(Alignment.TopEnd)
                    .noRippleClickable { ShareUtils.showShareDialog(activity, presenter.shareData) }
            )
        }
    }

    override fun createPresenter() {
        presenter = NewJiNengHomeActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_compose_view
    }

    /**
     * Requests the search presenter's top data, then hosts views() in the binding's composeView
     * from ac_compose_view.
     */
    override fun initViews() {
        getSearchPresenter().loadTopData()
        binding.composeView.setContent { views() }
    }

    @Composable
    private fun gongshi(data: NewHomeDataBean) {
        // Draws only for the "rank_score_public" tag; any other tag returns at once with nothing
        // drawn.
        if (data.tag != "rank_score_public") return
        // The else branch is null ?: return. So a missing, JSON-null or non-array tag_data draws
        // nothing, while an empty array gives an empty list and still draws the title. Each
        // element goes through GsonUtils.fromJsonElement into HomeTagGongSHi.
        val list = if (data.tag_data?.isJsonNull == false && data.tag_data!!.isJsonArray)
            data.tag_data?.asJsonArray?.run {
                this.map { GsonUtils.fromJsonElement(it, HomeTagGongSHi::class.java) }
            } ?: ArrayList() else null ?: return
        Spacer(Modifier.height(20.dp))
        groupTitle(
            data.title.toString(),
            moreAc = data.action,
            moreAcId = data.action_id,
            moreAcText = data.action_text)
        Spacer(Modifier.height(5.dp))
        // Every row gets a 10dp gap before it and carries the click tag string.
        list.forEach {
            Spacer(modifier = Modifier.height(10.dp))
            gongshiItem(it, "MD-jineng-chengjigongshi-click")
        }
    }

    @Composable
    private fun dengji(data: NewHomeDataBean) {
        // Draws only for the "rank_baoming_data" tag.
        if (data.tag != "rank_baoming_data") return
        // Follows the same parse rule as gongshi, but maps each element into HomeTagBaoMingBean.
        val list = if (data.tag_data?.isJsonNull == false && data.tag_data!!.isJsonArray)
            data.tag_data?.asJsonArray?.run {
                this.map { GsonUtils.fromJsonElement(it, HomeTagBaoMingBean::class.java) }
            } ?: ArrayList() else null ?: return
        Spacer(Modifier.height(20.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp, 0.dp)
        ) {
            // Besides the "more" link, this title shows the question-mark icon with its own link
            // built from action1, action_id_1 and action_text_1.
            groupTitle(
                data.title.toString(),
                R.drawable.ic_medo_wenhao,
                moreAc = data.action,
                moreAcId = data.action_id,
                moreAcText = data.action_text,
                imgAc = data.action1,
                imgAcid = data.action_id_1,
                imgAcText = data.action_text_1
            )
            list.forEach {
                baomingItem(it, "MD-jineng-dengji-click")
            }
        }
    }

    @Composable
    private fun menu(data: NewHomeDataBean) {
        // Draws only for the "nav_data" tag.
        if (data.tag != "nav_data") return
        val c = LocalContext.current
        // Follows the same parse rule as gongshi, but maps each element into HomeTagMenuItemBean;
        // bad or missing tag_data returns before any spacing is drawn.
        val list = if (data.tag_data?.isJsonNull == false && data.tag_data!!.isJsonArray)
            data.tag_data?.asJsonArray?.run {
                this.map { GsonUtils.fromJsonElement(it, HomeTagMenuItemBean::class.java) }
            } ?: ArrayList() else null ?: return
        Spacer(Modifier.height(15.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top,
        ) {
            // Uses clickable, so these entries show a ripple, unlike the noRippleClickable targets
            // elsewhere. MenuItemLinkAction receives the context and the tapped item.
            list.forEachIndexed { _, menuItemBean ->
                Column(
                    modifier = Modifier.clickable(onClick = MenuItemLinkAction(c, menuItemBean)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        rememberAsyncImagePainter(menuItemBean.item_pic),
                        null,
                        modifier = Modifier.size(61.dp),
                    )
                    Spacer(Modifier.height(5.dp))
                    Text(
                        text = menuItemBean.item.toString(),
                        fontSize = 14.sp,
                        color = ColorExpand.C231618,
                    )
                }
            }
        }
    }

    @SuppressLint("InvalidColorHexValue")
    @Composable
    fun searchIdCard(data: NewHomeDataBean, tag: String? = "") {
        // Draws only for the "zhengshu_search" tag.
        if (data.tag != "zhengshu_search") return
        Column(modifier = Modifier.padding(15.dp, 0.dp)) {
            Spacer(Modifier.height(20.dp))
            // remember keeps the typed text across recompositions of this call; it is not stored
            // in either presenter.
            val text = remember {
                mutableStateOf("")
            }
            Row(
                modifier = Modifier
                    .height(32.dp)
                    .fillMaxWidth()
                    .background(ColorExpand.CFFECECEC, RoundedCornerShape(12.dp)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(Modifier.width(15.dp))
                Image(
                    painterResource(id = R.drawable.icon_search),
                    null,
                    modifier = Modifier.size(11.dp)
                )
                Spacer(Modifier.width(4.5.dp))
                // The keyboard's Search action and the button below do the same thing. Input is
                // enabled only while agePickerVisible is true.
                placeholderInput(
                    text = text,
                    placeholder = "请输入身份证号码",
                    fontSize = 12,
                    modifier = Modifier.weight(1f),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = {
                        this@NewJiNengHomeActivity.actionLink("AuthenticationListActivity", text.value, "")
                    }),
                    isEnable = agePickerVisible.value
                )
                Spacer(Modifier.width(4.5.dp))
                Box(
                    modifier = Modifier
                        .width(70.dp)
                        .height(24.dp)
                        .background(ColorExpand.CFFC61F3B, RoundedCornerShape(12.dp))
                        .noRippleClickable {
                            // Passes "AuthenticationListActivity", the typed text and an empty
                            // third value to actionLink. This is the same order in which userItems
                            // passes action, action_id and action_text.
                            this@NewJiNengHomeActivity.actionLink(
                                "AuthenticationListActivity",
                                text.value,
                                ""
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "证书查询",
                        fontSize = 13.sp,
                        color = Color.White,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(Modifier.width(4.5.dp))
            }
        }
    }
}

/**
 * Lays out one row of user cards, each in a weight-1 slot with a 7.5dp gap before it. Tapping a
 * card follows that card's own action link.
 */
@Composable
fun userItems(list: List<HomeTagJiaoLian>, searchText: String? = null) {
    val context = LocalContext.current
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 3.5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        list.forEachIndexed { index, lian ->
            Spacer(Modifier.width(7.5.dp))
            Column(
                Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .shadow(4.dp)
                    .background(Color.White)
                    .padding(7.dp)
                    .noRippleClickable {
                        context.actionLink(
                            lian.action,
                            lian.action_id,
                            lian.action_text
                        )
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = rememberAsyncImagePainter(lian.an_inch_photo),
                    contentDescription = null,
                    modifier = Modifier
                        .height(154.dp)
                        .fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.height(6.5.dp))
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The name is trimmed and cut to four characters, and is empty when realname
                    // is null.
                    Text(
                        (lian.realname?.trim()?.take(4) ?: ""),
                        fontSize = 14.sp,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.width(5.dp))

                    // rank_dj is handed to Coil as the image model, the same way as an_inch_photo
                    // above.
                    Image(
                        painter = rememberAsyncImagePainter(lian.rank_dj),
                        contentDescription = null,
                        modifier = Modifier
                            .width(26.5.dp)
                            .height(12.5.dp)
                    )
                }
                Spacer(modifier = Modifier.height(5.dp))

                // The row scrolls sideways, so a long tag list neither wraps nor widens the card.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Tags come from a comma-separated item string. Empty pieces, such as the
                    // middle piece of "a,,b" or the piece after a trailing comma, are skipped.
                    lian.item?.split(",")?.forEach {
                        if (it.isNotEmpty()) {
                            Text(
                                it,
                                modifier = Modifier
                                    .background(
                                        ColorExpand.CFFC61F3B,
                                        RoundedCornerShape(2.dp)
                                    )
                                    .padding(3.dp, 0.dp),
                                color = Color.White,
                                fontSize = 9.sp

                            )
                            Spacer(modifier = Modifier.width(5.dp))
                        }
                    }
                    // When item is null or empty, this gives the tag row 10dp of height.
                    if (lian.item.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }


            }

            // Adds a closing gap after the last card, so the real cards have 7.5dp on both sides.
            if (index == list.size - 1) {
                Spacer(Modifier.width(7.5.dp))
            }
        }

        // Empty placeholders so fewer than three items keep the same width
        for (i in 0 until (3 - list.size)) {
            // With more than three items, 3 - list.size is negative and the range is empty, so no
            // placeholders are added. Each placeholder repeats the 7.5dp gap and takes its own
            // weight-1 slot.
            Spacer(Modifier.width(7.5.dp))
            Box(Modifier.fillMaxHeight().weight(1f)) {}
        }
    }

}
