/*
 * Response payload with the page title, the note and one page of users; any field may be null.
 */
package com.lornenex.sporteducation.fabu_pic_text.bobao_about_user_list

import com.lornenex.baselib.beans.BaseBean

data class BoBaoAboutUserListBean(val page_title: String?, val note: String?, val list_data: List<BoBaoAboutUserListItemBean>?):BaseBean()
