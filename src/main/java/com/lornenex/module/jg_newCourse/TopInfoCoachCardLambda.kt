/*
 * Draws the top card of the coach info edit screen as a callable object that a Box runs with its
 * scope. A stretched background image sits behind a centred row. The row holds a shadowed photo
 * box and a name on the left, and four label/value rows on the right. Labels come from the bean's
 * `_cn` fields and values from the matching plain fields, with null shown as empty text. The card
 * only reads the bean and keeps no state, so it changes only when recomposed with a new bean.
 */
package com.lornenex.module.jg_newCourse

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.CpDefaultShadowView
import com.lornenex.common.compose_view.noRippleClickable

/**
 * Holds the bean and activity so the card body can be passed where a BoxScope lambda is expected.
 * It must be invoked inside a Box, because both the image and the content row use the BoxScope's
 * align modifier.
 */
internal class TopInfoCoachCardLambda(
    private val bean: NewJGEUserInfoBean.ManyDataBean.UserDataBean,
    private val activity: NewJgEditCoachInfoActivity
) {
    /**
     * ComposableTarget marks this body as emitting UI nodes, so it can only be called where UI
     * composables are allowed.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(boxScope: BoxScope) {
        // These locals shadow the properties, and everything below reads them.
        val bean = bean
        val activity = activity
        Image(
            painterResource(com.lornenex.sporteducation.R.drawable.icon_coach_space_topview_bg),
            null,
            with(boxScope) {
                // The aspect ratio fixes the image height to width divided by 1.6428572, so a
                // 360dp wide Box gives an image about 219dp tall. FillBounds then stretches the
                // drawable to exactly that size rather than cropping it.
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.6428572f)
                    .align(Alignment.Center)
            },
            contentScale = ContentScale.FillBounds
        )
        // The content row is centred in the same Box as the background so their centres line up.
        // The image does not size this row; its height comes only from its children.
        val modifier = with(boxScope) { Modifier.fillMaxWidth().align(Alignment.Center) }
        Row(modifier = modifier) {
            // The left inset plus the fixed 105dp column leaves the rest of the width to the info
            // column.
            Spacer(Modifier.width(13.dp))
            Column(
                modifier = Modifier.width(105.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The card content is built by TopInfoPhotoBox and invoked with the shadow
                // view's scope.
                CpDefaultShadowView(0, 4, 0, 0, -2, -2, 0) {
                    TopInfoPhotoBox(bean, activity).invoke(this)
                }
                Spacer(Modifier.height(10.dp))
                // Tapping the name runs TopInfoPhotoClick with the same bean and activity. The
                // click area covers only the text's own bounds.
                Text(
                    bean.yxz_cn ?: "",
                    modifier = Modifier.noRippleClickable(TopInfoPhotoClick(bean, activity)),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // fillMaxWidth here takes whatever width is left after the 13dp spacer and the 105dp
            // column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 14.5.dp, top = 11.5.dp, end = 16.dp)
            ) {
                // SpaceBetween pins each label to the left edge and its value to the right edge.
                // This layout repeats in every info row below.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        bean.realname_cn ?: "",
                        color = ColorExpand.CFF333333,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The name row has no click handler and no arrow, unlike the three rows after
                    // it.
                    Text(
                        bean.realname ?: "",
                        color = ColorExpand.CFF333333,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(Modifier.height(21.dp))
                // The click modifier sits on the whole row, so tapping either the label or the
                // value runs TopInfoEditTextClick.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable(TopInfoEditTextClick(activity, bean)),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        bean.tel_cn ?: "",
                        color = ColorExpand.CFF333333,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            bean.tel ?: "",
                            color = ColorExpand.CFF333333,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // The 6dp gap and the 5x8dp arrow image match the value and arrow layout
                        // of the year and project rows.
                        Spacer(Modifier.width(6.dp))
                        Image(
                            painterResource(com.lornenex.sporteducation.R.drawable.ic_newjg_gengduo),
                            null,
                            Modifier.size(5.dp, 8.dp)
                        )
                    }
                }
                Spacer(Modifier.height(21.dp))
                // YearPickerClick receives only the activity, not the bean.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable(YearPickerClick(activity)),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        bean.zj_year_cn ?: "",
                        color = ColorExpand.CFF333333,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            bean.zj_year ?: "",
                            color = ColorExpand.CFF333333,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(Modifier.width(6.dp))
                        Image(
                            painterResource(com.lornenex.sporteducation.R.drawable.ic_newjg_gengduo),
                            null,
                            Modifier.size(5.dp, 8.dp)
                        )
                    }
                }
                Spacer(Modifier.height(21.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable(TopInfoProjectAction(activity, bean)),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // This label uses 14sp while the other info labels use 13sp.
                    Text(
                        bean.yd_jn_cn ?: "",
                        color = ColorExpand.CFF333333,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // yd_jn holds comma-separated tags, each shown as a chip
                        val yd_jn = bean.yd_jn
                        // A null or empty field skips all the chips, so only the arrow is shown.
                        if (!yd_jn.isNullOrEmpty()) {
                            // The property is read again here instead of using the local, which is
                            // why a null check follows. An input of "a,,b" splits into "a", "" and
                            // "b".
                            val split = bean.yd_jn?.split(",")
                            if (split != null) {
                                for (item in split) {
                                    // Empty pieces from doubled, leading or trailing commas are
                                    // skipped, so "a,,b" shows two chips.
                                    if (item.isNotEmpty()) {
                                        Text(
                                            item,
                                            modifier = Modifier
                                                .background(
                                                    colorResource(com.lornenex.gdmap.R.color.appbuttomColor),
                                                    RoundedCornerShape(1.5.dp)
                                                )
                                                .padding(horizontal = 6.dp),
                                            color = Color.White,
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 15.5.sp
                                        )
                                        // Every chip, the last one included, is followed by 6dp,
                                        // which gives the same gap before the arrow as in the
                                        // other rows.
                                        Spacer(Modifier.width(6.dp))
                                    }
                                }
                            }
                        }
                        // The arrow is drawn whether or not any chips were shown.
                        Image(
                            painterResource(com.lornenex.sporteducation.R.drawable.ic_newjg_gengduo),
                            null,
                            Modifier.size(5.dp, 8.dp)
                        )
                    }
                }
            }
        }
    }
}
