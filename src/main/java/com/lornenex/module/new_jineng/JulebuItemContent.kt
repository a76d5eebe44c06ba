/*
 * Renders a 47 dp image of the data bean's touxiang value as a composable lambda, using an empty
 * model when that value is null.
 */
package com.lornenex.module.new_jineng

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouListDataBean

class JulebuItemContent(private val data: JiGouListDataBean) : @Composable () -> Unit {


    @Composable
    override fun invoke() {
        AsyncImage(
            model = data.touxiang ?: "",
            contentDescription = "",
            modifier = Modifier.size(47.dp)
        )
    }
}
