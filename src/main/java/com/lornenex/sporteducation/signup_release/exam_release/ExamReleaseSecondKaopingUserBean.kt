/*
 * Recycler list entry pairing display text with an optional kaoping user, identified to the
 * adapter by view type 72.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * @Desc 考平userbean
 */
data class ExamReleaseSecondKaopingUserBean(
    val text: String?,//显示的文字
    var userData: KaopingUserListItemBean?
) : BaseBean(), AbsEntity {
    override fun getViewType(): Int {
        return 72
    }

}
