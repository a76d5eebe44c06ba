/*
 * Binds one "other level" row of the level examination list, showing a rank number, a subject
 * image loaded through Glide and the entry name. onRootViewCreate fills the lateinit view fields
 * and must run before onBindViewHolder uses them. A tap anywhere on the row reaches onClickView,
 * which picks a target screen from the entry's source.
 */
package com.jalrinix.medo.ui.level.level_examination.viewholders

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.PhotoSimpleActivity
import com.lornenex.sporteducation.signup.activity.PerformanceVideoListFromUserSpaceActivity
import com.jalrinix.medo.ui.level.level_examination.LevelExaminationOther
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 等级考核列表其他等级项
 */
class VHolderLevelExaminationOther : AbsViewHolder<View, LevelExaminationOther>() {
    private lateinit var lineTopView: View
    private lateinit var levelPosition: TextView
    private lateinit var subjectIcon: ImageView
    private lateinit var levelDetail: TextView
    private lateinit var lookDetail: TextView

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        rootView: View,
        entity: LevelExaminationOther,
        position: Int,
        other: Map<String, Any>?
    ) {
        // Only the first row shows the top line; INVISIBLE keeps its space in the layout on the
        // other rows.
        lineTopView.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
        // The rank is offset by four, so position 0 shows "4" and position 2 shows "6".
        levelPosition.text = "${position + 4}"
        GlideApp.with(rootView.context).load(entity.intro ?: "").into(subjectIcon)
        levelDetail.text = entity.name ?: ""
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: LevelExaminationOther,
        position: Int,
        other: Map<String, Any>?
    ) {
        if (clickView == rootView) {
            // Source "1" opens a video list keyed by key_id and "2" opens a photo from pic; any
            // other source, including null, does nothing.
            when (entity.source) {
                "1" -> PerformanceVideoListFromUserSpaceActivity.start(getActivity(), entity.key_id ?: "")
                "2" -> PhotoSimpleActivity.launch(getActivity(), entity.pic ?: "")
            }
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_level_examination_other
    }

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        lineTopView = findView(R.id.view_line_top)
        levelPosition = findView(R.id.tv_level_position)
        subjectIcon = findView(R.id.iv_subject)
        levelDetail = findView(R.id.tv_level_detail)
        lookDetail = findView(R.id.tv_look_detail)

        // Binding the root view is what makes whole-row taps reach onClickView.
        bindClick(rootView)
    }
}
