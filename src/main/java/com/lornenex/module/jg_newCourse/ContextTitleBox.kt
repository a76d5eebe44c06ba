/*
 * Draws a 16dp clickable icon from top_data's action_pic inside a BoxScope the caller supplies.
 * Tapping the icon runs that entry's action link through ContextTopActionClick, which reaches the
 * activity's actionLink.
 */
package com.lornenex.module.jg_newCourse

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.lornenex.common.compose_view.noRippleClickable

class ContextTitleBox(
    private val bean: NewJGEUserInfoBean,
    private val activity: NewJgEditCoachInfoActivity
) {
    /**
     * Must be called during composition and given the scope of an enclosing Box, because it draws
     * into that scope.
     */
    @Composable
    fun invoke(boxScope: BoxScope) {
        with(boxScope) {
            // A null anywhere along many_data, user_data or top_data skips the icon, and nothing
            // is drawn.
            val topData = bean.many_data?.user_data?.top_data
            topData?.let {
                // Padding comes before size, so the 16dp size applies to the image itself, with
                // 5dp of extra space below it.
                AsyncImage(
                    model = it.action_pic,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 5.dp)
                        .size(16.dp)
                        .noRippleClickable(ContextTopActionClick(activity, it)),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
