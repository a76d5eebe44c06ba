/*
 * Shows a Compose screen that lists the presenter's identities as tappable cards. Each card has an
 * avatar, a name, tag text with an image, and a selected or unselected marker. Tapping a card
 * passes its uid to presenter.checkLogin. The title comes from presenter.titleState and the cards
 * from presenter.identityList, both read while composing. When the intent carries a "toLogin"
 * extra, backing out removes the stored "uid" and opens AcNewLoginActivity with request code 1000.
 * Destroying the screen also removes "uid" unless presenter.loggedIn is true.
 */
package com.lornenex.module.newlogin

import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.titleBar
import com.lornenex.sporteducation.R

class AcNewLoginSelectRoleActivity : BaseDataBindComposeActivity<AcNewLoginSelectRoleActivityView, AcNewLoginSelectRoleActivityPresenter>(), AcNewLoginSelectRoleActivityView {
    /**
     * Sets the presenter field that views() and the lifecycle overrides read, so it must be
     * assigned before the first composition.
     */
    override fun createPresenter() {
        presenter = AcNewLoginSelectRoleActivityPresenter()
    }

    @Composable
    override fun ContextComposeView() {
        views()
    }

    /**
     * super runs first, so the usual back behaviour happens before the login screen is started.
     * Only the presence of "toLogin" is checked, not its value.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (intent.hasExtra("toLogin")) {
            SPUtils.remove("uid")
            startActivityForResult(Intent(this@AcNewLoginSelectRoleActivity, AcNewLoginActivity::class.java), 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // With "toLogin" present, a uid stored before this screen is kept only once
        // presenter.loggedIn is true. Leaving any other way drops it, even if back handling
        // already removed it.
        if (intent.hasExtra("toLogin") && !presenter.loggedIn) {
            SPUtils.remove("uid")
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun views() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back lambda repeats the onBackPressed steps but calls no super. The trailing
            // true is the lambda's result handed back to titleBar. A null title shows as an empty
            // string.
            titleBar(title = presenter.titleState.value.orEmpty()) {
                if (intent.hasExtra("toLogin")) {
                    SPUtils.remove("uid")
                    startActivityForResult(Intent(this@AcNewLoginSelectRoleActivity, AcNewLoginActivity::class.java), 1000)
                }
                true
            }
            // Every identity gets a 6dp gap above its card. Only an exact "Y" counts as selected,
            // so null or any other value renders as unselected.
            presenter.identityList.forEach { data ->
                val isSelected = data.is_selected == "Y"
                Spacer(modifier = Modifier.height(6.dp))
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 11.dp), contentAlignment = Alignment.TopStart) {
                    // Selected cards get a thin 0.5dp border and no elevation, while unselected
                    // ones get no border and 4dp elevation. A null uid is sent to checkLogin as
                    // "".
                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        modifier = Modifier.padding(4.dp),
                        border = if (isSelected) BorderStroke(
                            0.5.dp,
                            ColorExpand.CFFC61F3B
                        ) else null,
                        contentColor = Color.White,
                        elevation = if (isSelected) 0.dp else 4.dp,
                        onClick = {
                            presenter.checkLogin(data.uid.orEmpty())
                        }) {
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .height(86.dp)
                            .padding(horizontal = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            // touxiang falls back to "" when null and is cropped to a 58dp circle.
                            AsyncImage(
                                model = data.touxiang.orEmpty(),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(58.dp)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                            Spacer(modifier = Modifier.width(20.dp))
                            // Weight 1f makes the text column take the width left in the row,
                            // which pushes the marker image to the far end.
                            Column(
                                modifier = Modifier
                                    .height(70.dp)
                                    .weight(weight = 1f),
                                verticalArrangement = Arrangement.SpaceAround,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = data.realname.orEmpty(),
                                    fontSize = 15.sp, color = ColorExpand.CFF333333
                                )
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = data.tag_name.orEmpty(),
                                        fontSize = 15.sp, color = ColorExpand.CFF666666
                                    )
                                    Spacer(modifier = Modifier.width(5.dp))
                                    // Unlike the other fields, tag_pic is passed without a
                                    // fallback, so a null value reaches AsyncImage as is.
                                    AsyncImage(
                                        model = data.tag_pic,
                                        contentDescription = "",
                                        modifier = Modifier.size(25.dp)
                                    )
                                }
                            }
                            // The 12dp marker swaps drawables on the same is_selected check that
                            // sets the card's border.
                            Image(
                                painter = painterResource(id = if (isSelected) R.drawable.ic_coach_select else R.drawable.check_box_unselected),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp)
                            )

                        }

                    }
                }

            }
        }
    }

}
