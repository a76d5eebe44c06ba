/*
 * Models a space-detail response as nested nullable data classes: profile fields in InfoData,
 * typed content sections in ListData, plus share data and a title. Every section uses the generic
 * ItemTag wrapper, which pairs a display flag and an action with a list of that section's items.
 */
package com.lornenex.module.yuanxiao

import com.lornenex.baselib.beans.ShareBean
import com.lornenex.common.utils.DataServer
import com.lornenex.module.coach.model.CoachDataX
import com.lornenex.module.coach.model.NoticeData
import com.lornenex.module.live.bean.LiveData

/**
 * All four top-level parts are nullable, so readers must handle any of them being absent.
 */
data class YXNewSpaceDetailRsp(
    val info_data: InfoData?,
    val list_data: ListData?,
    val share_data: ShareBean?,
    val title: String?
) {
    /**
     * Counts, flags and coordinates are all strings, so callers convert them before arithmetic or
     * comparison.
     */
    data class InfoData(
        val address: String?,
        val background_pic: String?,
        val coach_num: String?,
        val course_sort: String?,
        val grade_sort: String?,
        val gz_status: String?,
        val is_im: String?,
        val kaoji_item: String?,
        val lat: String?,
        val lng: String?,
        val realname: String?,
        val self_status: String?,
        val student_num: String?,
        val touxiang: String?,
        val view_num: String?,
        val zan_num: String?,
        val is_zan: String?,//是否已经点赞
        val personal_note_wap: String?,//个人简介地址
        val personal_note_tips: String?,//个人简介提示
    )

    /**
     * Each section fixes ItemTag's type argument to its own item type, for example live_data holds
     * LiveData entries.
     */
    data class ListData(
        val arc_list: ItemTag<DataServer.HomeViewType8Bean>?,
        val course_data: ItemTag<DataServer.HomeViewType6Bean>?,
        val live_data: ItemTag<LiveData>?,
        val jn_rank_data: ItemTag<DataServer.HomeViewType3Bean>?,
        val notice_data: ItemTag<NoticeData>?,
        val tys_coach_data: ItemTag<CoachDataX>?,
        val tys_data: ItemTag<DataServer.HomeViewType1Bean>?
    )

    /**
     * is_show is the only non-null field, and tag_data may be null as well as empty.
     */
    data class ItemTag<T>(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val is_show: String,//是否显示
        val tag_data: List<T>?,
        val title: String?
    )
}
