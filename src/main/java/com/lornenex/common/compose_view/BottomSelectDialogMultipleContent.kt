/*
 * Renders the body of a multi-select bottom sheet shown in a CustomDialog: a header with a left
 * action, a title and a right action, then a grid of the selectable beans, then a confirm button.
 * invoke copies the incoming SelectBean list into one SnapshotStateList and hands that same list
 * to both the grid and the confirm action. Both header actions dismiss the dialog before running
 * their callback. The confirm click is handed to BottomSelectDialogMultipleSubmit together with
 * onSelect and the dialog. invoke and its helpers are composable, so they must be called from
 * inside a composition.
 */
package com.lornenex.common.compose_view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lornenex.module.new_jineng.bean.SelectBean
import com.lornenex.sporteducation.R
import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * 多选底部view
 *
 */
internal class BottomSelectDialogMultipleContent(
    private val list: List<SelectBean>,
    private val bottomDialog: CustomDialog,
    private val lefClick: () -> Unit,
    private val lefText: String,
    private val lefColor: Color,
    private val titleText: String,
    private val titleColor: Color,
    private val rigClick: () -> Unit,
    private val rigText: String,
    private val rigColor: Color,
    private val onSelect: (List<SelectBean>) -> Unit
) {
    @Composable
    private fun grid(list: SnapshotStateList<SelectBean>) {
        // Gets list1, the same state list the confirm button reads. 3 is passed to CompGridView
        // and each item is a chip that toggles its bean's isSelect.
        CompGridView(list, 3, item = ComposableSingletonsUiExpand.`lambda-3`)
    }

    /**
     * Lays out the header in a Box: the left action hugs the start edge, the title sits top-centre
     * and the right action hugs the end edge. These parameters shadow the class properties of the
     * same names, and invoke passes those properties through unchanged. A 10dp spacer follows the
     * Box and lands in the caller's Column.
     */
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
        rigColor: Color,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp, 15.dp)
        ) {
            // The click handler sits on the left Row itself, so when lefText is empty the Row has
            // no children and there is nothing visible to tap.
            val leftModifier = Modifier
                .align(Alignment.CenterStart)
                .noRippleClickable {
                    // dismiss runs on the dialog before lefClick, so the callback always runs after it.
                    dialog.dismiss()
                    lefClick()
                }
            Row(
                leftModifier,
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                if (lefText.isNotEmpty()) {
                    Text(lefText, color = lefColor)
                }
            }
            // The title Row has no click handler and is aligned to the top centre, not vertically
            // centred like the two side actions.
            Row(
                Modifier
                    .align(Alignment.TopCenter),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                if (titleText.isNotEmpty()) {
                    Text(titleText, color = titleColor)
                }
            }
            Row(
                Modifier
                    .align(Alignment.CenterEnd)
                    .noRippleClickable {
                        // Same order as the left side: dismiss first, then rigClick.
                        dialog.dismiss()
                        rigClick()
                    },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Unlike the left side, the right side always shows something: an empty rigText
                // gives a 12dp close icon with no content description instead.
                if (rigText.isNotEmpty()) {
                    Text(rigText, color = rigColor)
                } else {
                    Image(
                        painterResource(R.drawable.ic_guanbi_min), null,
                        modifier = Modifier.size(12.dp)
                    )
                }
            }
        }
        Spacer(Modifier.height(10.dp))
    }
    @Composable
    operator fun invoke() {
        // remember keeps this first copy for the life of the composition, so recompositions do not
        // reset the selection state. toMutableStateList builds a new list that holds the same
        // SelectBean references.
        val list1 = remember { list.toMutableStateList() }
        // The sheet has 20dp rounded top corners and square bottom corners, a white background and
        // 7.5dp horizontal padding, and it centres its children horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp))
                .background(Color.White)
                .padding(7.5.dp, 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //顶部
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
            //表格
            grid(list1)
            // The confirm button below is pill-shaped text whose click handler is a
            // BottomSelectDialogMultipleSubmit built from list1, onSelect and the dialog. Unlike
            // the header actions, no dismiss call appears here.
            Spacer(Modifier.height(15.dp))
            //确定
            Text(
                "确定", modifier = Modifier
                    .background(ColorExpand.CFFC61F3B, RoundedCornerShape(25.dp))
                    .padding(35.dp, 5.dp)
                    .noRippleClickable(BottomSelectDialogMultipleSubmit(list1, onSelect, bottomDialog)),
                color = Color.White, fontSize = 18.sp,
                lineHeight = 30.sp, textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(30.dp))
        }
    }
}
