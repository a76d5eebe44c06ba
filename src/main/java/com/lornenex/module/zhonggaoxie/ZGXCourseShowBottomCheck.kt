/*
 * Shows the bottom area when courses exist or the recommend value is null.
 */
package com.lornenex.module.zhonggaoxie

class ZGXCourseShowBottomCheck (private var curPage: ZGXCourseMoreActivityPresenter.pageDatas):(()->Boolean){
    override fun invoke(): Boolean {
        return curPage.courses.size>0||curPage.recommend.value == null
    }

}
