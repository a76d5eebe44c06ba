/*
 * Shows a Compose form for creating or editing a course, with all field state held in
 * NewJGAddCourseActivityPresenter. createPresenter copies the "id" extra into the presenter, and
 * an empty id means create mode: the booking type chooser shows and the delete icon is hidden.
 * Results from the media picker, the crop screen, the location picker and the type selector come
 * back through onActivityResult and land in presenter lists or state. Only the bottom bar
 * publishes, by calling presenter.submit. The hardware back key and the title bar's back action
 * both go through the same confirm-exit dialog.
 */
package com.lornenex.module.jg_newCourse

import com.luck.picture.lib.config.PictureMimeType
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lornenex.baselib.utils.UcropUtils
import com.lornenex.baselib.utils.pic_select.custom.PicUtils
import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.titleBar
import com.lornenex.common.showOkNoMessage
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.gdmap.bean.LocationInfo
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef
import com.lornenex.module.coach.model.CoachCourseAddReq
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.DialogCourseDelBinding
import com.kongzue.dialog.v3.CustomDialog
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * The activity is its own view for the presenter, and the presenter's observable values
 * (pageTitle, clickable, saveStatus, inputInfo, sessions) drive every composable below.
 */
class NewJGAddCourseActivity :
    BaseDataBindComposeActivity<NewJGAddCourseActivityView, NewJGAddCourseActivityPresenter>(),
    NewJGAddCourseActivityView {
    @Composable
    override fun ContextComposeView() {
        // The title bar sits above a Box that holds the scrolling form and, drawn over it at the
        // bottom, the publish bar.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            titleBar(
                title = presenter.pageTitle.value,
                rigContext = {
                    if (presenter.id.isNotEmpty()) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_coach_course_del),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .noRippleClickable {
                                    showDelDialog()
                                }
                        )
                    }
                },
                backClick = {
                    showBackDialog()
                    false
                }
            )
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The booking type can be picked only when creating a course, because an empty
                    // id means nothing has been saved yet.
                    if (presenter.id.isEmpty()) {
                        bookingType()
                    }
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            titleInput()
                            coverSection()
                            locationPicker()
                            sportItems()
                            contactPhoneInput()
                            registrationDate()
                            introductionInput()
                            longImageSection()
                            // Each session in presenter.sessions is drawn by its index, so a blank
                            // entry added by courseItemButton becomes one more courseItem.
                            for (index in 0 until presenter.sessions.size) {
                                courseItem(index, presenter.sessions[index])
                            }
                            courseItemButton()
                            freeOption()
                            bookingCount()
                        }
                        // When the form is locked (clickable false) but saving is still allowed, a
                        // box the size of the form catches every tap and shows click_save_message.
                        // For example, clickable=false and saveStatus=true adds the cover. With
                        // clickable=false and saveStatus=false there is no cover, and each
                        // itemSelect shows click_message instead.
                        if (!presenter.clickable.value && presenter.saveStatus.value) {
                            Box(modifier = Modifier.matchParentSize().noRippleClickable {
                                showAlertDialog(presenter.inputInfo?.status_data?.click_save_message ?: "")
                            })
                        }
                    }
                    listingStatus()
                    // This 100 dp gap lets the last section scroll clear of the publish bar, which
                    // overlaps the bottom of the same Box.
                    Spacer(modifier = Modifier.height(100.dp))
                }

                // The label, colour and action all follow saveStatus. When it is true, a red bar
                // calls submit. When it is false, the bar is grey, shows the server's
                // click_message (or nothing if null), and tapping it repeats that message in an
                // alert.
                Text(
                    text = if (presenter.saveStatus.value) "立即发布" else presenter.inputInfo?.status_data?.click_message
                        ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(
                            if (presenter.saveStatus.value) ColorExpand.CFFC61F3B else ColorExpand.CFF999999
                        )
                        .noRippleClickable {
                            if (!presenter.saveStatus.value) {
                                showAlertDialog(
                                    presenter.inputInfo?.status_data?.click_message ?: ""
                                )
                            } else {
                                presenter.submit()
                            }
                        },
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    lineHeight = 40.sp
                )
            }
        }
    }

    /**
     * A missing "id" extra becomes an empty string, which the rest of the screen reads as create
     * mode.
     */
    override fun createPresenter() {
        presenter = NewJGAddCourseActivityPresenter()
        presenter.id = intent.getStringExtra("id") ?: ""
    }

    @Composable
    fun courseItemButton() {
        Spacer(modifier = Modifier.height(15.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The label depends on the selected type through chooseText.
            Text(
                text = chooseText("添加更多预约选项","添加更多课程"),
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(ColorExpand.CFFC61F3B, RoundedCornerShape(4.dp))
                    .padding(horizontal = 10.dp)
                    .noRippleClickable {
                        // Taps are ignored while the form is locked. Otherwise each tap appends a
                        // blank CoachCourseAddReq.
                        if (!presenter.clickable.value) return@noRippleClickable
                        presenter.sessions.add(CoachCourseAddReq())
                    },
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 30.sp
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            299 -> {
                data ?: return
                // A null list from TakePhotoUtils ends handling with no upload.
                val list = TakePhotoUtils.photosFileActiviResult(
                    resultCode,
                    requestCode, data
                ) ?: return
                // Only the first entry's mime type decides between the video path and the image
                // path for the whole list.
                if (PictureMimeType.isHasVideo(list[0].mimeType)) { //视频
                    //上传封面图
                    val coverFile = TakePhotoUtils.getVideoFirstFrameFile(
                        activity, File(list[0].path)
                    ) ?: return
                    uploadVideo(
                        "coach_course_cover_video",
                        list[0].path,
                        coverFile.absolutePath,
                        {
                            presenter.coverMedia.add(it)
                        },
                        {}
                    )
                } else { //图片
                    // In mode 1, only the first picked image is converted to JPEG and sent to the
                    // crop screen. The return skips uploading, because the cropped file arrives
                    // later under UCrop.REQUEST_CROP.
                    if (mode == 1) {
                        //裁剪
                        val corp = if (list[0].isCompressed) {
                            list[0].compressPath
                        } else {
                            if (TakePhotoUtils.isAndroidQ) list[0].androidQToPath
                            else list[0].cutPath
                        }
                        val coverByteArray = PicUtils.singleImgToJpg(File(corp))
                        UcropUtils.startCrop(activity, Uri.fromFile(coverByteArray), 750, 600, 3000, 750, 600)
                        return
                    }
                    // Outside mode 1, each picked file that still exists on disk is uploaded on
                    // its own. Missing files are skipped without any message.
                    for (e in list) {
                        val file = File(e.path)
                        if (!file.exists()) {
                            continue
                        }
                        uploadImage(
                            file.absolutePath,
                            if (mode == 1) "coach_course_cover_pic" else "coach_course_pic",
                            true,
                            {
                                //比例
                                val bmp = BitmapFactory.decodeFile(file.absolutePath)
                                val result = TXUGCPublishTypeDef.TXPublishResult()
                                result.videoURL = it
                                result.width = bmp.width
                                result.height = bmp.height
                                presenter.coursePics.add(result)
                            },
                            {}
                        )
                    }
                }
            }
            // The crop result goes into coverMedia, not coursePics, with only videoURL set.
            UCrop.REQUEST_CROP -> {//裁剪
                // If the crop output path is null, nothing is uploaded.
                val returnUri = UcropUtils.getOutputPath(data)
                returnUri?.let {
                    uploadImage(
                        it,
                        if (mode == 1) "coach_course_cover_pic" else "coach_course_pic", true,
                        {
                            val result = TXUGCPublishTypeDef.TXPublishResult()
                            result.videoURL = it
                            presenter.coverMedia.add(result)
                        },
                        {}
                    )
                }
            }
            1 -> {
                // A cancelled pick keeps the current location. Otherwise a missing intent or a
                // missing or wrong-typed extra clears the location to null.
                if (resultCode != Activity.RESULT_OK) return
                presenter.location.value = data?.getSerializableExtra("locationInfo") as? LocationInfo
            }
            2000 -> {
                // The selection arrives as one string split on "*", so "a*b" gives ["a", "b"]. An
                // empty string clears courseTypes and stops. A null intent or a missing extra
                // leaves the current list as it is.
                data?.getStringExtra("PROJECT_SELECT_ITEM")?.let {
                    presenter.courseTypes.clear()
                    if (it.isEmpty()) return
                    presenter.courseTypes.addAll(it.split("*"))
                }
            }
        }
    }

    /**
     * A back key press is consumed by returning true, so the activity closes only through the
     * confirm dialog. All other keys keep their default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            showBackDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns text1 only when the selected type's id is exactly "2". A null selection or any other
     * id gives text2.
     */
    fun chooseText(text1:String,text2:String):String{
        return if (presenter.selectedType.value?.id == "2") {
            text1
        } else {
            text2
        }
    }

    // A video result is shown by its cover, an image by its own URL
    fun TXUGCPublishTypeDef.TXPublishResult.previewUrl() =
        if (!videoId.isNullOrEmpty()) coverURL else videoURL

    /**
     * Places a left title and right-hand content in one row, pushed apart by SpaceBetween, with a
     * 30 dp minimum height. verticalAlignment decides how the two halves line up when one is
     * taller than the other.
     */
    @Composable
    fun inputLine(
        verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
        lefTitleView: @Composable () -> Unit,
        rig: @Composable () -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .defaultMinSize(minHeight = 30.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = verticalAlignment
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                lefTitleView()
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                rig()
            }
        }
    }

    /**
     * Shows the hint while text is empty. A tap runs click when the form is clickable, or when
     * needClick lets the field bypass the lock. Otherwise it shows click_message in an alert.
     */
    @Composable
    fun itemSelect(text:String, hint:String, needClick:Boolean=false,click:()->Unit){
        Row(
            modifier = Modifier
                .border(0.5.dp, colorResource(id = R.color._88000000), RoundedCornerShape(4.dp))
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .noRippleClickable {
                    if (presenter.clickable.value || needClick){
                        click()
                    }else{
                        showAlertDialog(
                            presenter.inputInfo?.status_data?.click_message ?: ""
                        )
                    }
                },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text.ifEmpty { hint },
                modifier = Modifier.defaultMinSize(minWidth = 60.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(5.dp))
            Image(
                painter = painterResource(id = R.drawable.icon_course_down_add),
                contentDescription = null,
                modifier = Modifier.size(10.dp)
            )
        }
    }

    @Composable
    fun lefTitle(text:String,modifier: Modifier=Modifier) {
        Text(text = text, modifier = modifier)
    }

    /**
     * Unlike itemSelect, this link runs click on every tap without checking presenter.clickable.
     */
    @Composable
    fun qingxuanze(click:()->Unit){
        Text(
            text = "请选择 >",
            modifier = Modifier
                .defaultMinSize(minWidth = 100.dp)
                .noRippleClickable { click() },
            color = ColorExpand.CFF999999,
            fontSize = 13.sp,
            textAlign = TextAlign.End
        )
    }

    /**
     * Defaults to 0. It is read only when a picker result arrives, so the value set through
     * setMode at that moment decides whether images are cropped as a cover.
     */
    private var mode = 0

    fun setMode(m: Int) {
        mode = m
    }

    /**
     * Finishes the activity only from the dialog's confirm action. Dismissing the dialog keeps the
     * form and its input.
     */
    fun showBackDialog() {
        showOkNoMessage(
            msg = "您要退出发布么？如果信息未提交，当前输入的信息会全部清除",
            click = {
                this@NewJGAddCourseActivity.finish()
            }
        )
    }

    /**
     * The title includes the selected type's name, or nothing if no type is selected. The no
     * button only dismisses the dialog. The yes button dismisses it first and then calls
     * presenter.deleteCourse.
     */
    fun showDelDialog() {
        val binding = DialogCourseDelBinding.inflate(layoutInflater)
        binding.titleText.text = "确定删除该${presenter.selectedType.value?.name.orEmpty()}么？"
        binding.contentText.text = "删除后无法找回，请谨慎操作！"
        val dialog = CustomDialog.build(this, binding.root)
        binding.noButton.setOnClickListener {
            dialog.doDismiss()
        }

        binding.yesButton.setOnClickListener {
            dialog.doDismiss()
            presenter.deleteCourse()
        }
        dialog.show()
    }
}
