/*
 * One linked-user row, tied by view type 32 to the holder that the activity registers.
 */
package com.lornenex.sporteducation.fabu_pic_text.bobao_about_user_list

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class BoBaoAboutUserListItemBean(val uid: String?, val realname: String?, val touxiang: String?):BaseBean(),
    AbsEntity {
    override fun getViewType() = 32
}
