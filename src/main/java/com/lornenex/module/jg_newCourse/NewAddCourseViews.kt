/*
 * Builds the sections of a course or venue form as composable extensions on
 * NewJGAddCourseActivity, each drawing one labelled row through inputLine and lefTitle. Every
 * section reads and writes state held on presenter, such as dates, title, media lists, sessions,
 * contact number, flags, location and sport items, so the presenter stays the single store the
 * form edits. presenter.clickable decides whether the form can be changed: when it is false, text
 * fields turn read-only, and the add tiles and delete buttons are not drawn. chooseText picks
 * between two wordings of a label, a venue wording first and a training-camp wording second. The
 * private helpers at the end open pickers, viewers and the map screen, and their results come back
 * to the activity rather than to these functions.
 */
package com.lornenex.module.jg_newCourse

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lornenex.baselib.requestLocationPermission
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.placeholderInput2
import com.lornenex.common.selectData
import com.lornenex.common.showOptionsPicker2
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.sporteducation.activitys.requestSkillItem
import com.lornenex.sporteducation.focuslink.FocusLink
import com.luck.picture.lib.config.PictureMimeType
import android.content.Intent
import com.lornenex.gdmap.bean.LocationInfo
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef
import com.lornenex.module.coach.model.CoachCourseAddReq
import com.lornenex.sporteducation.R

/**
 * Shows two date pickers side by side. Each tap opens selectData, and the chosen value goes
 * straight into presenter.startTime or presenter.endTime. The two values are set separately and
 * nothing here compares them.
 */
@Composable
fun NewJGAddCourseActivity.registrationDate() {
    inputLine(
        lefTitleView = { lefTitle(chooseText("*场地开放日期", "*报名日期")) }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // The row reads .value during composition, so once the picker writes a new date, this
            // call is drawn again with that date in place of the hint.
            itemSelect(presenter.startTime.value,
                hint = "开始时间") {
                selectData { presenter.startTime.value = it }
            }
            Text(text = "至")
            itemSelect(presenter.endTime.value,
                hint = "结束时间") {
                selectData { presenter.endTime.value = it }
            }
        }
    }
}

/**
 * The inputLine call gets an empty content lambda, so it draws only the label row. The text field
 * sits below it in its own bordered box, 60dp tall, so the title can run over several lines.
 */
@Composable
fun NewJGAddCourseActivity.titleInput() {
    inputLine(
        lefTitleView = { lefTitle("*标题内容") }, ) {}
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .border(
                0.5f.dp, colorResource(id = R.color._88000000),
                RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 10.dp, vertical = 5.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Bound straight to presenter.courseTitle with no change callback, unlike the session
        // fields in courseItem, which copy each edit into their item.
        placeholderInput2(
            text = presenter.courseTitle,
            placeholder = "请输入标题内容",
            fontSize = 12,
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            readOnly = !presenter.clickable.value,
        )
    }
}

