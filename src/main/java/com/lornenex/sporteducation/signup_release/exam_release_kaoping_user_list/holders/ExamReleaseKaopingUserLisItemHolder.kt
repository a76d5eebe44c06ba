/*
 * Reuses the base examiner-list item binding and then restyles its add button for the exam-release
 * screen.
 */
package com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_list.holders

import android.view.View
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean
import com.lornenex.sporteducation.signup_release.kaoping_user_list.holders.KaopingUserListItemHolder

/**
 * 新增打分老师选择页面的item
 */
class ExamReleaseKaopingUserLisItemHolder : KaopingUserListItemHolder() {
    override fun onBindViewHolder(
        rootView: View,
        entity: KaopingUserListItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        // The base binding must run first because the lines below overwrite the text, colour and
        // state it sets on addUserView.
        super.onBindViewHolder(rootView, entity, position, other)
        val tvContent = addUserView
        tvContent.setBackgroundResource(R.drawable.selector_exam_examiner_kaoping_user_item)
        // Only the exact value "Y" means already added, so null or any other value shows the add
        // state. An added row is disabled and marked selected so the selector drawable shows the
        // added look and a second add cannot be made.
        if ("Y" == (entity.is_add ?: "")) {
            tvContent.text = tvContent.resources.getString(R.string.add_examiner_submit_is_added_text)
            tvContent.setTextColor(tvContent.resources.getColor(R.color.white))
            tvContent.isEnabled = false
            tvContent.isSelected = true
        } else {
            tvContent.text = tvContent.resources.getString(R.string.add_examiner_submit_add_text)
            tvContent.setTextColor(tvContent.resources.getColor(R.color.blue))
            tvContent.isEnabled = true
            tvContent.isSelected = false
        }
    }
}
