/*
 * Fills one training row in the coach list: logo, title with an optional pinned icon, project mark
 * image, the is_yh_url image, sign-up status text with its color and state image, host name, and
 * training time. Views are found once in onRootViewCreate. Every bind sets visibility, color and
 * content again, because the holder is reused for other items. A tap anywhere on the row hands the
 * bean's action fields to FocusLink.
 */
package com.lornenex.sporteducation.coach_space.coachlist.holders

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachPeiXunListItemBean
import com.lornenex.sporteducation.coach_space.coachlist.widgets.CenterTextImageSpan
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.zy.libs.recycler_view.AbsViewHolder

open class CoachListPeiXunItemHolder : AbsViewHolder<View, CoachPeiXunListItemBean>() {

    private lateinit var picView: ImageView
    private lateinit var titleView: TextView
    private lateinit var endDateView: TextView
    private lateinit var endDateStateView: ImageView
    private lateinit var projectsView: ImageView
    private lateinit var hostNameView: TextView
    private lateinit var peixunTimeView: TextView
    private lateinit var bottomLineView:View
    private lateinit var yhIconView: ImageView
    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        picView = findView<ImageView>(R.id.iv_pic)
        yhIconView = findView<ImageView>(R.id.ivYHicon)
        titleView = findView<TextView>(R.id.tv_title)
        endDateView = findView<TextView>(R.id.tv_end_date)
        endDateStateView = findView<ImageView>(R.id.iv_end_date_state)
        projectsView = findView<ImageView>(R.id.iv_projects)
        hostNameView = findView<TextView>(R.id.tv_host_name)
        peixunTimeView = findView<TextView>(R.id.tv_peixun_time)
        bottomLineView = findView(R.id.view_bottom_line)
        // Only the root view is click-bound, so onClickView receives rootView for any tap on the
        // row.
        bindClick(rootView)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: CoachPeiXunListItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {

        GlideApp.with(rootView.context)
            .load(entity.activity_logo ?: "")
            .error(R.mipmap.zhan_course_new)
            .placeholder(R.mipmap.zhan_course_new)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(picView)
        // Only the exact string "Y" marks a pinned row. A null value becomes "", and any other
        // value shows the plain title.
        if ("Y"==(entity.is_top ?: "")){
            // The three leading spaces give the span a character to replace. The image covers
            // index 0 and the other two spaces remain as a gap, so "   Yoga" shows the icon, two
            // spaces, then Yoga.
            val ss = SpannableString("   ${entity.training_name ?: ""}")
            ContextCompat.getDrawable(titleView.context, R.mipmap.icon_coach_list_to_top)?.let {
                // A Drawable has empty bounds until they are set, so it is sized to its intrinsic
                // width and height before it goes into the span.
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                val anImage = CenterTextImageSpan(it)
                ss.setSpan(anImage, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // If the drawable is null, the span is skipped and the title still shows with its
            // three leading spaces.
            titleView.text =ss
        }else{
            titleView.text = entity.training_name ?: ""
        }
        GlideApp.with(rootView.context)
            .load(entity.mark_photo ?: "")
            .into(projectsView)
        // The image is shown and loaded only for a non-empty URL. Setting it to GONE otherwise
        // stops a reused row from keeping an earlier item's image.
        if (!TextUtils.isEmpty(entity.is_yh_url ?: "")) {
            yhIconView.visibility = View.VISIBLE
            GlideUtils.loadImage(rootView.context,entity.is_yh_url ?: "",yhIconView)
        } else {
            yhIconView.visibility = View.GONE
        }
        endDateView.text = entity.baoming_status ?: ""
        // A null or empty color falls back to word9. A non-empty value goes to Color.parseColor,
        // so it must be in a format that method accepts, such as "#FF6600".
        if (TextUtils.isEmpty(entity.baoming_color ?: "")) {
            endDateView.setTextColor(
                ContextCompat.getColor(
                    endDateView.context,
                    R.color.word9
                )
            )
        } else {
            endDateView.setTextColor(Color.parseColor(entity.baoming_color ?: ""))
        }

        GlideApp.with(rootView.context)
            .load(entity.baoming_img ?: "")
            .fitCenter()
            .into(endDateStateView)
        hostNameView.text = entity.host_name ?: ""
        peixunTimeView.text = entity.peixun_time ?: ""
        // On the last row only, the divider is hidden but keeps its space, for example at position
        // 9 of 10 items.
        bottomLineView.visibility = if(position == adapter.itemCount - 1) View.INVISIBLE else View.VISIBLE
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: CoachPeiXunListItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        when (clickView) {
            rootView -> {
                FocusLink.handleAction(rootView.context, entity.action ?: "", entity.action_id ?: "", entity.action_text ?: "")
            }
        }
    }
    override fun getRootView(): Any {
        return R.layout.item_coach_list_peixun_holder
    }

}
