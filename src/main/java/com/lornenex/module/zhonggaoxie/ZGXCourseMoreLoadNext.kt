/*
 * Advances the page counter, then asks the presenter to fetch that page's list.
 */
package com.lornenex.module.zhonggaoxie

class ZGXCourseMoreLoadNext(
    private val curPage: ZGXCourseMoreActivityPresenter.pageDatas,
    private val activity: ZGXCourseMoreActivity
) : () -> Unit {
    override fun invoke() {
        curPage.page += 1
        activity.presenter.getList(curPage)
    }
}
