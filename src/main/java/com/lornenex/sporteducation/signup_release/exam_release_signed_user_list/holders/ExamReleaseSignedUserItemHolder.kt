/*
 * Binds one sign-up entry to a list row and handles taps on it. onRootViewCreate must run before
 * binding, since it fills the lateinit view fields that onBindViewHolder and onClickView read.
 * getRootView returns the row's layout resource id. Tapping the phone text dials the number, while
 * tapping the row itself runs the entry's action through FocusLink.
 */
package com.lornenex.sporteducation.signup_release.exam_release_signed_user_list.holders

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.CallPhoneUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.signup_release.exam_release_signed_user_list.ExamReleaseSignedItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class ExamReleaseSignedUserItemHolder : AbsViewHolder<View, ExamReleaseSignedItemBean>() {

    private lateinit var avatarView: ImageView
    private lateinit var userNameView: TextView
    private lateinit var userPhoneView: TextView
    private lateinit var levelView: TextView
    private lateinit var dateView: TextView

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        rootView: View,
        entity: ExamReleaseSignedItemBean,
        position: Int,
        map: MutableMap<String, Any?>?
    ) {
        // The default avatar shows while loading and when loading fails; the decoded, resized
        // bitmap is cached on disk.
        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.touxiang ?: "")
            .error(R.mipmap.icon_user_default_avatar)
            .placeholder(R.mipmap.icon_user_default_avatar)
            .fitCenter()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(avatarView)

        // Missing fields show as blank text rather than the word null.
        userPhoneView.text = entity.user_mobile ?: ""
        userNameView.text = entity.realname ?: ""
        levelView.text = entity.rank ?: ""
        // The two time parts are stacked on two lines; a missing part leaves its line empty.
        dateView.text = (entity.baoming_addtime1 ?: "") + "\n" + (entity.baoming_addtime2 ?: "")
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: ExamReleaseSignedItemBean,
        position: Int,
        map: MutableMap<String, Any?>?
    ) {
        // The phone check comes first and returns, so a phone tap never also runs the row action.
        if (clickView == userPhoneView) {
            CallPhoneUtils.callPhone(rootView.context, entity.user_mobile ?: "")
            return
        }
        if (clickView == rootView) {
            FocusLink.handleAction(
                rootView.context,
                entity.action ?: "",
                entity.action_id ?: "",
                entity.action_text ?: ""
            )
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_exam_release_signed_user_holder
    }

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any?>?) {
        avatarView = findView(R.id.iv_avatar_pic)
        userNameView = findView(R.id.tv_user_name)
        // The phone view and the row root are the views bound for clicks, matching the two cases
        // onClickView checks.
        userPhoneView = findViewAndBindClick(R.id.tv_user_phone)
        levelView = findView(R.id.tv_level)
        dateView = findView(R.id.tv_date)

        bindClick(rootView)
    }
}
