package com.lornenex.common.compose_view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Grey of unselected chip text and dividers. */
val Colorc7c7cd = Color(0xFFC7C7CD)

/** Teal of selected chips. */
val C32cdd2 = Color(0xFF32CDD2)

val cffffff = Color(0xFFFFFFFF)

/**
 * The app's Compose theme: Material defaults.
 */
@Composable
fun SportsEduTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}

/**
 * Rounded chip with a stroke, filled with fillColor when haveFill; sizes in dp, textSize in sp.
 * With isFixedWidth the chip is fixedW wide. A tap runs onClick.
 */
@Composable
fun roundStrokeClick(
    haveFill: Boolean = false,
    fillColor: Color = Color.Transparent,
    radius: Int = 0,
    isFixedWidth: Boolean = false,
    fixedW: Int = 0,
    strokeColor: Color = Color.Transparent,
    str: String = "",
    textSize: Int = 14,
    marginStart: Int = 0,
    marginEnd: Int = 0,
    marginTop: Int = 0,
    marginBottom: Int = 0,
    horizontalPadding: Int = 0,
    verticalPadding: Int = 0,
    textColor: Color = Color.Black,
    onClick: () -> Unit = {},
) {
    val shape = RoundedCornerShape(radius.dp)
    var modifier = Modifier.padding(start = marginStart.dp, end = marginEnd.dp, top = marginTop.dp, bottom = marginBottom.dp)
    if (isFixedWidth) modifier = modifier.width(fixedW.dp)
    modifier = modifier
        .background(if (haveFill) fillColor else Color.Transparent, shape)
        .border(1.dp, strokeColor, shape)
        .noRippleClickable { onClick() }
        .padding(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp)
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(text = str, color = textColor, fontSize = textSize.sp, maxLines = 1)
    }
}
