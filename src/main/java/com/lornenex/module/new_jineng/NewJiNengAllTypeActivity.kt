/*
 * Shows a scrollable grid of skill categories, each as an image above its name, and opens
 * NewShaoNianSearchActivity for the tapped one. The grid is built with Compose inside the
 * composeView of a data-bound layout. views() reads presenter, so createPresenter must have set it
 * before initViews composes the content. Tapping a cell passes that cell's item name to the search
 * screen as the "item" extra.
 */
package com.lornenex.module.new_jineng

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.CompGridView
import com.lornenex.common.compose_view.titleBar
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcComposeViewBinding

class NewJiNengAllTypeActivity : BaseDataBindActivity<AcComposeViewBinding, NewJiNengAllTypeActivityView, NewJiNengAllTypeActivityPresenter>(),
    NewJiNengAllTypeActivityView {

    override fun createPresenter() {
        // A new presenter is made each time this runs, and every grid cell is read from it.
        presenter = NewJiNengAllTypeActivityPresenter()
    }

    override fun getLayoutResId() = R.layout.ac_compose_view

    /**
     * The binding must already hold the inflated ac_compose_view layout, since its composeView is
     * the only place the Compose tree is attached.
     */
    override fun initViews() {
        binding.composeView.apply {
            setContent {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    views()
                }
            }
        }
    }


    @Composable
    fun views() {
        // The title bar stays above the scrolling Column, so only the grid scrolls.
        titleBar(title = "运动技能")
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // Cells come from presenter.getTagMenuItems(), with cell set to 5, 15 dp item spacing
            // and 15 dp of side padding.
            CompGridView(
                presenter.getTagMenuItems(),
                cell = 5,
                itemSpacer = 15.dp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 0.dp),
            ) { item, _ ->
                Column(
                    modifier = Modifier.noRippleClickable {
                        // The result returns under request code 1000.
                        val intent = Intent(this@NewJiNengAllTypeActivity, NewShaoNianSearchActivity::class.java)
                        // item.item is passed even when null, although the label below then shows
                        // an empty string.
                        intent.putExtra("item", item.item)
                        startActivityForResult(intent, 1000)
                    },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The painter is remembered per cell, so it is not rebuilt on every
                    // recomposition.
                    val painter = rememberAsyncImagePainter(
                        model = item.item_pic,
                    )
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.size(60.dp),
                        contentScale = ContentScale.Crop,
                    )

                    Spacer(modifier = Modifier.height(10.dp))

                    // A null item name is shown as an empty label instead of failing.
                    Text(
                        text = item.item ?: "",
                        color = ColorExpand.C231618,
                        fontSize = 15.sp,
                    )
                }
            }
        }
    }

}
