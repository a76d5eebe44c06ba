/*
 * Fills one large training card in the coach list from a bean: big logo, title, project mark
 * image, sign-up status text with its state image, and host name. Views are found once in
 * onRootViewCreate, and every bind sets each of them again so a reused card shows only the current
 * item. The whole card is the single click target, and a tap forwards the bean's action fields to
 * FocusLink. The divider under the card is hidden on the last row.
 */
package com.lornenex.sporteducation.coach_space.coachlist.holders

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachPeiXunListBigItemBean
import com.lornenex.sporteducation.focuslink.FocusLink
import com.zy.libs.recycler_view.AbsViewHolder

class CoachListPeiXunBigItemHolder : AbsViewHolder<View, CoachPeiXunListBigItemBean>() {

    private lateinit var picView: ImageView
    private lateinit var titleView: TextView
    private lateinit var endDateView: TextView
    private lateinit var endDateStateView: ImageView
    private lateinit var projectsView: ImageView
    private lateinit var hostNameView: TextView
    private lateinit var bottomLineView:View

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        picView = findView<ImageView>(R.id.iv_pic)
        titleView = findView<TextView>(R.id.tv_title)
        endDateView = findView<TextView>(R.id.tv_end_date)
        endDateStateView = findView<ImageView>(R.id.iv_end_date_state)
        projectsView = findView<ImageView>(R.id.iv_projects)
        hostNameView = findView<TextView>(R.id.tv_host_name)
        bottomLineView = findView(R.id.view_bottom_line)
        // Only the root view is bound for clicks, so a tap anywhere on the card goes to the
        // rootView branch of onClickView.
        bindClick(rootView)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: CoachPeiXunListBigItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        GlideApp.with(picView.context)
            .load(entity.activity_big_logo ?: "")
            .error(R.mipmap.zhan_course_new)
            .placeholder(R.mipmap.zhan_course_new)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(picView)
        titleView.text = entity.training_name ?: ""
        GlideApp.with(rootView.context)
            .load(entity.mark_photo ?: "")
            .into(projectsView)
        endDateView.text = entity.baoming_status ?: ""
        // A null or empty color falls back to the word9 resource. Any other value goes to
        // Color.parseColor, so it is expected in a form that method accepts, such as "#FF6600" or
        // "#80FF6600".
        if(TextUtils.isEmpty(entity.baoming_color ?: "")){
            endDateView.setTextColor(ContextCompat.getColor(endDateView.context, R.color.word9))
        }else{
            endDateView.setTextColor(Color.parseColor(entity.baoming_color ?: ""))
        }
        GlideApp.with(rootView.context)
            .load(entity.baoming_img ?: "")
            .fitCenter()
            .into(endDateStateView)
        hostNameView.text = entity.host_name ?: ""
        // INVISIBLE rather than GONE keeps the divider's space, so the last card keeps its height.
        // With 5 items, only position 4 hides the divider.
        bottomLineView.visibility = if(position == adapter.itemCount - 1) View.INVISIBLE else View.VISIBLE
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: CoachPeiXunListBigItemBean,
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
        return R.layout.item_coach_list_peixun_big_holder
    }

}
