/*
 * Renders one member row of an organization space: real name, avatar and a badge chosen from the
 * VIP and examiner flags. Tapping the row forwards the bean's action triple to
 * FocusLink.handleAction. This happens only while the holder's activity exists and is not
 * destroyed, and only when an action_id is present. onRootViewCreate must run before binding,
 * because the three views are lateinit fields filled there.
 */
package com.lornenex.sporteducation.organize_space.organize_space.holders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.organize_space.organize_space.OrganizeSpaceUserItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class OrganizeSpaceAlumnuItemHolder : AbsViewHolder<View, OrganizeSpaceUserItemBean>() {

    private lateinit var ivPhoto: ImageView
    private lateinit var tvName: TextView
    private lateinit var ivKaopingVipStatus: ImageView

    override fun getRootView(): Any = R.layout.item_organize_space_alumnu_item_holder

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>) {
        ivPhoto = rootView.findViewById(R.id.iv_photo)
        tvName = rootView.findViewById(R.id.tv_name)
        ivKaopingVipStatus = rootView.findViewById(R.id.iv_kaoping_vip_status)
        bindClick(rootView)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: OrganizeSpaceUserItemBean,
        position: Int,
        other: Map<String, Any>
    ) {
        tvName.text = entity.realname ?: ""
        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.touxiang ?: "")
            .error(R.mipmap.zhan_course_new)
            .placeholder(R.mipmap.zhan_course_new)
            .fitCenter()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(ivPhoto)
        // Both flags are numeric strings where any value above 0 means set and null counts as 0. A
        // string that is not an integer makes toInt throw NumberFormatException.
        val isUserVip = (entity.is_vip ?: "0").toInt()
        val isKaopingVip = (entity.is_examiner ?: "0").toInt()
        // Example: is_vip "1" with is_examiner "0" shows the user VIP icon. Both set shows the
        // combined icon, only the examiner flag shows the examiner icon, and neither hides the
        // badge.
        if (isUserVip > 0 || isKaopingVip > 0) {
            ivKaopingVipStatus.visibility = View.VISIBLE
            if (isUserVip > 0 && isKaopingVip > 0) {
                ivKaopingVipStatus.setImageResource(R.mipmap.icon_organize_space_kaoping_vip)
            } else if (isUserVip > 0) {
                ivKaopingVipStatus.setImageResource(R.mipmap.icon_organize_space_user_vip)
            } else {
                ivKaopingVipStatus.setImageResource(R.mipmap.icon_organize_space_kaoping)
            }
        } else {
            // GONE rather than INVISIBLE, so the badge takes no space when no flag is set.
            ivKaopingVipStatus.visibility = View.GONE
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: OrganizeSpaceUserItemBean,
        position: Int,
        other: Map<String, Any>
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Stops when no activity is attached, and the next check also stops when it is destroyed,
        // so no navigation starts from a finished screen.
        activity ?: return
        if (!activity.isDestroyed && rootView === clickView) {
            // A null or empty action_id makes the tap do nothing, unlike the activity item holder,
            // which always forwards.
            if (TextUtils.isEmpty(entity.action_id ?: "")) return
            FocusLink.handleAction(
                rootView.context,
                entity.action ?: "",
                entity.action_id ?: "",
                entity.action_text ?: "",
            )
        }
    }
}
