/*
 * Shows the institution header row: logo, short name, region, item and rank text. Its click
 * behaviour comes from the shared other map, not from the bean. A "toAction" key reveals the
 * ivMore indicator, and a tap forwards toAction and jiGouUid to FocusLink.handleAction.
 * onRootViewCreate must run before binding, since it fills the lateinit view fields.
 */
package com.lornenex.sporteducation.signup_medo.score_detail_activity.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.GlideApp
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailInfoBean
import com.zy.libs.recycler_view.AbsViewHolder

class ScoreDetailInfoHolder : AbsViewHolder<View, ScoreDetailInfoBean>() {

    private lateinit var logoImage: ImageView
    private lateinit var institutionNameText: TextView
    private lateinit var addressText: TextView
    private lateinit var projectText: TextView
    private lateinit var levelText: TextView

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        rootView.apply {

            logoImage = findView(R.id.iv_jigou_logo)
            institutionNameText = findView(R.id.tv_jigou_name)
            addressText = findView(R.id.tv_address)
            projectText = findView(R.id.tv_project)
            levelText = findView(R.id.tv_level)

            bindClick(rootView)
        }
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: ScoreDetailInfoBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {

        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.touxiang ?: "")
            .placeholder(R.mipmap.zhan_course_new)
            .error(R.mipmap.zhan_course_new)
            .into(logoImage)

        institutionNameText.text = entity.jg_short ?: ""

        addressText.text = entity.region_name ?: ""

        projectText.text = entity.item ?: ""

        levelText.text = entity.rank_str ?: ""

        // Only the presence of the "toAction" key is checked, not its value. A null map or a
        // missing key hides ivMore.
        if (other != null && other.containsKey("toAction")) {
            rootView.findViewById<View>(R.id.ivMore).show()
        } else {
            rootView.findViewById<View>(R.id.ivMore).gone()
        }

    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: ScoreDetailInfoBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        if (clickView == rootView) {
            // The tap is forwarded even when ivMore is hidden. In that case the action argument is
            // an empty string, and a missing jiGouUid is passed as an empty string as well.
            FocusLink.handleAction(
                rootView.context, other?.get("toAction")?.toString() ?: "",
                other?.get("jiGouUid")?.toString() ?: "",
                ""
            )
        }
    }

    override fun getRootView(): Any = R.layout.item_score_detail_examiner_holder
}
