/*
 * Binds the rows for ranks one to three of the level examination list, choosing a rank badge by
 * position and showing either the entry's result or a placeholder. Views are looked up once in
 * onRootViewCreate before any bind. Binding hides every row past position 2. Only taps on the
 * look-detail text open a result, and the entry's source picks which screen opens.
 */
package com.jalrinix.medo.ui.level.level_examination.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.PhotoSimpleActivity
import com.lornenex.sporteducation.signup.activity.PerformanceVideoListFromUserSpaceActivity
import com.jalrinix.medo.ui.level.level_examination.LevelExaminationTop123Bean
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 第1,2,3所在项
 */
class VHolderLevelExaminationTop123 : AbsViewHolder<View, LevelExaminationTop123Bean>()  {
    private lateinit var levelIcon: ImageView
    private lateinit var subjectIcon: ImageView
    private lateinit var levelDetail: TextView
    private lateinit var lookDetail: TextView

    /**
     * Indexed by adapter position: 0 gets the second-place icon, 1 the first-place icon and 2 the
     * third-place icon.
     */
    private val levelIcons: Array<Int> = arrayOf(R.mipmap.icon_level_second, R.mipmap.icon_level_first, R.mipmap.icon_level_third)

    override fun onBindViewHolder(
        rootView: View,
        entity: LevelExaminationTop123Bean,
        position: Int,
        other: Map<String, Any>?
    ) {
        // Rows past index 2 are hidden and the bind returns early, which also keeps levelIcons
        // from being indexed out of bounds.
        if (position > 2) {
            rootView.visibility = View.GONE
            return
        } else {
            rootView.visibility = View.VISIBLE
        }

        levelIcon.setImageResource(levelIcons[position])

        // A temporary entry hides the subject image and name and shows the no-score text instead
        // of the look-score prompt.
        if (entity.isTemp) {
            subjectIcon.visibility = View.GONE
            levelDetail.visibility = View.GONE
            lookDetail.text = rootView.context.getString(R.string.my_level_examination_no_score)
        } else {
            levelDetail.visibility = View.VISIBLE
            levelDetail.text = entity.name ?: ""
            subjectIcon.visibility = View.VISIBLE
            GlideApp.with(rootView.context).load(entity.intro ?: "").into(subjectIcon)
            lookDetail.isEnabled = true
            lookDetail.text = rootView.context.getString(R.string.my_level_examination_look_score)
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: LevelExaminationTop123Bean,
        position: Int,
        other: Map<String, Any>?
    ) {
        // Source "1" opens a video list by key_id and "2" opens a photo by pic; other sources do
        // nothing.
        if (clickView == lookDetail) {
            when (entity.source) {
                "1" -> PerformanceVideoListFromUserSpaceActivity.start(getActivity(), entity.key_id ?: "")
                "2" -> PhotoSimpleActivity.launch(getActivity(), entity.pic ?: "")
            }
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_level_examination_top123
    }

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        levelIcon = findView(R.id.iv_icon_level)
        subjectIcon = findView(R.id.iv_icon_subject)
        levelDetail = findView(R.id.tv_level_detail)
        lookDetail = findViewAndBindClick(R.id.tv_look_detail)
    }
}
