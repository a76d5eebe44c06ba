/*
 * Binds one level chip by showing the name of an ExamReleaseListLevelItemBean in a single text
 * view. The view is looked up once in onRootViewCreate and reused on each bind.
 */
package com.lornenex.sporteducation.signup_release.exam_release_list.holders

import android.view.View
import android.widget.TextView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListLevelItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class ExamReleaseListLevelItemHolder : AbsViewHolder<View, ExamReleaseListLevelItemBean>() {

    private lateinit var levelView: TextView

    override fun onBindViewHolder(
        rootView: View,
        entity: ExamReleaseListLevelItemBean,
        position: Int,
        other: Map<String, Any?>?
    ) {
        // A null name shows as empty text, so a recycled chip never keeps an earlier label.
        levelView.text = entity.name ?: ""
    }

    override fun getRootView(): Any = R.layout.item_signup_release_level_item

    override fun onRootViewCreate(rootView: View, other: Map<String, Any?>?) {
        levelView = findView(R.id.tv_level)
    }
}