/**
 * Shows the long-image list as a wrapping grid of thumbnails from presenter.coursePics, followed
 * by an add tile. A tap on a thumbnail previews it, and the delete label removes it from the list.
 * The add tile appears only while the list has fewer than five entries and the form can be edited.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NewJGAddCourseActivity.longImageSection() {
    inputLine(
        lefTitleView = {
            lefTitle(chooseText("*场地长图介绍", "*训练营长图介绍"))
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_wenhao), contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .noRippleClickable { showLongImageHint() },
                contentScale = ContentScale.Fit
            )
        }
    ) {}
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Deleting happens later, inside a click callback, not while this loop runs. After the
        // removal the grid is rebuilt from the shorter list.
        presenter.coursePics.forEach {
            val res: TXUGCPublishTypeDef.TXPublishResult = it
            // The whole tile opens the preview, while the delete label drawn on top of it in the
            // corner has its own click.
            Box(
                modifier = Modifier.noRippleClickable { previewResult(res) },
                contentAlignment = Alignment.TopStart
            ) {
                // The thumbnail comes from previewUrl(), but the preview opens res.videoURL, so
                // the two fields can differ for the same entry.
                AsyncImage(
                    model = res.previewUrl(),
                    null,
                    modifier = Modifier
                        .fillMaxWidth(0.3f)
                        .height(70.dp),
                    contentScale = ContentScale.FillWidth
                )
                // <editor-fold desc="显示删除按钮">
                if (presenter.clickable.value) {
                    // remove(res) drops the first entry equal to res. If two entries compare
                    // equal, the first of them goes, which may not be the tile that was tapped.
                    Text(
                        text = "删除", modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(5.dp)
                            .background(
                                colorResource(id = com.lornenex.gdmap.R.color.appbuttomColor),
                                RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 5.dp, vertical = 2.dp)
                            .noRippleClickable { presenter.coursePics.remove(res) },
                        color = Color.White,
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center
                    )
                }
                // </editor-fold>
            }
        }
        // With five pictures the tile is hidden; after one is deleted the size is 4 and the tile
        // comes back. The cap of five matches the hint text below.
        if (presenter.coursePics.size < 5 && presenter.clickable.value) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .height(70.dp)
                    .border(
                        0.5f.dp, colorResource(id = com.lornenex.gdmap.R.color.appbuttomColor),
                        RoundedCornerShape(4.dp)
                    )
                    .noRippleClickable { addLongImage() },
                contentAlignment = Alignment.TopStart
            ) {
                Text("+图片", modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = com.lornenex.gdmap.R.color.appbuttomColor))
            }
        }
    }
    // <editor-fold desc="提示语">
    Text(
        text = chooseText(
            "可上传场地介绍长图，图片文件<10MB，最多上传5个文件。",
            "可上传训练营介绍长图，图片文件<10MB，最多上传5个文件。"
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        color = ColorExpand.CFF999999,
        fontSize = 11.sp
    )
    // </editor-fold>
}

/**
 * Draws one session card. index is used for the visible number and for removing an unsaved
 * session. Each field is copied into a remembered state, and every edit writes both that state,
 * which redraws the card, and the matching field of item, which keeps the value.
 */
