/*
 * Shows a Compose home screen backed by a presenter. createPresenter builds the presenter and
 * gives it a source id from the launching intent. The composable reads presenter.indexData and
 * draws nothing until it holds data. It then stacks a rounded header band behind a transparent
 * title bar and a scrolling area; helper content classes, given the same data and this activity,
 * draw the area's top and body, and its refresh callback calls presenter.loadTop.
 */
package com.lornenex.module.newshiti

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.CpScrollTopView
import com.lornenex.common.compose_view.titleBar
import com.lornenex.sporteducation.R

class NewShiTiHomeActivity:
    BaseDataBindComposeActivity<NewShiTiHomeActivityView, NewShiTiHomeActivityPresenter>(),
    NewShiTiHomeActivityView {

    override fun getIsDarkFone(): Boolean {
        return false
    }

    override fun createPresenter() {
        val presenter = NewShiTiHomeActivityPresenter()
        // The presenter is assigned before sourceId is set, and the composable later reads
        // indexData from this same instance.
        this.presenter = presenter
        // When the intent carries no "id" string extra, the source id falls back to "57".
        presenter.sourceId = intent.getStringExtra("id") ?: "57"
    }

    @Composable
    override fun ContextComposeView() {
        val data = presenter.indexData.value
        // While indexData is null, the screen stays empty, even without the background.
        if (data == null)return
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = ColorExpand.CFFF9F9F9),
            contentAlignment = Alignment.TopStart
        ) {
            // With the 375:200 ratio, a 375dp-wide screen gets a 200dp-tall band, and a 750dp
            // width gives 400dp; it is drawn before the Column, so the title and content overlay
            // it.
            Box(modifier = Modifier
                .aspectRatio(375f / 200f)
                .background(
                    color = ColorExpand.CFF508CEE,
                    shape = RoundedCornerShape(bottomStart = 24f.dp, bottomEnd = 24f.dp)
                )
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The transparent background lets the band show through; a null title shows as
                // empty text.
                titleBar(
                    false,
                    data.title ?: "",
                    Color.Transparent,
                    Color.White,
                    painterResource(R.drawable.ic_fanhui_bai)
                )
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    view(data)
                }
            }
        }
    }

    @Composable
    fun view(topdata: NewShiTiIndexBean) {
        Spacer(modifier = Modifier.height(12f.dp))
        // remember(this) keeps one refresh lambda across recompositions while the activity stays
        // the same.
        CpScrollTopView(
            onRefresh = remember(this){{presenter.loadTop()}},
            top = {
                with(NewShiTiHomeActivityTopContent(topdata, this@NewShiTiHomeActivity)) { invoke() }
            },
            content = {
                with(NewShiTiHomeActivityViewContent(topdata, this@NewShiTiHomeActivity)) { Content() }
            }
        )
    }
}
