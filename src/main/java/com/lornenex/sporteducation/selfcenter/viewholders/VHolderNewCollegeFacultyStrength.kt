/*
 * Shows a faculty-strength card whose progress strip width comes from the entity's teacher
 * fraction, and handles two kinds of tap. The rights text opens note_1 as a web page. A tap
 * elsewhere on the root opens the teacher strength list after an entry status check.
 * onRootViewCreate binds clicks on both the text and the root, and onClickView tells them apart by
 * identity.
 */
package com.lornenex.sporteducation.selfcenter.viewholders

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornenex.baselib.utils.showToastRes
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.selfcenter.EntryStatusHelper
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterBean
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterSchoolTeachBean
import com.lornenex.sporteducation.signup_release.teacher_strength_list.TeacherStrengthListActivity
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 新版本高校学院体育强
 */
class VHolderNewCollegeFacultyStrength :
    AbsViewHolder<View, SelfCenterSchoolTeachBean>() {

    private lateinit var rightsTextView: TextView
    private lateinit var progressView: View
    override fun onBindViewHolder(
        rootView: View,
        entity: SelfCenterSchoolTeachBean,
        position: Int,
        mOther: Map<String, Any>?
    ) {
        // The strip's width is a percentage of its constraint parent, so 0.3 makes it 30% wide and
        // null makes it 0. The params are assigned back so the layout applies the change.
        with(progressView.layoutParams as ConstraintLayout.LayoutParams) {
            matchConstraintPercentWidth = entity.teacher_progress_bar?.toFloat() ?: 0f
            progressView.layoutParams = this
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: SelfCenterSchoolTeachBean,
        position: Int,
        mOther: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, mOther)
        if (clickView == rightsTextView) {
            val url1 = entity.note_1 ?: ""
            // Nothing happens when note_1 is null or empty.
            if (!TextUtils.isEmpty(url1)) {
                FocusLink.handleAction(rootView.context, "wap", url1, "")
            }
        } else if (clickView == rootView) {
            // Missing user data ends silently. A failed entry status check shows the please-wait
            // toast before returning.
            val mSelfCenterData: SelfCenterBean? =
                mOther?.get("mSelfCenterData") as SelfCenterBean?
            val userData = mSelfCenterData?.user_data ?: return
            if (!EntryStatusHelper.checkEntryStatus(activity, userData)) {
                rootView.context.showToastRes(R.string.please_wait_shenhe_text)
                return
            }
            startActivityQuick(TeacherStrengthListActivity::class.java)
        }
    }

    override fun getRootView(): Any = R.layout.layout_new_college_faculty_strength_holder

    override fun onRootViewCreate(view: View, mOther: Map<String, Any>?) {
        rightsTextView = findViewAndBindClick(R.id.tv_quanyi_xize)
        progressView = findView(R.id.view_progress)
        bindClick(view)
    }


}
