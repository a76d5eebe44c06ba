/*
 * Suspend callback that restarts the notice carousel loop for a pager and its notice list through
 * ZBXHomeActivity.restartNoticeLoop.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.pager.PagerState
import com.lornenex.common.utils.DataServer
import kotlinx.coroutines.CoroutineScope

/**
 * 通知轮播的协程体：用外部传入的 scope 调用 ZBXHomeActivity.restartNoticeLoop。
 */
internal class NoticeLoopLambda(
    private val scope: CoroutineScope,
    private val page: PagerState,
    private val noticeData: List<DataServer.HomeViewType8Bean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Uses the scope given at construction rather than the coroutineScope argument of invoke.
        ZBXHomeActivity.restartNoticeLoop(scope, page, noticeData)
    }
}
