/*
 * Reports whether the page has at least one course loaded.
 */
package com.lornenex.module.zhonggaoxie

class ZGXCourseListSizeCheck(private var curPage: ZGXCourseMoreActivityPresenter.pageDatas):(()->Boolean){
    override fun invoke(): Boolean {
        return curPage.courses.size>0
    }
}
