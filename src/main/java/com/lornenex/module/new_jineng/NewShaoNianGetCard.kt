/*
 * Hosts a Compose search screen inside a data-bound activity layout, where the user enters an ID
 * card number and sees the matching cards in titled groups. The presenter holds the screen's state
 * (title, searchKeyword, cardList), and every composable here reads it from there. A keyword can
 * be preset from the "card" intent extra. onResume then searches with whatever keyword the
 * presenter holds, and the search button searches with the typed text. Each group in cardList
 * becomes a header followed by one row per element of its tag_data JSON array. Tapping a row hands
 * that row's action fields to actionLink.
 */
package com.lornenex.module.new_jineng

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.parseColor
import com.lornenex.common.compose_view.searchView
import com.lornenex.common.compose_view.titleBar
import com.lornenex.common.utils.NewShaoNianXingKaBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcComposeViewBinding
import com.lornenex.sporteducation.focuslink.actionLink

/**
 * Acts as its own view interface, so the presenter type and the view type line up in the base
 * class generics.
 */
class NewShaoNianGetCard : BaseDataBindActivity<AcComposeViewBinding, NewShaoNianGetCardView, NewShaoNianGetCardPresenter>(),
    NewShaoNianGetCardView {

    override fun createPresenter() {
        // initViews, onResume and views all use presenter without a null check, so they rely on
        // this assignment having already happened.
        this.presenter = NewShaoNianGetCardPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_compose_view
    }

    override fun initViews() {
        // The content lambda reads presenter state, so the keyword set just below is the value the
        // search field shows.
        binding.composeView.setContent {
            views()
        }

        if (intent.hasExtra("card")) {
            // A missing or null extra falls back to the empty string, which makes onResume skip
            // its automatic search.
            presenter.searchKeyword.value = intent.getStringExtra("card") ?: ""
        }
    }

    @Composable
    fun items(data: NewShaoNianXingKaBean) {
        Spacer(modifier = Modifier.height(12.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable {
                    // The action fields are passed on exactly as they arrive from the bean,
                    // including nulls.
                    this@NewShaoNianGetCard.actionLink(data.action, data.action_id, data.action_text)
                },
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(2.dp, RoundedCornerShape(4.dp))
                    .background(Color.White)
                    .padding(14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A row with item text gets a 40dp picture with radius 20, and a row without it
                // gets 54dp with radius 27. In both cases the radius is half the size, so the
                // picture is clipped to a circle.
                val w = if (!data.item.isNullOrEmpty()) 40 else 54
                val r = if (!data.item.isNullOrEmpty()) 20 else 27
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = rememberAsyncImagePainter(data.pic ?: ""),
                        contentDescription = null,
                        modifier = Modifier
                            .size(w.dp)
                            .clip(
                                RoundedCornerShape(r.dp)
                            )
                    )
                    // Checks w instead of data.item again, so this test and the choice of size
                    // above must stay in step.
                    if (w == 40) {
                        Spacer(modifier = Modifier.height(5.dp))
                        Text(
                            text = data.item ?: "",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                // The middle column takes weight 1f, so it fills whatever width the picture on the
                // left and the action image on the right leave over.
                Spacer(modifier = Modifier.width(15.dp))

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = data.kaodian_name ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = data.jg_realname ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        color = ColorExpand.CFF999999,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // The size works out to 72dp wide by 123/2 = 61.5dp high.
                Image(
                    painter = rememberAsyncImagePainter(data.action_pic ?: ""),
                    contentDescription = null,
                    modifier = Modifier
                        .size(72.dp, 123.dp.div(2))
                )
            }
        }
    }

    @Composable
    fun title(title: String = "") {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(4.dp, 16.dp)
                    .background(ColorExpand.CFFC61F3B, RoundedCornerShape(2.dp))
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = title,
                color = ColorExpand.C231618,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen repeats the last non-empty search.
        if (presenter.searchKeyword.value.isNotEmpty()) {
            presenter.searchCards(presenter.searchKeyword.value)
        }
    }

    @Composable
    fun views() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(parseColor("#F8F8F8")),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            titleBar(title = presenter.title.value, bg = Color.White)

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The button passes the typed text straight to searchCards, whose result arrives
                // through the presenter's cardList.
                searchView(
                    letImg = 0,
                    placeholder = "请输入身份证号",
                    needBt = true,
                    btText = "查询",
                    curText = presenter.searchKeyword,
                    search = {
                        presenter.searchCards(it)
                    }
                )

                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Each group adds one header item plus one item per decoded row, so the lazy
                    // list length is the number of groups plus the total number of rows.
                    presenter.cardList.forEach { bean ->
                        item {
                            Spacer(modifier = Modifier.height(20.dp))
                            title(title = bean.title)
                        }

                        // If tag_data is null, JSON null, or an object or primitive instead of an
                        // array, the result is an empty list and only the header is shown. For
                        // example, an array holding two objects gives two rows.
                        val list = bean.tag_data?.takeIf { !it.isJsonNull && it.isJsonArray }?.asJsonArray?.map {
                            // Each array element is decoded separately into a
                            // NewShaoNianXingKaBean.
                            GsonUtils.fromJsonElement(it, NewShaoNianXingKaBean::class.java)
                        } ?: mutableListOf<NewShaoNianXingKaBean>()

                        list.forEach {
                            item {
                                items(it)
                            }
                        }
                    }
                }
            }
        }
    }
}
