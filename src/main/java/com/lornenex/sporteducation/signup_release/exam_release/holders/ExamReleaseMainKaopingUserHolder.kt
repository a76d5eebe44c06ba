/*
 * Renders one evaluator slot. An empty slot shows an add area with the entity's text, and a filled
 * slot shows the user's avatar and real name. Whether the remove button appears depends first on
 * the holder's other map and then on the type value in the bind map. Both clickable views post an
 * event with the slot position and a flag, true for choosing a user and false for removing one,
 * and leave the list change to the receiver.
 */
package com.lornenex.sporteducation.signup_release.exam_release.holders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseMainKaopingUserBean
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseMainKaopingUserClickBean
import com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_edit.ExamReleaseKaopingUserEditActivity
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 说明：考评画面考评老师Holder
 */
class ExamReleaseMainKaopingUserHolder : AbsViewHolder<View, ExamReleaseMainKaopingUserBean>() {

    /**
     * container_add 增加控件
     */
    private lateinit var clAddContainer: ConstraintLayout

    /**
     * text_view_add 增加控件
     */
    private lateinit var tvAdd: TextView

    /**
     * container_info 显示老师容器
     */
    private lateinit var clInfoContainer: ConstraintLayout

    /**
     * image_view_remove 删除按钮
     */
    private lateinit var ivRemoveUser: ImageView

    /**
     * image_view_avatar 头像
     */
    private lateinit var ivAvatar: ImageView

    /**
     * text_view_name 名称
     */
    private lateinit var tvName: TextView

    /**
     * 加载holder
     * @param rootView 根view
     * @param entity entity
     * @param position 位置
     */

    override fun onBindViewHolder(rootView: View, entity: ExamReleaseMainKaopingUserBean, position: Int, obj: Map<String, Any>?) {

        // When other maps "save_status" to "N", the remove button is hidden no matter which type
        // value is given.
        val isSaved = other["save_status"] == "N"
        if (isSaved) {
            ivRemoveUser.isGone = true
        } else {
            // The type is read from obj under the key from the edit activity and turned into a
            // string. A null map or missing key gives "", which shows the button; only "2" hides
            // it.
            val typeTab = obj?.get(ExamReleaseKaopingUserEditActivity.getCepingTypeKey())?.toString() ?: ""
            if (!TextUtils.equals(typeTab, "2")) {
                ivRemoveUser.isVisible = true
            } else {
                ivRemoveUser.isGone = true
            }
        }
        // A null userData marks an empty slot, so exactly one of the two containers is visible on
        // each bind. A null avatar URL is loaded as "" and a null name shows as empty text.
        if (entity.userData == null) {
            clAddContainer.isVisible = true
            clInfoContainer.isGone = true

            tvAdd.text = entity.text ?: ""

        } else {
            clAddContainer.isGone = true
            clInfoContainer.isVisible = true

            val userData = entity.userData
            userData?.let {
                GlideApp.with(rootView.context).load(it.touxiang ?: "").into(ivAvatar)
                tvName.text = it.realname ?: ""
            }

        }
    }

    /**
     * 设置点击事件
     * @param rootView 根view
     * @param clickView 点击view
     * @param entity entity
     * @param position 位置
     */
    override fun onClickView(rootView: View, clickView: View, entity: ExamReleaseMainKaopingUserBean, position: Int, obj: Map<String, Any>?) {
        super.onClickView(rootView, clickView, entity, position, obj)
        // Clicks are matched only for the add container and the remove icon, the two views
        // registered through findViewAndBindClick in onRootViewCreate.
        when (clickView) {
            clAddContainer -> {
                //选择老师
                postEvent(ExamReleaseMainKaopingUserClickBean(position, true))
            }
            ivRemoveUser -> {
                //删除
                postEvent(ExamReleaseMainKaopingUserClickBean(position, false))
            }
            else -> Unit
        }
    }

    /**
     * 得到布局
     */
    override fun getRootView(): Any = R.layout.item_signup_release_main_kaoping_user_holder

    /**
     * Runs before binding and fills the lateinit fields; only the add container and the remove
     * icon get click handling.
     */
    override fun onRootViewCreate(rootView: View, obj: Map<String, Any>?) {

        clAddContainer = findViewAndBindClick(R.id.cl_add_container)
        tvAdd = findView(R.id.tv_add)
        clInfoContainer = findView(R.id.cl_info_container)

        ivRemoveUser = findViewAndBindClick(R.id.iv_remove_user)
        ivAvatar = findView(R.id.iv_avatar)
        tvName = findView(R.id.tv_name)
    }
}
