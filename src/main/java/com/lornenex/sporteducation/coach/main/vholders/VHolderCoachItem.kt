/*
 * Shows one sub-list entry as a full-size image that, when tapped, either opens the login screen
 * or hands the entry's action to FocusLink. The root ImageView is built in code rather than
 * inflated. Its click binding is set once, when the view is created. Each bind only reloads the
 * picture from the entry's pic field, so one view is reused across entries.
 */
package com.lornenex.sporteducation.coach.main.vholders

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.beans.AllClassiListInfo
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.login.LogInActivity
import com.lornenex.sporteducation.utils.loadImage
import com.zy.libs.recycler_view.AbsViewHolder
import com.zy.libs.utils.QuickWorkUtils

class VHolderCoachItem :
    AbsViewHolder<ImageView, AllClassiListInfo.DataBean.ListDataBean.SubListBean>() {
    override fun onRootViewCreate(rootView: ImageView, other: MutableMap<String, Any>?) {
        bindClick(rootView)
    }

    override fun onClickView(
        rootView: ImageView,
        clickView: View,
        entity: AllClassiListInfo.DataBean.ListDataBean.SubListBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        // Only the root is bound for clicks, so any other clickView is ignored.
        if (clickView == rootView) {
            // Items that need login send a logged-out user to the login screen
            if (TextUtils.isEmpty(SPUtils.getString2("uid", "")) && QuickWorkUtils.safeEquals(entity.is_need_login, "Y")) {
                startActivityQuick(LogInActivity::class.java)
            } else {
                // Reached when a uid is stored, or when is_need_login is anything but "Y"; for
                // example, a logged-out user on an "N" entry still gets the action.
                FocusLink.handleAction(
                    activity, entity.action, entity.action_id, entity.action_text
                )
            }
        }
    }

    override fun getRootView(): Any {
        return ImageView(activity).apply {
            // MATCH_PARENT for both width and height; with FIT_XY the picture is stretched
            // to fill the item without keeping its aspect ratio.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    override fun onBindViewHolder(
        rootView: ImageView,
        entity: AllClassiListInfo.DataBean.ListDataBean.SubListBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        rootView.loadImage(entity.pic)
    }
}
