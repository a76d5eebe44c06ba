/*
 * Renders one shortcut tile with an icon and a label, sized to a quarter of the window width after
 * subtracting 30dp. Tapping the icon or label either sends a logged-out user to the login screen
 * or forwards the entity's action to actionLink. Only the icon and text are click-bound in
 * onRootViewCreate, so taps elsewhere on the root do not reach onClickView's branch.
 */
package com.lornenex.sporteducation.selfcenter.viewholders

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.common.load
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.login.LogInActivity
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterSecondInfoBean
import com.zy.libs.recycler_view.AbsViewHolder

class VHolderSecondInfo : AbsViewHolder<View, SelfCenterSecondInfoBean>() {
    private lateinit var topIcon: ImageView
    private lateinit var textContent: TextView
    override fun onBindViewHolder(
        rootView: View,
        entity: SelfCenterSecondInfoBean,
        position: Int,
        mOther: Map<String, Any>?
    ) {
        topIcon.load(entity.imgUrl)
        textContent.text = entity.strText

        with(rootView.layoutParams) {
            // Worked example: a 1080px decor view with 30dp at 90px gives (1080 − 90) / 4 = 247
            // under integer division. The width is read at bind time.
            width = (activity.window.decorView.width - activity.dpToPx(30)) / 4
            rootView.layoutParams = rootView.layoutParams
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: SelfCenterSecondInfoBean,
        position: Int,
        mOther: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, mOther)
        if (clickView == topIcon || clickView == textContent) {
            // Login is checked before the action, so a logged-out tap only starts LogInActivity
            // and the action is not run.
            if (isLoggedOut()) {
                rootView.context.startActivity(Intent(rootView.context, LogInActivity::class.java))
                return
            }
            activity.actionLink(entity.action, entity.action_id, entity.action_text)
        }
    }

    override fun getRootView(): Any = R.layout.layout_self_center_second_holder

    override fun onRootViewCreate(view: View, mOther: Map<String, Any>?) {
        topIcon = findView(R.id.iv_top_icon)
        textContent = findView(R.id.tv_text_content)
        bindClick(topIcon)
        bindClick(textContent)
    }

}
