/*
 * Builds the Compose body for a bottom-sheet CustomDialog: a header with a left action, a centered
 * title and a right action, then a thin divider, then a scrollable grid of SelectBean tags. The
 * class holds the labels, colors and callbacks, and invoking it draws topView and then grid in one
 * column. Every clickable element dismisses the dialog before running its callback, so callers get
 * the chosen tag or action while the dialog is already closing.
 */
package com.lornenex.common.compose_view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lornenex.module.new_jineng.bean.SelectBean
import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * Each inner list of rows is one visual grid row, laid out as three equal columns.
 */
internal class BottomSelectDialogContent(
    private val bottomDialog: CustomDialog,
    private val lefClick: () -> Unit,
    private val lefText: String,
    private val lefColor: Color,
    private val titleText: String,
    private val titleColor: Color,
    private val rigClick: () -> Unit,
    private val rigText: String,
    private val rigColor: Color,
    private val rows: List<List<SelectBean>>,
    private val onSelect: (SelectBean) -> Unit
) {
    companion object {
        /**
         * 九宫格
         */
        @Composable
        private fun grid(
            list: List<List<SelectBean>>,
            dialog: CustomDialog,
            onSelect: (SelectBean) -> Unit
        ) {
            // heightIn keeps the grid at least 300dp tall even with one row, and scrolling starts
            // once content passes 400dp.
            Column(
                Modifier
                    .fillMaxWidth()
                    .heightIn(300.dp, 400.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                list.forEach { row ->
                    Row(
                        Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 7.5dp outer padding sits outside the white background, so
                        // neighbouring cells show a 15dp gap. The 5dp inner padding is inside the
                        // rounded white box.
                        row.forEach { tag ->
                            Text(
                                tag.name, Modifier
                                    .weight(1f)
                                    .padding(7.5.dp, 0.dp)
                                    .background(Color.White, RoundedCornerShape(4.dp))
                                    .padding(5.dp)
                                    .noRippleClickable {
                                        // Dismissing first means onSelect runs after the dialog
                                        // has begun closing.
                                        dialog.dismiss()
                                        onSelect.invoke(tag)
                                    },
                                color = ColorExpand.CFF999999, fontSize = 14.sp, textAlign = TextAlign.Center
                            )
                        }
                        // pad short rows so every row keeps three equal columns
                        repeat(3 - row.size) {
                            // A row of one tag gets two blank cells, so it stays one third wide.
                            // For a row of four or more, the repeat count is zero or negative, so
                            // nothing is added and the row splits into that many narrower columns.
                            Text("", modifier = Modifier.weight(1f))
                        }
                    }
                    // This spacer follows every row, including the last one.
                    Spacer(Modifier.height(10.dp))

                }
            }
        }

        @Composable
        private fun topView(
            dialog: CustomDialog,
            lefClick: () -> Unit,
            lefText: String,
            lefColor: Color,
            titleText: String,
            titleColor: Color,
            rigClick: () -> Unit,
            rigText: String,
            rigColor: Color
        ) {

            // The Box overlays the three header parts and aligns each one independently, so the
            // title stays centered whatever the side labels' widths.
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(5.dp, 15.dp)
            ) {
                // When lefText is empty, this Row has no child and no size, so there is no visible
                // left action to tap.
                Row(
                    Modifier
                        .align(Alignment.CenterStart)
                        .noRippleClickable {
                            dialog.dismiss()
                            lefClick.invoke()
                        }) {
                    if (lefText.isNotEmpty())
                        Text(lefText, color = lefColor)
                }
                // The title is pinned to the top, while the side actions are centered vertically.
                // A taller side label can therefore sit lower than the title.
                Row(Modifier.align(Alignment.TopCenter)) {
                    if (titleText.isNotEmpty())
                        Text(titleText, color = titleColor)
                }
                Row(
                    Modifier
                        .align(Alignment.CenterEnd)
                        .noRippleClickable {
                            dialog.dismiss()
                            rigClick.invoke()
                        }) {
                    if (rigText.isNotEmpty())
                        Text(rigText, color = rigColor)
                }
            }
            // The background is applied after the horizontal padding, so the 1dp divider line is
            // inset 10dp on each side.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(10.dp, 0.dp)
                    .background(ColorExpand.CFFC6C6C6)
            )
            Spacer(Modifier.height(10.dp))
        }
    }

    /**
     * As an operator, the content can be drawn by calling the instance like a function from any
     * composable scope.
     */
    @Composable
    operator fun invoke() {
        // The column is clipped before the background is drawn, so only the top two corners come
        // out rounded at 20dp.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp))
                .background(ColorExpand.CFFF9F9F9)
                .padding(7.5.dp, 0.dp)
        ) {
            topView(
                bottomDialog,
                lefClick,
                lefText,
                lefColor,
                titleText,
                titleColor,
                rigClick,
                rigText,
                rigColor
            )
            grid(rows, bottomDialog, onSelect)
        }
    }
}
