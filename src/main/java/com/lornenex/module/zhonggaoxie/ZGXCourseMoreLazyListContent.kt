/*
 * Supplies lazy list content that adds no items to the given scope.
 */
package com.lornenex.module.zhonggaoxie

import androidx.compose.foundation.lazy.LazyListScope

object ZGXCourseMoreLazyListContent : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
    }
}