@Composable
fun NewJGAddCourseActivity.courseItem(
    index: Int,
    item: CoachCourseAddReq
) {
    // remember has no key, so the fields of item are read only the first time this call site is
    // composed. Later changes made to item from elsewhere do not show until the card leaves
    // composition.
    val title = remember { mutableStateOf(item.course_title) }
    val price = remember { mutableStateOf(item.course_oneMoney) }
    val t1 = remember { mutableStateOf(item.course_startTime) }
    val t2 = remember { mutableStateOf(item.course_endTime) }
    val hour = remember { mutableStateOf(item.course_hour) }
    Spacer(modifier = Modifier.height(20.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // <editor-fold desc="标题">
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label counts from one, so the session at index 0 is titled with the suffix
                // 1.
                Text(text = "${chooseText("场地预约设置", "训练营课程设置")}${index + 1}")
                Spacer(modifier = Modifier.width(10.dp))
                Image(painter = painterResource(id = R.drawable.icon_delete_set_meal_coach),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .noRippleClickable {
                            // Taps on the delete icon do nothing while the form is read-only.
                            if (presenter.clickable.value) {
                                // Saved items need a confirmation before deleting; new ones are just removed
                                if (item.content_id.isNotEmpty()) {
                                    // For a saved session the confirm action only calls
                                    // presenter.deleteContext with its content_id; this block does
                                    // not take the session out of presenter.sessions.
                                    showAlertDialog(
                                        "删除后内容无法恢复，确定要删除么？",
                                        { presenter.deleteContext(item.content_id) },
                                        noText = "取消"
                                    )
                                } else presenter.sessions.removeAt(index)
                            }
                        })
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .border(1.dp, ColorExpand.CFF666666, RoundedCornerShape(3.dp))
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The field shows the local title state. The trailing lambda gets the typed text
                // and copies it into item.course_title.
                placeholderInput2(
                    text = title,
                    placeholder = "请输入${chooseText("预约场地名称", "课程名称")}",
                    fontSize = 12,
                    modifier = Modifier,
                    readOnly = !presenter.clickable.value,
                ) {
                    item.course_title = it
                }
            }
        }
        // </editor-fold>
        courseDivider()
        // <editor-fold desc="可预约时间">
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = chooseText("可预约时间", "训练时间"),
                modifier = Modifier.fillMaxWidth(0.3f)
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The chosen start time goes both to t1, which redraws the label, and to
                // item.course_startTime. The end time below follows the same pattern.
                itemSelect(t1.value, hint = "开始时间") {
                    selectData {
                        t1.value = it
                        item.course_startTime = it
                    }
                }
                Text(text = "至")
                itemSelect(t2.value, hint = "结束时间") {
                    selectData {
                        t2.value = it
                        item.course_endTime = it
                    }
                }
            }
        }
        // </editor-fold>
        courseDivider()
        // <editor-fold desc="可使用次数">
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = chooseText("可使用次数", "打卡次数"),
                modifier = Modifier.fillMaxWidth(0.3f)
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The count box has a fixed width of 65dp, so long numbers scroll inside it rather
                // than widening the row.
                Row(
                    modifier = Modifier
                        .width(65.dp)
                        .border(1.dp, ColorExpand.CFF666666, RoundedCornerShape(3.dp))
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Unlike the phone field, needNumBer is not set here, so only the keyboard
                    // type leans towards digits. The typed text is copied into item.course_hour as
                    // it is.
                    placeholderInput2(
                        text = hour,
                        placeholder = "请输入",
                        fontSize = 12,
                        modifier = Modifier,
                        isSingline = true,
                        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                        readOnly = !presenter.clickable.value,
                    ) {
                        item.course_hour = it
                    }
                }
                Text(text = chooseText("次", "课时"))
            }
        }
        // </editor-fold>
        courseDivider()
        // <editor-fold desc="费用">
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "费用", modifier = Modifier.fillMaxWidth(0.3f))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(text = "总计")
                Row(
                    modifier = Modifier
                        .width(65.dp)
                        .border(1.dp, ColorExpand.CFF666666, RoundedCornerShape(3.dp))
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The total fee follows the same pattern: a numeric keyboard, one line, and
                    // each edit copied into item.course_oneMoney.
                    placeholderInput2(
                        text = price,
                        placeholder = "请输入",
                        fontSize = 12,
                        modifier = Modifier,
                        isSingline = true,
                        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                        readOnly = !presenter.clickable.value,
                    ) {
                        item.course_oneMoney = it
                    }
                }
                Text(text = "元")
            }
        }
        // </editor-fold>
    }
}

/**
 * Separates the rows of a session card. A 5dp gap, a 0.5dp light line and another 5dp gap give
 * 10.5dp between rows.
 */
@Composable
private fun courseDivider() {
    Spacer(modifier = Modifier.height(5.dp))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5f.dp)
            .background(ColorExpand.CFFF9F9F9)
    )
    Spacer(modifier = Modifier.height(5.dp))
}

