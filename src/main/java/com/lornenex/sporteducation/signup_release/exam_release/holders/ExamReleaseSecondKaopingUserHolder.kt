/*
 * Shows one user slot in a recycler list, either as an "add" placeholder or as a filled card with
 * avatar and name. Which one appears depends on whether the bean carries userData and on the
 * shared "save_status" value read from getOther(). Views are looked up once in onRootViewCreate,
 * and visibility and content are set again on every bind. Taps on the add area or the remove icon
 * become ExamReleaseSecondKaopingUserClickBean events that carry the adapter position.
 */
package com.lornenex.sporteducation.signup_release.exam_release.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseSecondKaopingUserBean
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseSecondKaopingUserClickBean
import com.zy.libs.recycler_view.AbsViewHolder

class ExamReleaseSecondKaopingUserHolder : AbsViewHolder<View, ExamReleaseSecondKaopingUserBean>() {
    private lateinit var addContainer: ConstraintLayout
    private lateinit var addText: TextView
    private lateinit var infoContainer: ConstraintLayout
    private lateinit var removeIcon: ImageView
    private lateinit var avatarView: ImageView
    private lateinit var nameView: TextView
    override fun getRootView(): Any {
        return R.layout.item_signup_release_main_kaoping_user_holder
    }

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any?>?) {
        // Only this container and removeIcon are bound for clicks, so they are the only views that
        // reach onClickView.
        addContainer = findViewAndBindClick<ConstraintLayout>(R.id.cl_add_container)
        addText = findView<TextView>(R.id.tv_add)
        infoContainer = findView<ConstraintLayout>(R.id.cl_info_container)
        removeIcon = findViewAndBindClick<ImageView>(R.id.iv_remove_user)
        avatarView = findView<ImageView>(R.id.iv_avatar)
        nameView = findView<TextView>(R.id.tv_name)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: ExamReleaseSecondKaopingUserBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        // The "save_status" value comes from the map shared by the list, not from the bean; "N"
        // hides the remove icon for this row.
        val isOld = getOther()["save_status"] == "N"
        if (isOld) {
            removeIcon.visibility = View.GONE
        }
        // With no user, the add slot shows only when save_status is "Y" or the empty string. Any
        // other value, including a missing key that reads as null, hides both containers and
        // leaves the row blank.
        if (entity.userData == null) {
            if (getOther()["save_status"] == "Y" || getOther()["save_status"] == "") {
                addContainer.visibility = View.VISIBLE
                infoContainer.visibility = View.GONE
                addText.text = entity.text.orEmpty()
            } else {
                addContainer.visibility = View.GONE
                infoContainer.visibility = View.GONE
            }
        } else {
            addContainer.visibility = View.GONE
            infoContainer.visibility = View.VISIBLE
            // Loads the avatar through Glide and shows the name, with an empty string standing in
            // for a null field.
            entity.userData?.let {
                GlideApp.with(rootView.context).load(it.touxiang.orEmpty()).into(avatarView)
                nameView.text = it.realname.orEmpty()
            }
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: ExamReleaseSecondKaopingUserBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // The boolean in the event is true for add and false for remove; clicks on any other view
        // post nothing.
        if (clickView == addContainer) {
            postEvent(ExamReleaseSecondKaopingUserClickBean(position, true))
        } else if (clickView == removeIcon) {
            postEvent(ExamReleaseSecondKaopingUserClickBean(position, false))
        }
    }
}
