/*
 * Draws up to two header-led sections into a caller's column from the page's data. When the page's
 * recommend value is non-null, it shows a 20dp icon and title row, then a two-column grid of
 * course items parsed from that bean's tag_data JSON, and the grid's cells route clicks through
 * the activity. When moreData is non-null, it shows only the same kind of header row. Each section
 * is skipped entirely while its value is null, so either, both or neither may appear.
 */
package com.lornenex.module.zhonggaoxie

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.CompGridView
import com.lornenex.common.utils.NewHomeDataBean

class ZGXCourseMoreColumnContent(
    private val curPage: ZGXCourseMoreActivityPresenter.pageDatas,
    private val activity: ZGXCourseMoreActivity
) {

    /**
     * Must be called from composable code with the receiving column's scope; the sections are
     * emitted in order, recommended first.
     */
    @Composable
    fun invoke(scope: ColumnScope): Unit = with(scope) {

        curPage.recommend.value?.let { dataBean ->
            Spacer(Modifier.height(16.dp))
            // Header row: icon on the left, a 6dp gap, then the title, with 12dp side padding so
            // it lines up with the grid below.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // No content description is passed, so the icon is treated as decorative.
                AsyncImage(
                    dataBean.tag_pic,
                    null,
                    Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                // A missing tag_name renders an empty title instead of failing.
                Text(dataBean.tag_name ?: "", color = ColorExpand.CFF333333)
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Items come from a JSON array; anything else yields an empty grid
            val list = dataBean.tag_data?.let { jsonElement ->
                if (jsonElement.isJsonNull || jsonElement.isJsonArray.not())
                    null
                else
                    arrayListOf<ZGXcourseItemBean>().apply {
                        // Each element is converted on its own and array order is kept, so an
                        // array of three objects gives three items.
                        jsonElement.asJsonArray?.forEach {
                            add(
                                GsonUtils.fromJsonElement(
                                    it,
                                    ZGXcourseItemBean::class.java
                                )
                            )
                        }
                    }
            }
            // An empty list still draws the grid. Cells come from ZGXCourseGridCell, so
            // item clicks go through the activity.
            CompGridView(
                list ?: arrayListOf(),
                2,
                16,
                10.dp,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                ZGXCourseGridCell(activity)
            )
        }
        // Only the header is drawn for this section; no items follow it here.
        curPage.moreData.value?.let { dataBean ->
            Spacer(Modifier.height(16.dp))
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                AsyncImage(
                    dataBean.tag_pic,
                    null,
                    Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(dataBean.tag_name ?: "", color = ColorExpand.CFF333333)
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
