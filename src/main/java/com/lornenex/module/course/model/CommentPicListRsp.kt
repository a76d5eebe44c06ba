/*
 * Serializable picture-list response: the count is a string, the list defaults empty and the title
 * is required.
 */
package com.lornenex.module.course.model

import java.io.Serializable

data class CommentPicListRsp(val comment_photo_count: String = "", val list_data: List<PicsData> = emptyList(), val title: String) : Serializable
