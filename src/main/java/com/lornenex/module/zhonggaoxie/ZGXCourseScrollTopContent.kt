/*
 * Chooses the body shown for one page from two State flags. When showBottom is false, nothing is
 * shown. When it is true, listSize picks either the course list inside a shadowed card or a 100dp
 * gap followed by an empty-state view. Reading the flags through State makes changes to them
 * recompose this content.
 */
package com.lornenex.module.zhonggaoxie

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lornenex.common.compose_view.CpDefaultShadowView
import com.lornenex.common.compose_view.nullView

class ZGXCourseScrollTopContent(
    private val showBottom: State<Boolean>,
    private val listSize: State<Boolean>,
    private var activity: ZGXCourseMoreActivity? = null,
    private var index: Int,
    private var curPage: ZGXCourseMoreActivityPresenter.pageDatas) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        if (showBottom.value) {
            // This if has no braces, so it covers only the Column, and the else below pairs with
            // it. The empty view therefore appears only when showBottom is true.
            if (listSize.value)
                Column(horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .padding(bottom = 20.dp)) {
                    CpDefaultShadowView(radius = 10) {
                        // The scope that CpDefaultShadowView gives its content is passed on as the
                        // BoxScope that the refresh content expects.
                        ZGXCourseSwipeRefreshContent(activity, index, curPage).invoke(this)
                    }
                }
            else {
                Spacer(modifier = Modifier.height(100.dp))
                nullView()
            }
        }
    }
}
