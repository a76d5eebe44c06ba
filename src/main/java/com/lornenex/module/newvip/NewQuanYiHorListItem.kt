/*
 * Draws one benefit entry as a run of children in the caller's column: a title between two 44×6 dp
 * decorative images, a smaller italic bold subtitle, and a content image loaded through Coil, with
 * fixed spacers between them. As a ColumnScope extension, it adds no container of its own, so the
 * caller's column sets the horizontal alignment.
 */
package com.lornenex.module.newvip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.module.newvip.bean.NewQuanYiPassBenefitsitemDataBean
import com.lornenex.sporteducation.R

@Composable
fun ColumnScope.NewQuanYiHorListItem(current: NewQuanYiPassBenefitsitemDataBean) {
    // The spacers put 25 dp above the title row and 21 dp below the image, which sets the gap
    // between consecutive entries.
    Spacer(modifier = Modifier.height(25.dp))
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_txz_zuo),
            contentDescription = null,
            Modifier.size(44.dp, 6.dp)
        )
        // A null title falls back to an empty string, so the row still shows both decorative
        // images with 10 dp between them from the text's padding.
        Text(text = current.title ?: "", modifier = Modifier.padding(horizontal = 5.dp), ColorExpand.CFFF3C9A2, fontSize = 16.sp, fontStyle = FontStyle.Italic, fontWeight = FontWeight.Bold)
        Image(
            painter = painterResource(id = R.drawable.ic_txz_you),
            contentDescription = null,
            Modifier.size(44.dp, 6.dp)
        )
    }
    Spacer(modifier = Modifier.height(7.dp))
    Text(text = current.sub_title ?: "", modifier = Modifier.padding(horizontal = 5.dp), ColorExpand.CFFAD9A88, fontSize = 12.sp, fontStyle = FontStyle.Italic, fontWeight = FontWeight.Bold)
    Spacer(modifier = Modifier.height(21.dp))
    // The layout box is fixed at 219 dp square whatever the size of the loaded image.
    AsyncImage(model = current.content_image, contentDescription = null, modifier = Modifier.size(219.dp))
    Spacer(modifier = Modifier.height(21.dp))
}
