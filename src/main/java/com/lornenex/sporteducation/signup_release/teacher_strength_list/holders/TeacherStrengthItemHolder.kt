/*
 * Binds one teacher row of a recycler list: avatar, name, a badge, coach and examiner title tags,
 * and a connect-status toggle. onRootViewCreate must run first, because it fills the lateinit view
 * fields that onBindViewHolder and onClickView both use. Binding derives the status views from
 * entity.isConnected. A tap on the status text flips both the views and the entity, then posts a
 * TeacherStrengthListItemClickBean with the position and the new selected state. The status text's
 * isSelected flag mirrors the entity: true means not connected.
 */
package com.lornenex.sporteducation.signup_release.teacher_strength_list.holders

import am.widget.wraplayout.WrapLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.teacher_strength_list.TeacherStrengthListItemClickBean
import com.lornenex.sporteducation.signup_release.teacher_strength_list.TeacherStrengthListItembean
import com.zy.libs.recycler_view.AbsViewHolder

class TeacherStrengthItemHolder : AbsViewHolder<View, TeacherStrengthListItembean>() {


    private lateinit var avatarImage: ImageView
    private lateinit var nameText: TextView
    private lateinit var nameRightIcon: ImageView
    private lateinit var userTypesLayout: WrapLayout
    private lateinit var connectStatusIcon: ImageView
    private lateinit var connectStatusText: TextView


    override fun onBindViewHolder(rootView: View, entity: TeacherStrengthListItembean, position: Int, other: MutableMap<String, Any>?) {

        // 状态
        if (entity.isConnected) {
            connectStatusIcon.setImageResource(R.mipmap.icon_coach_connedted)
            connectStatusText.isSelected = false
            connectStatusText.text = rootView.resources.getString(R.string.teacher_strength_status_connected)
        } else {
            connectStatusIcon.setImageResource(R.mipmap.icon_coach_unconnedted)
            // Selected marks the unconnected state; onClickView reads this flag, not the entity,
            // to decide which way to switch.
            connectStatusText.isSelected = true
            connectStatusText.text = rootView.resources.getString(R.string.teacher_strength_status_unconnected)
        }

        // 头像
        GlideApp.with(rootView.context)
            .load(entity.touxiang ?: "")
            .into(avatarImage)


        nameText.text = entity.realname ?: ""


        // The match ignores case, so "y" also shows the badge; INVISIBLE rather than GONE keeps
        // the icon's space, so the name layout does not shift between rows.
        if ("Y".equals(entity.is_renzheng ?: "", true)) {
            nameRightIcon.visibility = View.VISIBLE
        } else {
            nameRightIcon.visibility = View.INVISIBLE
        }


        // Each pair holds the tag text and a kind code that picks the background below; coach is
        // added before examiner, so it shows first, and an item with neither title gets no tags.
        val userTypesList = mutableListOf<Pair<String, Int>>()

        if (!TextUtils.isEmpty(entity.coach_title ?: "")) {
            userTypesList.add((entity.coach_title ?: "") to 0) // 0是教练
        }

        if (!TextUtils.isEmpty(entity.examiner_title ?: "")) {
            userTypesList.add((entity.examiner_title ?: "") to 1) // 1是考评员
        }

        // Holders are reused across positions, so old tags must be removed before new ones are
        // added, or they would pile up.
        userTypesLayout.removeAllViews()
        for ((index, item) in userTypesList.withIndex()) {
            val textView =
                LayoutInflater.from(rootView.context)
                    .inflate(R.layout.item_examiner_list_user_types, userTypesLayout, false)
                    .findViewById<TextView>(R.id.tv_user_type)
            userTypesLayout.addView(textView, index)

            textView.text = item.first
            when (item.second) {
                0 -> {
                    textView.setBackgroundResource(R.drawable.shape_examiner_list_item_first_examiner_bg)

                }

                1 -> {
                    textView.setBackgroundResource(R.drawable.shape_examiner_list_item_kaoping_user_bg)
                }
            }
        }
    }

    override fun onClickView(rootView: View, clickView: View, entity: TeacherStrengthListItembean, position: Int, other: MutableMap<String, Any>?) {
        super.onClickView(rootView, clickView, entity, position, other)

        if (clickView == connectStatusText) {

            // Example: an unconnected row has isSelected true; a tap shows the connected icon and
            // text, posts the event with false, sets isConnected true and clears the flag,
            // matching what binding would show for it.
            val isOldSelected = connectStatusText.isSelected

            if (isOldSelected) {
                connectStatusIcon.setImageResource(R.mipmap.icon_coach_connedted)
                connectStatusText.text = rootView.resources.getString(R.string.teacher_strength_status_connected)
            } else {
                connectStatusIcon.setImageResource(R.mipmap.icon_coach_unconnedted)
                connectStatusText.text = rootView.resources.getString(R.string.teacher_strength_status_unconnected)
            }

            postEvent(TeacherStrengthListItemClickBean(position, !isOldSelected))

            // Updating the entity keeps the new state when the row is bound again after scrolling.
            entity.isConnected = !entity.isConnected

            connectStatusText.isSelected = !isOldSelected
        }

    }

    override fun getRootView(): Any = R.layout.item_teacher_strength_list_holder

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {

        avatarImage = findView(R.id.iv_avatar)


        nameText = findView(R.id.tv_name)

        nameRightIcon = findView(R.id.iv_name_right)

        userTypesLayout = rootView.findViewById(R.id.wl_user_types)

        connectStatusIcon = findView(R.id.iv_connect_status)

        // Registering the click here is what makes onClickView receive taps on this text.
        connectStatusText = findViewAndBindClick(R.id.tv_connect_status)

    }
}
