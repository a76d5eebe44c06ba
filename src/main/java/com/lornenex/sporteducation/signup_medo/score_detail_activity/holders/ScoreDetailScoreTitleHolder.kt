/*
 * Shows a fixed title row for the score detail list by supplying only a layout id. That layout
 * needs no lookups or data, so creation and binding are empty and the ScoreDetailScoreTitleBean is
 * never read.
 */
package com.lornenex.sporteducation.signup_medo.score_detail_activity.holders

import android.view.View
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailScoreTitleBean
import com.zy.libs.recycler_view.AbsViewHolder

class ScoreDetailScoreTitleHolder : AbsViewHolder<View, ScoreDetailScoreTitleBean>() {

    override fun getRootView(): Any {
        return R.layout.item_score_detail_score_title_holder
    }

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: ScoreDetailScoreTitleBean,
        position: Int,
        other: Map<String, Any>?
    ) {
    }
}