/**
 * Works like the long-image section, but entries may be pictures or videos. An entry whose videoId
 * is not empty gets a play icon over its thumbnail and opens as a video.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NewJGAddCourseActivity.coverSection() {
    inputLine(
        lefTitleView = {
            lefTitle(
                chooseText(
                    "*场地情况展示（图片/视频）",
                    "*上传训练营封面（图片/视频）"
                )
            )
        },
    ) {}
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Iterates presenter.coverMedia. The delete label below removes the entry, and the grid is
        // then rebuilt from what is left.
        presenter.coverMedia.forEach {
            val res: TXUGCPublishTypeDef.TXPublishResult = it
            Box(
                modifier = Modifier.noRippleClickable {
                    // previewCover picks the video or picture viewer using the same videoId test
                    // as the play icon, so the icon and the preview always agree.
                    previewCover(res)
                },
                contentAlignment = Alignment.TopStart
            ) {
                AsyncImage(
                    model = res.previewUrl(),
                    null,
                    modifier = Modifier
                        .fillMaxWidth(0.3f)
                        .height(70.dp),
                    contentScale = ContentScale.FillWidth
                )
                // A null or empty videoId counts as a picture, so no play icon is drawn.
                if (!res.videoId.isNullOrEmpty()) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_bofang_mini),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .width(17.dp)
                            .height(15.dp),
                        contentScale = ContentScale.FillWidth
                    )
                }
                // <editor-fold desc="显示删除按钮">
                if (presenter.clickable.value) {
                    Text(
                        text = "删除", modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(5.dp)
                            .background(
                                colorResource(id = com.lornenex.gdmap.R.color.appbuttomColor),
                                RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 5.dp, vertical = 2.dp)
                            .noRippleClickable { presenter.coverMedia.remove(res) },
                        color = Color.White,
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center
                    )
                }
                // </editor-fold>
            }
        }
        // Same limit as the long images: the add tile shows only below five entries and only while
        // the form can be edited.
        if (presenter.coverMedia.size < 5 && presenter.clickable.value) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .height(70.dp)
                    .border(
                        0.5f.dp, colorResource(id = com.lornenex.gdmap.R.color.appbuttomColor),
                        RoundedCornerShape(4.dp)
                    )
                    .noRippleClickable { addCoverMedia() },
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "+图/视频", modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = com.lornenex.gdmap.R.color.appbuttomColor)
                )
            }
        }
    }
    // <editor-fold desc="提示语">
    Text(
        text = "图片文件<10MB，视频文件<100MB，最多上传5个文件。",
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        color = ColorExpand.CFF999999,
        fontSize = 11.sp
    )
    // </editor-fold>
}

/**
 * Optional free-text description bound to presenter.content. It uses the same 60dp bordered box as
 * the title, with no change callback.
 */
@Composable
fun NewJGAddCourseActivity.introductionInput() {
    inputLine(
        lefTitleView = { lefTitle(chooseText("场地介绍（选填）", "训练营简介（选填）")) },
    ) {}
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .border(
                0.5f.dp, colorResource(id = R.color._88000000),
                RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 10.dp, vertical = 5.dp),
        contentAlignment = Alignment.TopStart
    ) {
        placeholderInput2(
            text = presenter.content,
            placeholder = "文字介绍，不超过800字。",
            fontSize = 12,
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            readOnly = !presenter.clickable.value,
        )
    }
}

/**
 * The phone field is a fixed 150dp box inside the label row, bound straight to presenter.tel.
 */
@Composable
fun NewJGAddCourseActivity.contactPhoneInput() {
    inputLine(lefTitleView = { lefTitle("*联系电话") }) {
        Row(
            modifier = Modifier
                .width(150.dp)
                .border(
                    0.5f.dp, colorResource(id = R.color._88000000),
                    RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 10.dp, vertical = 5.dp)
        ) {
            // needNumBer keeps the field to digits, while the number keyboard only sets which
            // keyboard opens.
            placeholderInput2(
                text = presenter.tel,
                placeholder = "请输入",
                fontSize = 12,
                modifier = Modifier,
                needNumBer = true,
                readOnly = !presenter.clickable.value,
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number)
            )
        }
    }
}

/**
 * A yes/no choice driven by the boolean presenter.experienceStatus. The yes row's click is an
 * action object built from the activity, while the no row sets the flag to false directly.
 */
