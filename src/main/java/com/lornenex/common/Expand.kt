package com.lornenex.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Full-size white layer at 70% opacity; Modifier.blur has effect only on Android 12 and above.
 */
val expandBackdrop: (@Composable () -> Unit) = {
    Box(modifier = Modifier
        .fillMaxSize()
        .blur(20.dp)
        .background(Color.White.copy(alpha = 0.7f)))
}
