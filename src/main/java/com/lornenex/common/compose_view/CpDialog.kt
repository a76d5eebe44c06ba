/*
 * Defines two Compose message dialogs that appear only while a caller-owned MutableState<Boolean>
 * is true and hide again by setting it to false. CpMsgDialog has a single confirm button, and
 * CpMsgOkNoDialog has a cancel and a confirm button side by side. Both read the message from a
 * MutableState<String>, so changing it while the dialog is open recomposes the text. Each action
 * clears the flag and calls the matching callback, but the two dialogs do these steps in different
 * orders.
 */
package com.lornenex.common.compose_view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

/**
 * Shows a fixed title, the message and one confirm button. Dismissing the dialog (back press or a
 * tap outside) runs the same steps as the button, so every close path calls okClick.
 */
@Composable
fun CpMsgDialog(
    isShowMsg: MutableState<Boolean>,
    msgText: MutableState<String>,
    okClick: () -> Unit,
) {
    // The caller opens the dialog by setting isShowMsg to true; nothing is composed while it is
    // false.
    if (isShowMsg.value) {
        // The flag is cleared before okClick runs, so an okClick that sets isShowMsg back to true
        // leaves it true and the dialog stays shown.
        Dialog(onDismissRequest = {
            isShowMsg.value = false
            okClick()
        }) {
            // The 20dp horizontal padding keeps the card away from the edges of the width the
            // dialog window gives it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp), contentAlignment = Alignment.TopStart
            ) {
                // The minimum size keeps the white rounded card at 130dp by 100dp even for very
                // short messages. The title and message rows use fillMaxWidth, so the card widens
                // to the space the Box allows.
                Column(
                    modifier = Modifier
                        .defaultMinSize(130.dp, 100.dp)
                        .background(Color.White, RoundedCornerShape(20.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        text = "提示", modifier = Modifier.fillMaxWidth(),
                        fontSize = 17.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    // Reads msgText.value here, so later updates to the state appear without
                    // reopening the dialog.
                    Text(
                        text = msgText.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // A 0.5dp full-width line separates the message from the button area.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5f.dp)
                            .background(ColorExpand.CFFF0F0F0)
                    )
                    // The click handler is on the whole full-width Column, so the 15dp spacers
                    // above and below the label are also part of the tap area.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .noRippleClickable {
                                isShowMsg.value = false
                                okClick()
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(15.dp))
                        Text(
                            text = "确定", modifier = Modifier.fillMaxWidth(),
                            color = ColorExpand.CFF3EA2FF,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(15.dp))
                    }
                }
            }
        }
    }
}

/**
 * Works like CpMsgDialog but adds a cancel action. The title and both button labels are parameters
 * with default values. Dismissing the dialog counts as cancel, so noClick runs rather than
 * okClick.
 */
@Composable
fun CpMsgOkNoDialog(
    isShowMsg: MutableState<Boolean>,
    msgText: MutableState<String>,
    okClick: () -> Unit,
    noClick: () -> Unit,
    msgTitle: String = "提示",
    okText: String = "确定",
    noText: String = "取消",
) {
    if (isShowMsg.value) {
        // On dismiss the flag is cleared first and noClick runs second, which is the reverse of
        // the order used by the two buttons below.
        Dialog(onDismissRequest = {
            isShowMsg.value = false
            noClick()
        }) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp), contentAlignment = Alignment.TopStart
            ) {
                // The minimum width here is 100dp instead of 130dp, and the title below is bold.
                Column(
                    modifier = Modifier
                        .defaultMinSize(100.dp, 100.dp)
                        .background(Color.White, RoundedCornerShape(20.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        text = msgTitle,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        text = msgText.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5f.dp)
                            .background(ColorExpand.CFFF0F0F0)
                    )
                    // The fixed 50dp height gives the vertical divider between the buttons a
                    // definite height to fill.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) on both button columns splits the row width left over after
                        // the 0.5dp divider into two equal halves. Cancel is on the left.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .noRippleClickable {
                                    // noClick runs before the flag is cleared. A callback that
                                    // sets isShowMsg to true is overwritten here, and the dialog
                                    // still closes.
                                    noClick()
                                    isShowMsg.value = false
                                },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Spacer(modifier = Modifier.height(15.dp))
                            Text(
                                text = noText,
                                modifier = Modifier.fillMaxWidth(),
                                color = ColorExpand.CFF3EA2FF,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(15.dp))
                        }//取消
                        // fillMaxHeight makes this 0.5dp line span the full 50dp of the row.
                        Box(
                            modifier = Modifier
                                .width(0.5f.dp)
                                .fillMaxHeight()
                                .background(ColorExpand.CFFF0F0F0)
                        )
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .noRippleClickable {
                                    // Same order as the cancel button: okClick runs first, then
                                    // the flag is set to false, which closes the dialog whatever
                                    // the callback did to it.
                                    okClick()
                                    isShowMsg.value = false
                                },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Spacer(modifier = Modifier.height(15.dp))
                            Text(
                                text = okText, modifier = Modifier.fillMaxWidth(),
                                color = ColorExpand.CFF3EA2FF,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(15.dp))
                        }//确认
                    }
                }
            }
        }
    }
}
