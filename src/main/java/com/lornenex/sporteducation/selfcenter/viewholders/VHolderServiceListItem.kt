/*
 * Shows one service entry as an icon and a name, and on a tap on the whole row either starts the
 * entry's action or stops it. onRootViewCreate has to run before any bind or click, because it
 * assigns both lateinit views and hands the root view to bindClick. When the row is tapped, the
 * user data is read from the shared other map under "mSelfCenterData". Three action values go
 * straight to FocusLink. Every other action goes there only when
 * EntryStatusHelper.checkEntryStatus passes.
 */
package com.lornenex.sporteducation.selfcenter.viewholders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.showToastRes
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.selfcenter.EntryStatusHelper
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterBean
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterServiceListItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class VHolderServiceListItem : AbsViewHolder<View, SelfCenterServiceListItemBean>() {
    private lateinit var topIcon: ImageView
    private lateinit var textContent: TextView
    override fun onBindViewHolder(
        rootView: View,
        entity: SelfCenterServiceListItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        // A null key_icon is sent to Glide as "", so load never receives null. The result is
        // cached on disk and in memory.
        GlideApp.with(rootView.context).load(entity.key_icon ?: "")
            .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(topIcon)
        textContent.text = entity.key_name ?: ""
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: SelfCenterServiceListItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)

        // Only a tap on the root itself is handled here. Any other clickView only reaches super.
        if (clickView == rootView) {
            // A null or empty action ends the tap with no feedback.
            if (TextUtils.isEmpty(entity.action ?: "")) return
            // The tap is dropped if the map is null, if the key is missing or holds null, or if
            // user_data is null.
            val data = (other?.get("mSelfCenterData") as SelfCenterBean?)?.user_data ?: return
            val stat = data.user_role ?: ""
            // A role of "2" that fails the check does nothing. A role of "3" or "4" that fails
            // gets the toast. Actions jg_sxjd_xx_list, order_list and my_btb_event_qdxx_list skip
            // checkEntryStatus entirely.
            if (entity.action != "jg_sxjd_xx_list"
                && entity.action != "order_list"
                && entity.action != "my_btb_event_qdxx_list"
                && !EntryStatusHelper.checkEntryStatus(activity, data)
            ) {
                // Roles "3" and "4" only get a hint to wait for the review
                if (
                    "3" == stat
                    || "4" == stat
                ) {
                    rootView.context.showToastRes(
                        R.string.please_wait_shenhe_text
                    )
                }
            } else {
                // A null action_id or action_text is passed on as "".
                FocusLink.handleAction(
                    rootView.context, entity.action ?: "", entity.action_id ?: "", entity.action_text ?: ""
                )
            }


        }
    }

    override fun getRootView(): Any = R.layout.layout_self_center_service_list_item_holder

    /**
     * Giving rootView to bindClick is what lets the clickView == rootView branch of onClickView
     * see taps.
     */
    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        topIcon = findView(R.id.iv_top_icon) as ImageView
        textContent = findView(R.id.tv_text_content) as TextView
        bindClick(rootView)
    }
}
