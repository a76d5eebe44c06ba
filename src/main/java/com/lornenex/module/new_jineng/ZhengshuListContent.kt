package com.lornenex.module.new_jineng

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lornenex.common.utils.NewHomeDataBean

class ZhengshuListContent(private val activity: NewJiNengHomeActivity) :
    @Composable LazyItemScope.()->Unit
{
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val count = (activity.presenter as NewJiNengHomeActivityPresenter).homeData.size
        // All entries render inside this one lazy item, in homeData order.
        for (index in 0..<count) {
            val item: NewHomeDataBean = (activity.presenter as NewJiNengHomeActivityPresenter).homeData[index]
            // Runs each time this body runs, once per entry, before the three sections.
            activity.searchIdCard(item, "MD-jineng-zhengshu-click")
            NewJiNengHomeActivity.recomposeMenu(activity, item)
            NewJiNengHomeActivity.recomposeDengji(activity, item)
            NewJiNengHomeActivity.recomposeGongshi(activity, item)
        }
    }
}
