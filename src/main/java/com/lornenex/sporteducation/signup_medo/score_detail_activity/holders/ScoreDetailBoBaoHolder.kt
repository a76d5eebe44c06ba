/*
 * Renders one "bobao" row in a RecyclerView: a logo, a name, an optional view count and an
 * optional start–end date pair. onRootViewCreate must run first, because it fills the lateinit
 * view fields that every later bind writes to. onBindViewHolder copies the bean's nullable strings
 * into those views, treating null as an empty string. A tap on the row reaches onClickView, which
 * passes the bean's action fields to FocusLink.handleAction.
 */
package com.lornenex.sporteducation.signup_medo.score_detail_activity.holders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailBoBaoBean
import com.zy.libs.recycler_view.AbsViewHolder

class ScoreDetailBoBaoHolder : AbsViewHolder<View, ScoreDetailBoBaoBean>() {

    private lateinit var logoImage: ImageView
    private lateinit var contentText: TextView
    private lateinit var lookNumText: TextView
    private lateinit var startDateText: TextView
    private lateinit var endDateText: TextView
    private lateinit var startEndDateLayout: View
    private lateinit var lookNumTipsImage: ImageView

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        rootView.apply {

            logoImage = findView(R.id.iv_bobao_logo)
            contentText = findView(R.id.tv_bobao_content)
            lookNumText = findView(R.id.tv_bobao_look_num)
            startDateText = findView(R.id.tvStartDate)
            endDateText = findView(R.id.tvEndDate)
            startEndDateLayout = findView(R.id.llStartEndDate)
            lookNumTipsImage = findView(R.id.iv_bobao_look_num_tips)

            // Registering the root view is what makes onClickView see clickView == rootView, the
            // only case it acts on.
            bindClick(rootView)
        }
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: ScoreDetailBoBaoBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {

        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.bobao_logo ?: "")
            .placeholder(R.mipmap.zhan_course_new)
            .error(R.mipmap.zhan_course_new)
            .into(logoImage)

        contentText.text = entity.bobao_name ?: ""

        // The count shows only when view_num is non-empty and not the literal "0". For example,
        // null, "" and "0" all hide it, while "12" shows it.
        if (!TextUtils.isEmpty(entity.view_num ?: "")
            && !TextUtils.equals("0", entity.view_num ?: "")
        ) {
            lookNumTipsImage.visibility = View.VISIBLE
            lookNumText.visibility = View.VISIBLE
            lookNumText.text = entity.view_num ?: ""
        } else {
            // Both branches set visibility because a recycled row may still carry the previous
            // item's state. INVISIBLE, not GONE, keeps the space reserved so the layout does not
            // shift.
            lookNumTipsImage.visibility = View.INVISIBLE
            lookNumText.visibility = View.INVISIBLE
        }

        if (TextUtils.isEmpty(entity.bobao_time ?: "")) {
            // A null or empty bobao_time removes the whole date row with GONE.
            startEndDateLayout.visibility = View.GONE
        } else {
            startEndDateLayout.visibility = View.VISIBLE
            // bobao_time is split on '-'. For example, "10.1-10.7" sets start to "10.1" and end to
            // "10.7". Without a '-', the start text is set to the whole value and the end text is
            // cleared.
            try {
                val s = entity.bobao_time ?: ""
                val list = s.split('-')
                startDateText.text = list[0]
                // Any parts after the second '-' are ignored. For example, "1-2-3" shows "1" and
                // "2".
                endDateText.text = list.getOrElse(1) { "" }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: ScoreDetailBoBaoBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        if (clickView == rootView) {
            // Null action fields are passed as empty strings, so handleAction always gets three
            // non-null arguments.
            FocusLink.handleAction(
                rootView.context, entity.action ?: "",
                entity.action_id ?: "",
                entity.action_text ?: ""
            )
        }
    }

    override fun getRootView(): Any = R.layout.item_score_detail_bo_bao_holder
}
