/*
 * Returns the notice count when invoked, so an empty list gives zero.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.common.utils.DataServer

class NoticePageCount(
    private val noticeData: List<DataServer.HomeViewType8Bean>,
) : kotlin.jvm.functions.Function0<Int>{
    override operator fun invoke() = noticeData.size
}
