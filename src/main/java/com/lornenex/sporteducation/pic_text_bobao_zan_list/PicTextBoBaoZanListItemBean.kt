/*
 * A single row with every field nullable; as an AbsEntity it reports view type 32, which is the
 * number its holder is registered under.
 */
package com.lornenex.sporteducation.pic_text_bobao_zan_list

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class PicTextBoBaoZanListItemBean(val uid: String?,val realname: String?,val touxiang: String?,val action: String?,val from:String?,val time:String?):BaseBean(),
    AbsEntity {
    override fun getViewType(): Int = 32
}
