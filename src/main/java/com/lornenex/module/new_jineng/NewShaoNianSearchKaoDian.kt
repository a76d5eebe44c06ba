package com.lornenex.module.new_jineng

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

class NewShaoNianSearchKaoDian : BaseDataBindActivity<AcComposeViewBinding, NewShaoNianSearchKaoDianView, NewShaoNianSearchKaoDianPresenter>(), NewShaoNianSearchKaoDianView {

    /**
     * Lazy, so the stored location is read on first access rather than at construction.
     */
    private val city: MutableState<JiGouChooseAddressBean> by lazy { mutableStateOf(getLocalLocationBean()) }

    fun getCity2(): MutableState<JiGouChooseAddressBean> {
        return city
    }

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
                    // The qualified this points to the activity, not to the receiver of the click
                    // lambda.
                    showTypePicker(context, this@NewShaoNianSearchKaoDian)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = presenter.getItemFilter().value.name,
                    color = ColorExpand.c231816,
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
                    text = presenter.getSortFilter().value.name,
                    color = ColorExpand.c231816,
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
                    // The chosen city comes back through onActivityResult as the "address" extra.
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
                val cityString = getCity2().value?.city ?: "无法获取"
                Text(
                    text = cityString,
                    color = ColorExpand.c231816,
                    fontSize = 14.sp
                )
            }
        }
    }

    private fun showSortPicker(context: Context, dian: NewShaoNianSearchKaoDian) {
        // The new sort is stored before the reload so the request uses it. Passing true matches
        // the refresh handler in views(), which starts the list again.
        showOptionsPicker(context, dian.presenter.getSortList()) { selectBean: SelectBean, _: Int ->
            dian.presenter.getSortFilter().value = selectBean
            dian.presenter.loadJiGouList(true)
        }
    }

    private fun showTypePicker(context: Context, dian: NewShaoNianSearchKaoDian) {
        // When "全部" is picked, the first field becomes empty, so that choice sets no type filter
        // while the label still reads "全部". Any other choice keeps its name in both fields.
        showOptionsPicker(context, dian.presenter.getItemList()) { selectBean: SelectBean, _: Int ->
            dian.presenter.getItemFilter().value = selectBean.copy(
                if (selectBean.name == "全部") "" else selectBean.name,
                selectBean.name
            )
            dian.presenter.loadJiGouList(true)
        }
    }


    override fun createPresenter() {
        presenter = NewShaoNianSearchKaoDianPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_compose_view
    }

    override fun initViews() {
        presenter.loadTop()
        // A null city is sent as an empty string, while search() shows "无法获取" for it instead.
        presenter.setCity(getCity2().value.city ?: "")
        presenter.loadJiGouList(true)

        val item = intent.getStringExtra("item") ?: ""
        // "Y" and "N" set the public flag, not the type filter. Any other non-empty value becomes
        // the type filter, with the same text for both fields. An empty or missing extra changes
        // neither.
        if (item == "Y" || item == "N") {
            presenter.setIsPublic(item)
        } else if (item.isNotEmpty()) {
            presenter.getItemFilter().value = SelectBean(item, item)
        }

        binding.composeView.setContent {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(ColorExpand.cFFF9F9F9),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                titleBar(
                    back = true, title = presenter.getTitle().value,
                    onShareClick = {
                        ShareUtils.showShareDialog(activity, presenter.getShareData())
                    }
                )
                Spacer(modifier = Modifier.height(10.dp))
                views()
            }
        }
    }


    /**
     * Any result that carries a JiGouChooseAddressBean under "address" is applied, whatever the
     * request or result code. Other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val serializableExtra = data.getSerializableExtra("address")
            if (serializableExtra != null && serializableExtra is JiGouChooseAddressBean) {
                // The state update redraws the city label. The presenter gets the same city before
                // the list reloads, so the reload uses the new city.
                getCity2().value = serializableExtra
                presenter.setCity(serializableExtra.city)
                presenter.loadJiGouList(true)
            }
        }
    }

    @Composable
    fun views() {
        LoadMoreAndRefresh(
            null,
            {
                // Pull-to-refresh reloads both the list from its start and the top data. Load-more
                // only adds to the list.
                presenter.loadJiGouList(true)
                presenter.loadTop()
            },
            {
                presenter.loadJiGouList(false)
            }) {
            item {
                // Every change to the text sets the search and reloads the list from the start.
                searchView(
                    0,
                    backgroundColor = Color.White,
                    ime = true,
                    onValueChange = {
                        presenter.setSearch(it)
                        presenter.loadJiGouList(true)
                    }
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
            // The filter row stays pinned at the top while the list scrolls.
            stickyHeader {
                search()
                Spacer(modifier = Modifier.height(5.dp))
            }
            // With an empty list this single row is shown, and the items call below adds nothing.
            if (presenter.getJigouList().isEmpty()) {
                item {
                    searchKaoDianItem()
                }
            }
            items(presenter.getJigouList().size) {
                kaodianItem(presenter.getJigouList()[it])
            }
        }
    }
}
