/*
 * Builds a Compose screen for editing a coach profile, drawn entirely from the presenter's
 * userInfo value and its dynamicList. ContextComposeView draws a title bar and then a box that
 * holds a scrolling column of sections, with a bottom bar overlaid at the box's bottom edge. Each
 * section reads its own part of many_data and draws nothing when that part is null. Edits go back
 * through presenter.updateUserInfo, either from the photo result in onActivityResult or from the
 * two lazily registered launchers, which turn returned string extras into update actions. Layout
 * pieces and click handling are handed to helper classes that receive this activity, a data object
 * or a local MutableState.
 */
package com.lornenex.module.jg_newCourse

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import com.luck.picture.lib.config.PictureMimeType
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lornenex.baselib.utils.pic_select.custom.PicUtils
import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.CpDefaultShadowView
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.placeholderInput2
import com.lornenex.common.compose_view.titleBar
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.coach.ui.activity.startAddExperienceActivityForEdit
import com.lornenex.module.viprenew.ui.fragment.showReadVipContent
import com.lornenex.sporteducation.focuslink.actionLink
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class NewJgEditCoachInfoActivity :
    BaseDataBindComposeActivity<NewJgEditCoachInfoActivityView, NewJgEditCoachInfoActivityPresenter>(),
    NewJgEditCoachInfoActivityView {
    /**
     * The presenter is assigned first because the launcher callbacks and every composable below
     * read presenter at the moment they run.
     */
    override fun createPresenter() {
        presenter = NewJgEditCoachInfoActivityPresenter()
        // Touch the lazy launchers so they are registered before the activity starts
        editNumberLauncher
        selectItemLauncher
    }

    /**
     * When userInfo is null, the title bar is skipped, but the box is still laid out and every
     * section inside it draws nothing.
     */
    @Composable
    override fun ContextComposeView() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val info = presenter.userInfo.value

            if (info != null) {
                // The right-hand content of the bar is delegated to ContextTitleBox, which is
                // invoked with the receiver that rigContext provides, so it can use that scope's
                // layout modifiers.
                titleBar(title = info.title ?: "", rigContext = {
                    ContextTitleBox(info, this@NewJgEditCoachInfoActivity).invoke(this)

                })
            }
            // Order inside the box matters: composeViews is drawn first and composeBottomBg
            // second, so the bottom bar paints over the scrolling content rather than under it.
            Box(
                modifier = Modifier.fillMaxSize(1f),
                contentAlignment = Alignment.TopStart
            ) {
                composeViews()
                composeBottomBg()
            }
        }
    }

    /**
     * Shows an agreement row and an action button at the bottom. The tick state lives only in this
     * composition, starts false and is never written to the presenter. The icon and the plain text
     * toggle it, the linked text opens showReadVipContent, whose callback sets it to the value
     * passed back, and the button hands the state object to BottomBgClick.
     */
    @Composable
    fun BoxScope.composeBottomBg() {
        val bottomInfo = presenter.userInfo.value?.many_data?.bottom_data
        if (bottomInfo != null) {
            // remember has no key, so the tick survives recomposition but is reset to false
            // whenever bottom_data turns null and this branch leaves the composition.
            val checkState = remember { mutableStateOf(false) }
            var check by checkState
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(color = Color.White),
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = if (check) com.lornenex.sporteducation.R.drawable.ic_newjg_xuanzhong else com.lornenex.sporteducation.R.drawable.icon_coach_pay_normal),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .noRippleClickable {
                                check = !check
                            }
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .noRippleClickable {
                                check = !check
                            },
                        text = bottomInfo.xy_name?.replace(bottomInfo.xy_jh_name ?: "", "") ?: "",
                        fontSize = 12.sp,
                        color = ColorExpand.CFF999999,
                        lineHeight = 20.sp,
                    )
                    // fillMaxWidth makes the link text fill the rest of the row, so the whole
                    // remaining width opens the agreement.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .noRippleClickable {
                                showReadVipContent(
                                    supportFragmentManager,
                                    bottomInfo.xy_jh_name ?: "",
                                    bottomInfo.xy_url ?: ""
                                ) {
                                    check = it
                                }
                            },
                        text = bottomInfo.xy_jh_name ?: "",
                        color = colorResource(id = com.lornenex.gdmap.R.color.appbuttomColor),
                        fontSize = 12.sp,
                        lineHeight = 20.sp,
                    )
                }
                Spacer(modifier = Modifier.height(11.dp))
                // Text and background colors are parsed from the color and b_color strings with
                // android.graphics.Color.parseColor, so they must be in a form it accepts, such as
                // "#RRGGBB" or "#AARRGGBB".
                Text(
                    text = bottomInfo.name ?: "",
                    textAlign = TextAlign.Center,
                    lineHeight = 50.sp,
                    color = Color(android.graphics.Color.parseColor(bottomInfo.color)),
                    fontSize = 17.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color(android.graphics.Color.parseColor(bottomInfo.b_color)))
                        .noRippleClickable {
                            // The MutableState itself, not the delegated Boolean, is passed, so
                            // BottomBgClick reads the current tick at click time and can change
                            // it.
                            BottomBgClick(checkState, bottomInfo, this@NewJgEditCoachInfoActivity).invoke()
                        }
                )
            }
        }
    }

    /**
     * Draws the user_data card inside a shadow view inset 10dp on each side. The card body comes
     * from TopInfoCoachCardLambda, which is invoked with the shadow view's receiver.
     */
    @Composable
    fun composeTopInfo() {
        val topInfo = presenter.userInfo.value?.many_data?.user_data
        if (topInfo != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                CpDefaultShadowView {
                    TopInfoCoachCardLambda(topInfo, this@NewJgEditCoachInfoActivity).invoke(this)

                }
            }
        }
    }


    /**
     * Stacks the sections top to bottom in a fixed order. rememberScrollState keeps the scroll
     * position across recompositions while this column stays in the composition.
     */
    @Composable
    fun composeViews() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            composeTopInfo()
            Spacer(modifier = Modifier.height(10.dp))
            composeEdit()
            Spacer(modifier = Modifier.height(15.dp))
            composeInfo()
            Spacer(modifier = Modifier.height(10.dp))
            composeLianxi()
            Spacer(modifier = Modifier.height(15.dp))
            composeZhengshu()
            Spacer(modifier = Modifier.height(10.dp))
            composeDongtai()

            // This trailing space lets the last section scroll clear of the overlaid bottom bar.
            // That bar is roughly 10dp and 11dp of spacing plus a 20sp row and a 50sp button line,
            // so without the space the end of the list would stay hidden under it.
            Spacer(modifier = Modifier.height(100.dp))
        }
    }

    /**
     * Only request code 299 is handled here. A null Intent returns early, and any other request
     * code does nothing beyond the base class call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of picking a photo
        if (requestCode == 299) {
            if (data == null) {
                return
            }
            val media: LocalMedia? =
                TakePhotoUtils.photosFileActiviResult(resultCode, requestCode, data)?.getOrNull(0)
            // Only the first returned item is used, and video MIME types are ignored, so picking a
            // video leaves the profile unchanged.
            if (media != null && !PictureMimeType.isHasVideo(media.mimeType)) {
                // Path choice: the compressed file if the picker compressed it, otherwise
                // androidQToPath when TakePhotoUtils.isAndroidQ is set, otherwise the cropped
                // file's cutPath.
                val path = if (media.isCompressed) {
                    media.compressPath
                } else if (TakePhotoUtils.isAndroidQ) {
                    media.androidQToPath
                } else {
                    media.cutPath
                }
                // The chosen file is compressed again before upload. On success only the photo URL
                // (yxz) in user_data is replaced. A failed upload changes nothing.
                val absolutePath = PicUtils.compressFile(File(path)).absolutePath
                uploadImage(absolutePath, "image_display", true, { url: String ->
                    presenter.updateUserInfo { many_data?.user_data?.yxz = url }
                }, {})
            }
        }
    }

    /**
     * Draws the price row from ks_data: a name on the left, then a small numeric field and a unit
     * label. The field's state is seeded once from edit.price. Because remember has no key, a
     * later change to price coming from the presenter does not reset what the user sees.
     */
    @Composable
    fun composeEdit() {
        val edit = presenter.userInfo.value?.many_data?.ks_data

        if (edit != null) {
            val showEdit = remember { mutableStateOf(edit.price ?: "") }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .padding(horizontal = 15.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                    painter = painterResource(id = com.lornenex.sporteducation.R.drawable.ic_newjg_midbg),
                    contentDescription = null
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(horizontal = 14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = edit.name ?: "",
                        color = Color.White,
                        fontSize = 15.sp
                    )
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The field is only 42dp wide with 15sp centered text, so it fits a few
                        // digits. KeyboardType.Number only chooses the soft keyboard layout and
                        // does not filter the text. Each change goes to EditPriceChangeAction,
                        // which holds both the ks_data object and the field state.
                        placeholderInput2(
                            text = showEdit,
                            placeholder = "价格",
                            fontSize = 15,
                            modifier = Modifier
                                .width(42.dp)
                                .height(23.dp)
                                .background(color = Color.White, RoundedCornerShape(2.5.dp))
                                .padding(top = 1.dp),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number
                            ),
                            textStyle = TextStyle(
                                color = colorResource(id = com.lornenex.gdmap.R.color.appbuttomColor),
                                fontSize = 15.sp,
                                textAlign = TextAlign.Center
                            ),
                            onChange = EditPriceChangeAction(edit, showEdit)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = edit.ks_name ?: "",
                            color = Color.White,
                            fontSize = 15.sp
                        )
                    }

                }
            }
        }
    }

    /**
     * Shows the jj_data heading and then a fixed 100dp-high shadow card holding the intro editor.
     * Its text state is seeded once from content, and Content is run with InfoPlaceholderContent
     * as receiver, which gets both that state and jj_data.
     */
    @Composable
    fun composeInfo() {
        val info = presenter.userInfo.value?.many_data?.jj_data
        if (info != null) {
            val showEdit = remember { mutableStateOf(info.content ?: "") }
            composeTitle(info.name ?: "")

            Spacer(modifier = Modifier.height(10.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 11.dp)
                    .height(100.dp),
                contentAlignment = Alignment.TopStart
            ) {
                CpDefaultShadowView(paddingLeft = 16, paddingRig = 10) {
                    with(InfoPlaceholderContent(showEdit, info)) { Content() }

                }
            }
        }
    }

    /**
     * Draws the lx_data contact row in a 60dp shadow card. Its state is seeded once from
     * yx_status, and the row body comes from LianxiCoachInfoItemContent.
     */
    @Composable
    fun composeLianxi() {
        val info = presenter.userInfo.value?.many_data?.lx_data
        if (info != null) {
            val showEdit = remember { mutableStateOf(info.yx_status ?: "") }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .padding(horizontal = 11.dp),
                contentAlignment = Alignment.TopStart
            ) {
                CpDefaultShadowView {
                    with(LianxiCoachInfoItemContent(info, showEdit)) { Content() }

                }
            }
        }
    }

    /**
     * Shared section header: a 4×16dp accent bar, then a bold title weighted to take all the
     * remaining width, which pushes the optional "more" text to the right edge. That text appears
     * only when more is non-empty, and by default tapping it does nothing.
     */
    @Composable
    fun composeTitle(title: String, more: String = "", moreClick: () -> Unit = {}) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(width = 4.dp, height = 16.dp)
                    .background(
                        color = colorResource(id = com.lornenex.gdmap.R.color.appbuttomColor),
                        shape = RoundedCornerShape(2.dp)
                    )
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = ColorExpand.C231618,
                modifier = Modifier.weight(1f)
            )
            if (more.isNotEmpty()) {
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = more,
                    fontSize = 13.sp,
                    color = ColorExpand.CFF8F8B8B,
                    modifier = Modifier
                        .noRippleClickable {
                            moreClick()
                        },
                )
            }
        }
    }

    /**
     * Shows the zzzs_data section: a header whose "more" link runs actionLink with the section's
     * action fields, then an optional add button, then one shadow card for each non-null zs_data
     * entry. A null zs_data draws no cards.
     */
    @Composable
    fun composeZhengshu() {
        val info = presenter.userInfo.value?.many_data?.zzzs_data
        if (info != null) {
            composeTitle(info.name ?: "", info.more_name ?: "") {
                this@NewJgEditCoachInfoActivity.actionLink(info.action, info.action_id, info.action_text)
            }
            // The `== true` check treats a null tjzyzs_name the same as an empty one, so in both
            // cases the add button is hidden.
            if (info.tjzyzs_name?.isNotEmpty() == true) {
                Spacer(modifier = Modifier.height(15.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .padding(horizontal = 15.dp)
                        .border(
                            width = 1.dp,
                            color = colorResource(id = com.lornenex.gdmap.R.color.appbuttomColor),
                            RoundedCornerShape(2.5.dp)
                        )
                        .noRippleClickable {
                            // The add button opens startAddExperienceActivityForEdit with
                            // "CertificateAuthentication" as the middle argument and empty strings
                            // around it.
                            this@NewJgEditCoachInfoActivity.startAddExperienceActivityForEdit("", "CertificateAuthentication", ""

                            )
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = info.tjzyzs_name ?: "",
                        modifier = Modifier.align(Alignment.Center),
                        color = colorResource(id = com.lornenex.gdmap.R.color.appbuttomColor),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            // Together with the 5dp spacer before each card, the first card sits 10dp below the
            // header or add button, and later cards are 5dp apart.
            Spacer(modifier = Modifier.height(5.dp))
            info.zs_data?.filterNotNull()?.forEach {
                Spacer(modifier = Modifier.height(5.dp))

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 11.dp)
                        .noRippleClickable {
                            // Inside this click lambda, it still refers to the current zs_data
                            // entry from forEach, so each card links with its own go_action,
                            // go_action_id and go_action_text.
                            this@NewJgEditCoachInfoActivity.actionLink(
                                it.go_action,
                                it.go_action_id,
                                it.go_action_text
                            )
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    CpDefaultShadowView(paddingLeft = 10, paddingRig = 15) {
                        ZsItemContent(it)

                    }
                }
            }
        }
    }

    /**
     * Shows the jxdt_data header and a FlowRow of half-width tiles, each 245dp tall. The add tile
     * always comes first, followed by one tile for each entry of presenter.dynamicList rather than
     * of jxdt_data. With two tiles per row, three dynamics give four tiles in two rows, with 5dp
     * between rows.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun composeDongtai() {
        val info = presenter.userInfo.value?.many_data?.jxdt_data
        if (info != null) {
            composeTitle(info.name ?: "", info.more_name ?: "") {
                this@NewJgEditCoachInfoActivity.actionLink(info.action, info.action_id, info.action_text)
            }
            Spacer(modifier = Modifier.height(15.dp))
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                // Unlike the dynamic tiles, the add tile gets its inset from padding and a 1dp
                // rounded border. Tapping it runs DongtaiAddDynamicAction with this activity.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .height(245.dp)
                        .padding(start = 5.dp, top = 5.dp, end = 5.dp, bottom = 3.dp)
                        .border(
                            width = 1.dp,
                            color = ColorExpand.CFFC61F3B,
                            shape = RoundedCornerShape(5.dp)
                        )
                        .noRippleClickable {
                            DongtaiAddDynamicAction(this@NewJgEditCoachInfoActivity).invoke()
                        },
                    contentAlignment = Alignment.TopStart
                ) {

                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = com.lornenex.sporteducation.R.drawable.ic_newjg_video),
                            contentDescription = null,
                            modifier = Modifier.size(33.dp)
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            text = "+ 添加动态",
                            color = ColorExpand.CFFC61F3B,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                //动态

                presenter.dynamicList.forEach {
                    // Only the first photo of each dynamic is shown. When there are no photos,
                    // image is null, and DongtaiImageShadowContent receives null along with the
                    // item.
                    val image = it.content_data?.photo_data?.firstOrNull()
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .height(245.dp)
                            .noRippleClickable {
                                // Here it is the dynamic from the forEach, so each tile follows
                                // its own item's link through DongtaiActionLinkAction.
                                DongtaiActionLinkAction(this@NewJgEditCoachInfoActivity, it).invoke()
                            },

                        contentAlignment = Alignment.TopStart
                    ) {
                        CpDefaultShadowView(padding = 4) {
                            with(DongtaiImageShadowContent(it, image)) { Content() }

                        }

                    }
                }
            }

        }
    }

    /**
     * Registered lazily, but createPresenter touches it so registration happens early enough. The
     * result code is not checked: any returned Intent with a "text" extra is wrapped in
     * EditNumberTelAction and applied through updateUserInfo. No Intent or no extra changes
     * nothing.
     */
    val editNumberLauncher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.getStringExtra("text")?.apply {
                presenter.updateUserInfo(EditNumberTelAction(this))
            }
        }
    }


    /**
     * Works the same way as editNumberLauncher, but reads the "PROJECT_SELECT_ITEM" extra and
     * applies it as a SelectItemYdJnUpdate. Inside apply, this is the returned string.
     */
    val selectItemLauncher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.getStringExtra("PROJECT_SELECT_ITEM")?.apply {
                presenter.updateUserInfo(SelectItemYdJnUpdate(this))
            }
        }
    }
}
