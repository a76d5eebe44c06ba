package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * @Desc 主考评员 bean; a null userData marks the add tile, which shows text.
 */
data class ExamReleaseMainKaopingUserBean(
    val text: String?,//显示的文字
    var userData: KaopingUserListItemBean?
) : BaseBean(), AbsEntity {
    /**
     * Every instance reports view type 71, the type ExamReleaseMainKaopingUserHolder is
     * registered under.
     */
    override fun getViewType(): Int {
        return 71
    }

}
