/*
 * Binds one ScoreSearchJiGouItemBean to a row that shows its short name, and reports row taps by
 * position. onRootViewCreate must run before onBindViewHolder, because it assigns the lateinit
 * text view and registers the root for clicks.
 */
package com.lornenex.sporteducation.signup_medo.score_search_fragment.holders

import android.view.View
import android.widget.TextView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.higher_education.HigherEduTypeItemClickCallback
import com.lornenex.sporteducation.signup_medo.score_search_fragment.ScoreSearchJiGouItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class ScoreSearchChooseJiGouItemHolder :
    AbsViewHolder<View, ScoreSearchJiGouItemBean>() {

    private lateinit var tvJiGouName: TextView

    override fun onBindViewHolder(
        rootView: View,
        entity: ScoreSearchJiGouItemBean,
        position: Int,
        other: MutableMap<String, Any?>?
    ) {
        // A null jg_short shows as blank rather than the text "null".
        tvJiGouName.text = entity.jg_short ?: ""
    }


    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: ScoreSearchJiGouItemBean,
        position: Int,
        other: MutableMap<String, Any?>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Only taps on the whole row act. The callback is looked up under "eduTypeItemClick" in
        // the other map, and a missing entry or one of another type is ignored.
        if (clickView == rootView) {
            (other?.get("eduTypeItemClick") as? HigherEduTypeItemClickCallback)
                ?.onTypeItemClick(position)
        }
    }

    override fun getRootView(): Any {
        // Returns a layout resource id; the return type is Any.
        return R.layout.item_score_search_jigou_holder
    }

    override fun onRootViewCreate(
        rootView: View,
        other: MutableMap<String, Any?>?
    ) {
        tvJiGouName = findView(R.id.tv_jigou_name)
        bindClick(rootView)
    }

}