@Composable
fun NewJGAddCourseActivity.freeOption() {
    inputLine(lefTitleView = { lefTitle("*允许免费预约体验") }) {
        // Read once into status, and both icons use it with their branches swapped, so exactly one
        // of the two rows ever shows as selected.
        val status = presenter.experienceStatus.value

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Row(
                modifier = Modifier.noRippleClickable(YuyueRenshuExperienceTrueFirst(this@freeOption)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Image(
                    painter = painterResource(
                        id = if (status) R.drawable.icon_coach_pay_select2 else R.drawable.icon_coach_pay_normal
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
                Text(text = chooseText("是", "有"))
            }
            Spacer(modifier = Modifier.width(20.dp))
            Row(
                modifier = Modifier.noRippleClickable { presenter.experienceStatus.value = false },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Image(
                    painter = painterResource(
                        id = if (status) R.drawable.icon_coach_pay_normal else R.drawable.icon_coach_pay_select2
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
                Text(text = chooseText("否", "无"))
            }
        }
    }
}

/**
 * A courseStatus of "0" shows 上架, and any other value, including "1" or an empty string, shows 下架.
 * needClick is passed as the opposite of presenter.saveStatus.
 */
@Composable
fun NewJGAddCourseActivity.listingStatus() {
    inputLine(lefTitleView = { lefTitle("*显示状态") },) {
        itemSelect(
            if (presenter.courseStatus.value == "0") "上架" else "下架", hint = "",
            needClick = !presenter.saveStatus.value, click = { toggleListingStatus() }
        )
    }
}

/**
 * Shows the map card. A tap, only while the form can be edited, first asks for location
 * permission, and openLocationPicker runs inside that callback. The label shows the chosen place's
 * location text, or a prompt when nothing has been chosen yet.
 */
@Composable
fun NewJGAddCourseActivity.locationPicker() {
    inputLine(lefTitleView = { lefTitle("*${chooseText("场地", "训练营")}位置信息") }) {}
    // <editor-fold desc="编辑地址">
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .noRippleClickable {
                if (presenter.clickable.value) {
                    requestLocationPermission { openLocationPicker() }
                }
            }, contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.mipmap.bg_organize_space_map_pic),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth
        )
        Row(
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.icon_organize_space_map_location_tips_light),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
            // <editor-fold desc="地址显示">
            val loc = presenter.location.value as LocationInfo?
            Text(text = loc?.location ?: "请选择地址")
            // </editor-fold>
        }
    }
    // </editor-fold>
}

/**
 * With no sport items chosen, qingxuanze is shown with the chooser as its action. Otherwise each
 * item is drawn as a red-bordered tag, and a tap on the row of tags opens the chooser again.
 */
@Composable
fun NewJGAddCourseActivity.sportItems() {
    inputLine(lefTitleView = { lefTitle(chooseText("*可开展运动项目", "*选择运动项目")) },) {
        if (presenter.courseTypes.isEmpty()) {
            qingxuanze { chooseSports() }
        } else {
            Row(modifier = Modifier.noRippleClickable { chooseSports() },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The index is ignored, so the tags simply follow the order of
                // presenter.courseTypes.
                presenter.courseTypes.forEachIndexed { _, s ->
                    Text(
                        text = s,
                        modifier = Modifier
                            .border(0.5f.dp, ColorExpand.CFFC61F3B, RoundedCornerShape(4.dp))
                            .padding(horizontal = 5.dp, vertical = 2.dp),
                        color = ColorExpand.CFFC61F3B, fontSize = 11.sp, lineHeight = 18.sp
                    )
                }
            }
        }
    }
}

/**
 * Shows the name of presenter.selectedType, or an empty label when nothing is selected. Taps go to
 * a YuyueTypePickerAction built from the activity.
 */
@Composable
fun NewJGAddCourseActivity.bookingType() {
    inputLine(lefTitleView = { lefTitle("*发布信息类型",) }) {
        itemSelect(
            text = presenter.selectedType.value?.run { name } ?: "", hint = "",
            click = YuyueTypePickerAction(this@bookingType)
        )
    }
}

/**
 * Shows the headcount row: a 不限 choice toggled by YuyueRenshuToggleAction, a text field bound to
 * presenter.allowNum, and the unit 人.
 */
