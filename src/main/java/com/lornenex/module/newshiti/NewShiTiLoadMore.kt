/*
 * Moves curPage to its next page number, then suspends while presenter.loadList loads it.
 */
package com.lornenex.module.newshiti

import android.util.Log

internal suspend fun NewShiTiHomeActivity.loadMoreNextPage(curPage: NewShiTiHomeActivityPresenter.PageDataBean) {
    curPage.apply {
        // The number is advanced before loading and is not rolled back here.
        page++
        Log.e("NewShiTiHomeActivity", "开始加载更多 下一页$page")
        presenter.loadList(this)
    }
}
