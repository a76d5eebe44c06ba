/*
 * Holds one signed-up user row with name, rank, signup times, avatar, action fields and mobile; as
 * an AbsEntity, its view type selects the row holder.
 */
package com.lornenex.sporteducation.signup_release.exam_release_signed_user_list

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class ExamReleaseSignedItemBean(
    val uid: String?,
    val realname: String?,
    val rank: String?,
    val baoming_addtime: String?,
    val baoming_addtime1: String?,
    val baoming_addtime2: String?,
    val touxiang: String?,
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val user_mobile: String?
) : BaseBean(), AbsEntity {
    /**
     * Must stay equal to the 32 passed to registerViewHolder in ExamReleaseSignedUserListActivity.
     */
    override fun getViewType(): Int {
        return 32
    }

}
