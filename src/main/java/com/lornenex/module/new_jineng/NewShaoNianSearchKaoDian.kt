/*
 * Builds a Compose search screen for an Activity whose data lives in
 * NewShaoNianSearchKaoDianPresenter. A search box, a sticky bar with type, sort and city choices,
 * and a list of rows are drawn in a refresh and load-more container. initViews copies the city and
 * the "item" intent extra into the presenter, starts the first loads, then sets the content. Each
 * picker, search or city change writes one presenter field and calls loadJiGouList(true);
 * load-more calls it with false. The screen reads its labels and rows from presenter state, and
 * the city is held in this Activity's own MutableState.
 */
package com.lornenex.module.new_jineng

import androidx.compose.foundation.ExperimentalFoundationApi
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.searchView
import com.lornenex.common.compose_view.titleBar
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.showOptionsPicker
import com.lornenex.module.new_jineng.bean.SelectBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcComposeViewBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean
import com.lornenex.sporteducation.utils.ShareUtils
import com.alranex.gbtp.views.LoadMoreAndRefresh
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.rememberAsyncImagePainter
import com.lornenex.module.new_jineng.bean.JigouData

class NewShaoNianSearchKaoDian : BaseDataBindActivity<AcComposeViewBinding, NewShaoNianSearchKaoDianView, NewShaoNianSearchKaoDianPresenter>(), NewShaoNianSearchKaoDianView {

    /**
     * Created lazily from getLocalLocationBean() on first access. It is kept in a MutableState so
     * that replacing its value in onActivityResult redraws the city label in search().
     */
    private val city: MutableState<JiGouChooseAddressBean> by lazy { mutableStateOf(getLocalLocationBean()) }

    /**
     * Returns the same state object, not a copy, so writing its value here updates every reader.
     */
    fun getCity2(): MutableState<JiGouChooseAddressBean> {
        return city
    }

    /**
     * Draws the sticky filter bar with three tappable groups spread evenly in a 40dp white row.
     * Each label is read from its state during composition.
     */
    @Composable
    private fun search() {
        val context = LocalContext.current
        Row(
            Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(Color.White),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                Modifier.noRippleClickable {
                    // The Activity is passed in so the picker callback can reach its presenter.
                    showTypePicker(context, this@NewShaoNianSearchKaoDian)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the second field of itemFilter, which keeps the picked name even when the
                // first field is blanked.
                Text(
                    text = presenter.itemFilter.value.name,
                    color = ColorExpand.C231618,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.width(4.5.dp))
                Image(
                    painter = painterResource(R.drawable.ic_medo_down_min),
                    contentDescription = null,
                    modifier = Modifier.size(8.dp, 6.dp)
                )
            }
            Row(
                Modifier.noRippleClickable {
                    showSortPicker(context, this@NewShaoNianSearchKaoDian)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = presenter.sortFilter.value.name,
                    color = ColorExpand.C231618,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.width(4.5.dp))
                Image(
                    painter = painterResource(R.drawable.ic_medo_down_min),
                    contentDescription = null,
                    modifier = Modifier.size(8.dp, 6.dp)
                )
            }
            Row(
                Modifier.noRippleClickable {
                    // Opens the city list through actionLink with empty id and text. A
                    // JiGouChooseAddressBean that returns under the "address" extra is applied in
                    // onActivityResult.
                    actionLink(
                        this@NewShaoNianSearchKaoDian,
                        "selectCityList",
                        "",
                        ""
                    )
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_medo_dingwei_smail),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(4.5.dp))
                // The safe call and the fallback cover both a null bean and a null city, and show
                // the fixed text in either case.
                val cityString = getCity2().value?.city ?: "无法获取"
                Text(
                    text = cityString,
                    color = ColorExpand.C231618,
                    fontSize = 14.sp
                )
            }
        }
    }

    /**
     * Stores the picked sort option and reloads with true, the same flag the refresh gesture uses.
     * The picker index is ignored.
     */
    private fun showSortPicker(context: Context, dian: NewShaoNianSearchKaoDian) {
        showOptionsPicker(context, dian.presenter.sortList) { selectBean: SelectBean, _: Int ->
            dian.presenter.sortFilter.value = selectBean
            dian.presenter.loadJiGouList(true)
        }
    }

    /**
     * The picked option is copied with its first field blanked when its name is 全部. For example,
     * 全部 becomes ("", "全部") and "X" becomes ("X", "X"), so the label still reads 全部.
     */
    private fun showTypePicker(context: Context, dian: NewShaoNianSearchKaoDian) {
        showOptionsPicker(context, dian.presenter.itemList) { selectBean: SelectBean, _: Int ->
            dian.presenter.itemFilter.value = selectBean.copy(
                if (selectBean.name == "全部") "" else selectBean.name,
                selectBean.name
            )
            dian.presenter.loadJiGouList(true)
        }
    }


    /**
     * Sets the presenter that every other method reaches through `presenter`.
     */
    override fun createPresenter() {
        presenter = NewShaoNianSearchKaoDianPresenter()
    }

    /**
     * Names the layout whose composeView receives the Compose content in initViews.
     */
    override fun getLayoutResId(): Int {
        return R.layout.ac_compose_view
    }

    /**
     * Sets the presenter fields before the first loadJiGouList(true), so the first request already
     * carries the city and any filter from the intent.
     */
    override fun initViews() {
        presenter.loadTop()
        // A null city is sent to the presenter as an empty string.
        presenter.city = getCity2().value.city ?: ""

        // "Y" and "N" go to isPublic and leave the type filter as it is. Any other non-empty value
        // becomes the type filter, so "X" gives SelectBean("X", "X"). An empty or missing extra
        // changes neither field.
        val item = intent.getStringExtra("item") ?: ""
        if (item == "Y" || item == "N") {
            presenter.isPublic = item
        } else if (item.isNotEmpty()) {
            presenter.itemFilter.value = SelectBean(item, item)
        }
        presenter.loadJiGouList(true)

        // Puts the title bar above the list. The title is read from presenter.title, and the share
        // action opens a dialog with presenter.shareData.
        binding.composeView.setContent {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(ColorExpand.CFFF9F9F9),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                titleBar(
                    showShare = true, title = presenter.title.value,
                    shareData = {
                        ShareUtils.showShareDialog(activity, presenter.shareData)
                    }
                )
                Spacer(modifier = Modifier.height(10.dp))
                views()
            }
        }
    }


    /**
     * The request and result codes are not checked. Any returned Intent with a
     * JiGouChooseAddressBean under "address" updates the shown city and the presenter city, then
     * reloads from the first page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val serializableExtra = data.getSerializableExtra("address")
            if (serializableExtra != null && serializableExtra is JiGouChooseAddressBean) {
                getCity2().value = serializableExtra
                presenter.city = serializableExtra.city
                presenter.loadJiGouList(true)
            }
        }
    }

    /**
     * Opts in because stickyHeader is experimental. The refresh lambda reloads the list with true
     * and also calls loadTop again; the load-more lambda passes false.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun views() {
        LoadMoreAndRefresh(
            Modifier.fillMaxSize(),
            {
                presenter.loadJiGouList(true)
                presenter.loadTop()
            },
            {
                presenter.loadJiGouList(false)
            }) {
            // The search box scrolls away, while the filter bar below it stays pinned at the top.
            item {
                // A search sets the text and reloads the list from the start.
                searchView(
                    0,
                    backgroundColor = Color.White,
                    search = {
                        presenter.searchText = it
                        presenter.loadJiGouList(true)
                    }
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
            stickyHeader {
                search()
                Spacer(modifier = Modifier.height(5.dp))
            }
            // When the list is empty only the placeholder row is added, because items with a size
            // of zero adds nothing.
            if (presenter.jigouList.isEmpty()) {
                item {
                    searchKaoDianItem()
                }
            }
            // Rows are indexed into jigouList at draw time, so the size and the lookup read the
            // same list.
            items(presenter.jigouList.size) {
                kaodianItem(presenter.jigouList[it])
            }
        }
    }
}

/**
 * Draws one 100dp card for a JigouData and opens its action through actionLink when tapped. The
 * first padding makes a 15dp side margin outside the white rounded background, and the second
 * padding insets the content inside it.
 */
