package com.lornenex.module.zhonggaoxie

// Keys each item by its position
object ZGXCourseMoreItemKey : (Int, ZGXcourseItemBean) -> Any {
    /**
     * Position keys shift when items are inserted or removed earlier in the list.
     */
    override fun invoke(index: Int, item: ZGXcourseItemBean) = index
}