@Composable
fun NewJGAddCourseActivity.bookingCount() {
    inputLine(lefTitleView = { lefTitle(chooseText("*可预约人数", "*报名人数")) }) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The same action object type is attached to the 不限 row and to both spacers, so all
            // three tap areas act the same way.
            Row(
                modifier = Modifier.noRippleClickable(YuyueRenshuToggleAction(this@bookingCount)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A true limitStatus shows the "不限" box as checked.
                Image(
                    painter = painterResource(
                        id = if (presenter.limitStatus.value) R.drawable.icon_coach_select else R.drawable.icon_coach_normal
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
                Text(text = "不限")
            }
            // The gap itself is a tap target. Taps between "不限" and the count input toggle "不限"
            // too.
            Spacer(
                modifier = Modifier
                    .width(20.dp)
                    .noRippleClickable(YuyueRenshuToggleAction(this@bookingCount)))
            Row(
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .border(1.dp, ColorExpand.CFF666666, RoundedCornerShape(3.dp))
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The count field is read-only while the form cannot be edited. It has no numeric
                // keyboard or digit filter, unlike the phone field.
                placeholderInput2(
                    text = presenter.allowNum,
                    placeholder = "请输入",
                    fontSize = 12,
                    modifier = Modifier,
                    readOnly = !presenter.clickable.value,
                )
            }
            // Like the gap above, this spacer is a tap target that toggles "不限" (the row's only action;
            // the editBookingUnit it named is in no file).
            Spacer(
                modifier = Modifier
                    .width(10.dp)
                    .noRippleClickable(YuyueRenshuToggleAction(this@bookingCount)))
            Text(text = "人")
        }
    }
}

// <editor-fold desc="表单操作">
/**
 * The long-image tip: the server's course_pic_desc page, as the coach course form shows it.
 */
private fun NewJGAddCourseActivity.showLongImageHint() {
    // If inputInfo or its course_pic_desc is null, an empty string is passed as the address.
    FocusLink.handleAction(this, "wap", presenter.inputInfo?.course_pic_desc ?: "", "")
}

/**
 * Long images are pictures only; mode 0 uploads each picked image into coursePics (see
 * onActivityResult 299).
 */
private fun NewJGAddCourseActivity.addLongImage() {
    // setMode runs before the dialog opens, since the mode is what tells the returning result
    // where the picked file belongs.
    setMode(0)
    // notVideo together with ofImage limits both the camera and the gallery to pictures.
    TakePhotoUtils.setEnableCrop(false)
        .notVideo()
        .setOpenGallery(PictureMimeType.ofImage())
        .setSinglePickImageOrVideoType(true)
        .showDialog(this)
}

/**
 * Cover: a video or a picture; mode 1 sends a picture through the 750x600 crop before it joins
 * coverMedia (see onActivityResult 299 and 69).
 */
private fun NewJGAddCourseActivity.addCoverMedia() {
    // Mode 1 marks the picked file as a cover. openVideo and ofAll allow video as well as
    // pictures.
    setMode(1)
    TakePhotoUtils.setEnableCrop(false)
        .openVideo()
        .setOpenGallery(PictureMimeType.ofAll())
        .setWithAspectRatio(750, 600)
        .showDialog(this)
}

// A long image opens in the picture viewer.
private fun NewJGAddCourseActivity.previewResult(res: TXUGCPublishTypeDef.TXPublishResult) {
    // videoURL is passed as the picture address, so for long images that field is what holds the
    // image location.
    FocusLink.handleAction(this, "pic", res.videoURL, "")
}

// A cover with a videoId plays as a video, any other opens in the picture viewer.
private fun NewJGAddCourseActivity.previewCover(res: TXUGCPublishTypeDef.TXPublishResult) {
    if (!res.videoId.isNullOrEmpty()) {
        // The same videoURL field is opened in the video viewer when videoId is set, and in the
        // picture viewer otherwise.
        FocusLink.handleAction(this, "video", res.videoURL, "")
    } else {
        FocusLink.handleAction(this, "pic", res.videoURL, "")
    }
}

// "上架" is course_status "0", "下架" is "1".
private fun NewJGAddCourseActivity.toggleListingStatus() {
    // The picker returns the position of the tapped option, so 上架 stores "0" and 下架 stores "1".
    // This is the mapping listingStatus reads back.
    showOptionsPicker2(this, listOf("上架", "下架")) { _, index ->
        presenter.courseStatus.value = index.toString()
    }
}

// The map picker returns the place under "locationInfo" (onActivityResult 1).
private fun NewJGAddCourseActivity.openLocationPicker() {
    // Request code 1 is the one the activity must match when the map result comes back.
    startActivityForResult(Intent(this, MapActivity::class.java), 1)
}

// The project picker gets the current sports joined by "*" and answers under 2000.
private fun NewJGAddCourseActivity.chooseSports() {
    // The current items are joined with "*": a list of two items A and B is sent as "A*B", and an
    // empty list is sent as an empty string.
    requestSkillItem(this, presenter.courseTypes.joinToString("*"), "skill_item")
}
// </editor-fold>
