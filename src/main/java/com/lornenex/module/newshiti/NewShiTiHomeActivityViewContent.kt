/*
 * Builds the Compose body of the home screen: a full-size column on a light background, with a
 * small top gap and then a tab-and-page view. The number of tabs comes from the size of the index
 * bean's second middle list. Tab titles come from NewShiTiTabTitleLambda, and each page is drawn
 * by NewShiTiPagerContent, which is bound to the activity. Content is an extension on ColumnScope,
 * so it can only be called from inside a parent Column.
 */
package com.lornenex.module.newshiti

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.CpTabAndPageView

class NewShiTiHomeActivityViewContent(private var topdata:NewShiTiIndexBean,private val activity: NewShiTiHomeActivity) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorExpand.CFFF9F9F9),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            // A null second middle list passes a count of 0.
            CpTabAndPageView(
                topdata.Middle_Km_Two_Data?.size?:0,
                NewShiTiTabTitleLambda(topdata),
                selectTextColor = ColorExpand.CFFC10707,
                selectColor = ColorExpand.C231618,
                defColor = ColorExpand.CFF666666,
                beyondBoundsPageCount = 3,
            ) {
                // NewShiTiPagerContent(activity) returns a function, which is called here with the
                // current receiver scope and the lambda's argument.
                NewShiTiPagerContent(activity)(this, it)
            }
        }
    }
}
