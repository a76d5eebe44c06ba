/*
 * Binds one guardian's record into a list row shown to a child, with avatar, name, age, ID,
 * verification and sex icons, and a bind-status button. onRootViewCreate looks up the views once
 * and must run before onBindViewHolder, which fills them for each entity. The click_status value
 * drives the button's drawable level, its text and its enabled state. Tapping the button, which is
 * enabled only for status "2", posts an EventBusChildrenAgreeBind event carrying the entity
 * instead of calling the server here.
 */
package com.lornenex.sporteducation.bind_childs.viewholders

import android.annotation.SuppressLint
import android.graphics.drawable.LevelListDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.bind_childs.beans.ChildLookGuardianBindBean
import com.lornenex.sporteducation.bind_childs.beans.EventBusChildrenAgreeBind
import com.zy.libs.recycler_view.AbsViewHolder

class VHolderChildLookGuardianBind : AbsViewHolder<View, ChildLookGuardianBindBean.Data.GuardianData>() {
    override fun getRootView(): Any = R.layout.item_child_look_guardian_bind

    lateinit var avatarView: ImageView
    lateinit var nameView: TextView
    lateinit var ageView: TextView
    lateinit var verifyView: ImageView
    lateinit var sexView: ImageView
    lateinit var agreeView: TextView
    lateinit var uidView: TextView


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(rootView: View, entity: ChildLookGuardianBindBean.Data.GuardianData, position: Int, other: MutableMap<String, Any>?) {
        GlideApp.with(rootView.context).asBitmap()
            .load(entity.touxiang ?: "").fitCenter()
            .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(avatarView)

        //姓名
        nameView.text = entity.realname

        //年龄
        ageView.text = entity.age

        //ID
        uidView.text = "ID:" + (entity.guardian_uid ?: "")

        //实名认证
        val renzheng = entity.is_show_renzheng_icon
        // The selected state shows the verified icon, and any value other than "Y", including
        // null, leaves it unselected.
        verifyView.isSelected = "Y" == renzheng

        //性别
        val sexType = entity.sex
        // Sex "1" selects the icon and "2" leaves it unselected, while any other value, including
        // null, hides it.
        if ("1" == sexType) {
            sexView.isSelected = true
            sexView.visibility = View.VISIBLE
        } else if ("2" == sexType) {
            sexView.isSelected = false
            sexView.visibility = View.VISIBLE
        } else {
            sexView.visibility = View.GONE
        }

        //绑定状态
        (agreeView.background as? LevelListDrawable)?.run {
            // The drawable level follows click_status as a number, so "2" gives level 2 and null
            // gives level 0.
            level = entity.click_status?.toInt() ?: 0
        }

        // Statuses "2" and "3" share the same label, and only the drawable level and the enabled
        // state below tell them apart.
        agreeView.text = when (entity.click_status) {
            "1" -> "该监护人绑定中"
            "2" -> "同意该监护人绑定"
            "3" -> "同意该监护人绑定"
            else -> "未知状态"
        }

        //状态为 "待同意" 的用户 才有同意绑定的按钮
        agreeView.isEnabled = "2" == entity.click_status
    }

    override fun onClickView(rootView: View, clickView: View, entity: ChildLookGuardianBindBean.Data.GuardianData, position: Int, other: Map<String, Any>?) {
        if (clickView == agreeView) {
            //eventBus 同意绑定
            EventBusChildrenAgreeBind(entity).postEvent()
        }
    }

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        avatarView = findView(R.id.view_touxiang)
        nameView = findView(R.id.view_name)
        ageView = findView(R.id.view_age)
        verifyView = findView(R.id.view_verify)
        sexView = findView(R.id.view_sex)
        uidView = findView(R.id.tv_uid)
        // Only the agree view gets a click binding, so onClickView never receives any other click
        // view.
        agreeView = findViewAndBindClick(R.id.view_agree)
    }
}
