/*
 * Binds one ScoreSearchItemBean to a score row: a public badge, a Glide-loaded logo, the
 * kaodian_name and the exam_time. Tapping the row opens the grade_score_detail action through
 * FocusLink. onRootViewCreate looks up all five views and registers the root for clicks, so it
 * must run before any bind.
 */
package com.lornenex.sporteducation.signup_medo.score_search_fragment.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.signup_medo.score_search_fragment.ScoreSearchItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class ScoreSearchItemHolder :
    AbsViewHolder<View, ScoreSearchItemBean>() {

    private lateinit var ivGongshiLogo: ImageView
    private lateinit var ivJiGouLogo: ImageView
    private lateinit var tvScoreContent: TextView
    private lateinit var tvScoreDate: TextView
    private lateinit var btGongshiLogo: View

    override fun onBindViewHolder(
        rootView: View,
        entity: ScoreSearchItemBean,
        position: Int,
        other: MutableMap<String, Any?>?
    ) {
        // The badge appears only when is_public is exactly "Y", so null or "y" hides it. INVISIBLE
        // keeps its space in the layout.
        btGongshiLogo.visibility = if ("Y" == (entity.is_public ?: "")) View.VISIBLE else View.INVISIBLE
        // A null touxiang loads "", and the same mipmap serves as both placeholder and error
        // image.
        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.touxiang ?: "")
            .placeholder(R.mipmap.zhan_course_new)
            .error(R.mipmap.zhan_course_new)
            .into(ivJiGouLogo)
        tvScoreContent.text = entity.kaodian_name ?: ""
        tvScoreDate.text = entity.exam_time ?: ""
    }


    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: ScoreSearchItemBean,
        position: Int,
        other: MutableMap<String, Any?>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        if (clickView == rootView) {
            // The three ids are joined with underscores, and each null becomes empty. For example,
            // jigou_uid 5, kaodian_id null and apply_id 9 give "5__9".
            FocusLink.handleAction(
                rootView.context,
                "grade_score_detail",
                "${entity.jigou_uid ?: ""}_${entity.kaodian_id ?: ""}_${entity.apply_id ?: ""}",
                ""
            )
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_score_search_holder
    }

    override fun onRootViewCreate(
        rootView: View,
        other: MutableMap<String, Any?>?
    ) {
        ivGongshiLogo = findView(R.id.iv_gongshi_logo)
        ivJiGouLogo = findView(R.id.iv_jigou_logo)
        tvScoreContent = findView(R.id.tv_score_content)
        tvScoreDate = findView(R.id.tv_score_date)
        btGongshiLogo = findView(R.id.bt_gongshi_logo)
        // Only the root view is bound, so onClickView acts only for a tap on the whole row.
        bindClick(rootView)
    }

}
