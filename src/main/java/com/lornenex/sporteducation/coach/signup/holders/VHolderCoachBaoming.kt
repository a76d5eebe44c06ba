/*
 * Binds one baoming row, with its thumbnail, title and baoming time, to item_coach_baoming_list,
 * and opens the apply introduction for the row's exam when the row is tapped. Views are looked up
 * once in onRootViewCreate and reused on every bind, so the lateinit fields must be set there
 * before onBindViewHolder runs.
 */
package com.lornenex.sporteducation.coach.signup.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.signup.activitys.startCoachApplyIntroduceActivity
import com.lornenex.sporteducation.coach.signup.bean.CoachBaomingListBean.DataBean.ListDataBean
import com.lornenex.sporteducation.utils.loadImage
import com.zy.libs.recycler_view.AbsViewHolder

class VHolderCoachBaoming
    : AbsViewHolder<View, ListDataBean>() {
    lateinit var thumbPic: ImageView
    lateinit var title: TextView
    lateinit var baomingTime: TextView
    override fun getRootView(): Any {
        return R.layout.item_coach_baoming_list
    }

    override fun onRootViewCreate(rootView: View, other: Map<String, Any?>?) {
        thumbPic = findView(R.id.view_thumb_pic) as ImageView
        title = findView(R.id.view_title) as TextView
        baomingTime = findView(R.id.view_baoming_time) as TextView
        // Only the root view is bound for clicks, so every tap reaches onClickView as rootView.
        bindClick(rootView)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: ListDataBean,
        position: Int,
        other: Map<String, Any?>?
    ) {
        thumbPic.loadImage(entity.thumb_pic)
        title.text = entity.title
        baomingTime.text = entity.baoming_time
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: ListDataBean,
        position: Int,
        other: Map<String, Any?>?
    ) {
        if (clickView == rootView) {
            // A null exam_id is passed as an empty string, and the safe call starts nothing when
            // activity is null.
            activity?.startCoachApplyIntroduceActivity(entity.exam_id.orEmpty())
        }
    }
}
