/*
 * Binds one exam point row in item_coach_exam_list, showing the logo, the name, the contact number
 * and an open badge. Two click targets are bound, the number view and the root. A tap on the
 * number dials contact_mobile, and any other tap on the row opens the exam point introduction for
 * kaodian_id. Views are found once at creation and reused on each bind.
 */
package com.lornenex.sporteducation.coach.signup.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.utils.CallPhoneUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.main.startExaminationPointIntroduce
import com.lornenex.sporteducation.coach.signup.bean.CoachExamListBean.DataBean.ListDataBean
import com.lornenex.sporteducation.utils.loadImage
import com.zy.libs.recycler_view.AbsViewHolder
import com.zy.libs.utils.QuickWorkUtils

class VHolderCoachExam
    : AbsViewHolder<View, ListDataBean>() {
    private lateinit var collegeLogo: ImageView
    private lateinit var collegeName: TextView
    private lateinit var mobile: TextView
    private lateinit var openStatus: ImageView
    override fun getRootView(): Any {
        return R.layout.item_coach_exam_list
    }

    override fun onRootViewCreate(rootView: View, other: Map<String, Any?>?) {
        collegeLogo = findView(R.id.view_college_logo) as ImageView
        collegeName = findView(R.id.view_college_name) as TextView
        // The number view is click-bound on its own so onClickView can tell it apart from the
        // root.
        mobile = findViewAndBindClick(R.id.tv_mobile) as TextView
        openStatus = findView(R.id.view_open_status) as ImageView
        bindClick(rootView)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: ListDataBean,
        position: Int,
        other: Map<String, Any?>?
    ) {
        // The badge shows only when open_status equals "Y"; otherwise it is GONE and takes no
        // space.
        openStatus.visibility =
            if (QuickWorkUtils.safeEquals(entity.open_status, "Y")) View.VISIBLE else View.GONE
        collegeLogo.loadImage(entity.college_logo)
        collegeName.text = entity.college_name
        // A null number shows as empty text.
        mobile.text = entity.contact_mobile.orEmpty()
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: ListDataBean,
        position: Int,
        other: Map<String, Any?>?
    ) {
        // The number check comes first, so a tap on the number dials and does not also open the
        // introduction.
        if (clickView == mobile) {
            CallPhoneUtils.callPhone(rootView.context, entity.contact_mobile.orEmpty())
        } else if (clickView == rootView) {
            startExaminationPointIntroduce(activity, entity.kaodian_id.orEmpty())
        }
    }
}
