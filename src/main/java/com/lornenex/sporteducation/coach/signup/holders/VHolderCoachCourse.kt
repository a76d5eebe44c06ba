/*
 * Shows one course row as a single image from course_logo. A tap on the row passes action,
 * action_id and the logo to FocusLink.handleAction. The image view is found once when the row is
 * created and reused on each bind.
 */
package com.lornenex.sporteducation.coach.signup.holders

import android.view.View
import android.widget.ImageView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.signup.bean.CoachCourseBean.DataBean.ListDataBean
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.loadImage
import com.zy.libs.recycler_view.AbsViewHolder

class VHolderCoachCourse
    : AbsViewHolder<View, ListDataBean>() {
    lateinit var daGangImage: ImageView
    override fun getRootView(): Any {
        return R.layout.item_coach_course
    }

    override fun onRootViewCreate(rootView: View, other: Map<String, Any?>?) {
        daGangImage = findView(R.id.view_da_gang_image) as ImageView
        // Only the root is click-bound, so the whole row is the one tap target.
        bindClick(rootView)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: ListDataBean,
        position: Int,
        other: Map<String, Any?>?
    ) {
        daGangImage.loadImage(entity.course_logo)
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: ListDataBean,
        position: Int,
        other: Map<String, Any?>?
    ) {
        if (clickView == rootView) {
            // The same logo shown in the row is passed along with the action and its id.
            FocusLink.handleAction(activity, entity.action, entity.action_id, entity.course_logo)
        }
    }
}
