/*
 * Binds one row of the list for choosing the school a coach belongs to, and handles taps on it.
 * onRootViewCreate looks up the row's views once and registers the root container and
 * setUpTempView for clicks. onBindViewHolder then fills the image, name and icon. It also decides
 * whether the selection marker is shown, using the CoachSpaceInfoBean passed under
 * "showToInfoData" in the shared other map. onClickView reads the same map: a tap on setUpTempView
 * goes to the ChangeBelongSchoolView found there, and a tap on the container opens the school
 * through FocusLink.
 */
package com.lornenex.sporteducation.coach_space.belongschool.holders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.belongschool.BelongSchoolItemBean
import com.lornenex.sporteducation.coach_space.belongschool.ChangeBelongSchoolView
import com.lornenex.sporteducation.coach_space.javabeans.CoachSpaceInfoBean
import com.lornenex.sporteducation.focuslink.FocusLink
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 教练空间 -> 选择我所属的机构
 */
class BelongSchoolItemHolder : AbsViewHolder<View, BelongSchoolItemBean>() {
    /**
     * Assigned in onRootViewCreate; these are lateinit, so a bind or click before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootContainer: ConstraintLayout
    private lateinit var picImage: ImageView
    private lateinit var nameText: TextView
    private lateinit var renzhengIcon: ImageView
    private lateinit var setUpView: View
    private lateinit var setUpTempView: View

    override fun onBindViewHolder(
        rootView: View,
        entity: BelongSchoolItemBean,

        position: Int,
        other: Map<String, Any>?
    ) {
        // A missing key or a value of another type both give null, which the is_self test below
        // treats as someone else's space.
        val showToInfoData = other?.get("showToInfoData") as? CoachSpaceInfoBean
        // A null touxiang is passed as an empty string rather than null; the placeholder and the
        // error image are the same resource.
        GlideApp.with(rootView.context).load(entity.touxiang ?: "").centerInside()
            .placeholder(R.mipmap.zhan_course_new)
            .error(R.mipmap.zhan_course_new)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(picImage)

        // 展示出生效的机构
        if ("Y" == (showToInfoData?.is_self ?: "")) {
            // 本人的空间
            val selected = "1" == (entity.is_set_up ?: "")
            // Both markers become visible, and the selected state of setUpView and of the
            // container follows is_set_up being exactly "1".
            setUpView.visibility = View.VISIBLE
            setUpView.isSelected = selected

            setUpTempView.visibility = View.VISIBLE
            rootContainer.isSelected = selected
        } else {
            // 别人的空间
            setUpView.visibility = View.INVISIBLE
            // GONE also removes the tap target, and onClickView rejects such taps anyway through
            // its own is_self check.
            setUpTempView.visibility = View.GONE
            // 如果是别人的空间，全部高亮显示
            rootContainer.isSelected = true
        }

        nameText.text = entity.realname ?: ""
        // Only exact "1" shows the renzheng icon; null or any other value shows attestation_statu.
        if ("1" == (entity.is_show_renzheng_icon ?: "")) {
            renzhengIcon.setImageResource(R.mipmap.renzheng)
        } else {
            renzhengIcon.setImageResource(R.mipmap.attestation_statu)
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: BelongSchoolItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        if (clickView == setUpTempView) {
            // 点击了生效图标
            // 找到option,设置当前选中的机构
            val showToInfoData = other?.get("showToInfoData") as? CoachSpaceInfoBean
            if ("Y" != (showToInfoData?.is_self ?: "")) {
                // 不是本人空间无法配置
                return
            }
            // The selector is passed in the other map; if it is missing, the tap does nothing.
            val option = other?.get("ChangeBelongSchoolView") as? ChangeBelongSchoolView
            option?.selectPosition(position)
        } else {
            if (clickView == rootContainer) {
                // 点击了主要内容
                // 前往机构详情
                if (TextUtils.isEmpty(entity.jigou_uid ?: "")) {
                    // 没有设置跳转参数
                    return
                }
                // Opens with action "spaceOrganize" and jigou_uid; the empty-id case has already
                // returned above.
                FocusLink.handleAction(
                    activity,
                    "spaceOrganize",
                    entity.jigou_uid ?: "",
                    null
                )
            }
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_belong_school_list
    }

    /**
     * Only the container and setUpTempView are bound for clicks, so only they reach onClickView.
     */
    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        rootContainer = findViewAndBindClick(R.id.cl_root_container) as ConstraintLayout
        picImage = findView(R.id.iv_pic) as ImageView
        nameText = findView(R.id.tv_name) as TextView
        renzhengIcon = findView(R.id.iv_show_renzheng_icon) as ImageView
        setUpView = findView(R.id.view_set_up) as View
        setUpTempView = findViewAndBindClick(R.id.view_set_up_temp) as View
    }
}