@Composable
fun kaodianItem(jigouData: JigouData, tag: String = ""){
    val context = LocalContext.current
    Spacer(modifier = Modifier.height(10.dp))
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(100.dp)
        .padding(horizontal = 15.dp, vertical = 0.dp)
        .background(Color.White, RoundedCornerShape(8.dp))
        .padding(15.dp)
        .noRippleClickable {
            actionLink(context, jigouData.action, jigouData.action_id, jigouData.action_text)
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
        // Loads the touxiang model asynchronously through Coil's painter at 70dp.
        Image(
            painter = rememberAsyncImagePainter(model = jigouData.touxiang),
            contentDescription = "",
            modifier = Modifier.size(70.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The 70dp height matches the image, and SpaceBetween pins the name to the top and the
        // numbers to the bottom.
        Column(
            modifier = Modifier.height(70.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = jigouData.jg_short.toString(),
                color = ColorExpand.C231618,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The tag strip takes 70% of the width and scrolls sideways. The stars are drawn over
            // the same Box, aligned to its end.
            Box(modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart){
                Row(modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .horizontalScroll(rememberScrollState()),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start) {
                    // A null item_data draws no tags. A null entry draws an empty chip.
                    jigouData.item_data?.forEach {
                        Text(
                            text = it?.item ?: "",
                            modifier = Modifier
                                .background(ColorExpand.CFFC61F3B, RoundedCornerShape(4.dp))
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            color = Color.White,
                            fontSize = 8.sp
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                    }
                }

                Row(modifier = Modifier.align(alignment = Alignment.CenterEnd),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start) {
                    // The star text is parsed as an integer. Null or non-numeric text gives zero,
                    // and "3" draws three 13dp icons.
                    repeat(jigouData.star?.toIntOrNull() ?: 0){
                        Image(painter = painterResource(id = R.drawable.ic_jigou_star), contentDescription = null, modifier = Modifier.size(13.dp))
                        Spacer(modifier = Modifier.width(5.dp))
                    }
                }
            }

            Row(modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start) {
                // Joins teacher_num and student_num with two spaces in one Text.
                Text(
                    text = "${jigouData.teacher_num}  ${jigouData.student_num}",
                    color = ColorExpand.C231618,
                    fontSize = 13.sp
                )
                // The weighted spacer pushes the distance text to the right edge of the row.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = jigouData.distance.toString(),
                    color = ColorExpand.CFF999999,
                    fontSize = 13.sp
                )
            }
        }

    }
}

/**
 * The row shown in place of the list when the search found no examination site.
 */
@Composable
fun searchKaoDianItem() {
    // The 40dp vertical padding separates the icon and text from the filter bar above.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_zgx_null),
            contentDescription = null,
            modifier = Modifier.size(96.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Fixed grey text shown under the empty-state icon.
        Text(text = "暂无数据", fontSize = 14.sp, color = ColorExpand.CFF999999)
    }
}
