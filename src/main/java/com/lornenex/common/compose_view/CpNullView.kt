/*
 * Draws one fixed drawable across the full available width at a fixed 100 dp height, taking no
 * parameters and holding no state.
 */
package com.lornenex.common.compose_view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lornenex.sporteducation.R

@Composable
fun nullView() {
    // With a null content description, screen readers skip the image.
    Image(
        painter = painterResource(id = R.drawable.ic_newjg_kongde),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
    )
}
