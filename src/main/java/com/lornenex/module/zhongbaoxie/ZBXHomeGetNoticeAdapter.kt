/*
 * Wraps the activity's notice UI as a composable lambda: each composition of invoke calls
 * showNotice on the held activity with the stored notices and left image.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.runtime.Composable
import com.lornenex.common.utils.DataServer

class ZBXHomeGetNoticeAdapter(
    private val activity: ZBXHomeActivity,
    private val noticeData: List<DataServer.HomeViewType8Bean>,
    private val lefImg: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        activity.showNotice(noticeData, lefImg)
    }

}
