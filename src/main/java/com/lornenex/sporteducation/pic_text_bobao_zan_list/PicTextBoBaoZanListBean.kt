/*
 * One page of rows plus a title; showZanList accepts either being null.
 */
package com.lornenex.sporteducation.pic_text_bobao_zan_list

import com.lornenex.baselib.beans.BaseBean

data class PicTextBoBaoZanListBean(val page_title: String?,val list_data: List<PicTextBoBaoZanListItemBean>?):BaseBean()
