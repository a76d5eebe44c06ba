/*
 * Binds one child record into a guardian's list row with avatar, name, age, ID and a bind-status
 * button inside a swipe-to-reveal delete menu. onRootViewCreate loads the status labels and finds
 * the views, and it must run before onBindViewHolder. onBindViewHolder turns the status string
 * into an integer that selects the label, both drawable levels, the button's enabled state and
 * whether swiping is allowed. Clicks post EventBusDeleteBindingChildren for the delete view and
 * EventBusUnBindChildren for the status view, leaving the action to whoever subscribes.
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
import com.lornenex.baselib.widget.SwipeMenuLayout
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.bind_childs.beans.EventBusDeleteBindingChildren
import com.lornenex.sporteducation.bind_childs.beans.EventBusUnBindChildren
import com.lornenex.sporteducation.bind_childs.beans.GuardianLookGuardianBindBean
import com.zy.libs.recycler_view.AbsViewHolder

class VHolderGuardianLookGuardianBind : AbsViewHolder<View, GuardianLookGuardianBindBean.Data.ChildrenData>() {
    override fun getRootView(): Any = R.layout.item_guardian_look_guardian_bind

    private lateinit var swipeMenuLayout: SwipeMenuLayout
    private lateinit var avatarView: ImageView
    private lateinit var uidView: TextView
    private lateinit var nameView: TextView
    private lateinit var ageView: TextView
    private lateinit var statusView: TextView
    private lateinit var deleteView: TextView

    /**
     * The labels are indexed directly by the status number, so the array needs an entry for every
     * status the server sends.
     */
    private lateinit var statusStrings: Array<String>

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(rootView: View, entity: GuardianLookGuardianBindBean.Data.ChildrenData, position: Int, other: MutableMap<String, Any>?) {
        GlideApp.with(rootView.context).asBitmap()
            .load(entity.touxiang ?: "").fitCenter()
            .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(avatarView)

        //姓名
        nameView.text = entity.realname

        //年龄
        ageView.text = entity.age

        //ID
        uidView.text = "ID:" + (entity.children_uid ?: "")

        //绑定状态
        val status = entity.status?.let {
            // A null or non-numeric status falls back to 0, so "abc" is logged and yields 0.
            try {
                it.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        } ?: 0
        statusView.text = statusStrings[status]

        //背景
        (statusView.background as? LevelListDrawable)?.run {
            level = status
        }

        // Only status 1 enables the status button, so an unbind request can only be made from that
        // state.
        statusView.isEnabled = 1 == status

        //设置背景
        (deleteView.background as? LevelListDrawable)?.run {
            // The delete background uses levels offset by 2 from the status, so status 2 gives
            // level 4.
            level = status + 2
        }

        // The menu is closed first because the row view is reused, and a menu left open for
        // another entity would otherwise stay visible.
        swipeMenuLayout.closeMenu()

        //只有状态为 2 时 才可以执行滑动菜单的操作
        swipeMenuLayout.setSwipeEnable(status == 2)
    }

    override fun onClickView(rootView: View, clickView: View, entity: GuardianLookGuardianBindBean.Data.ChildrenData, position: Int, other: Map<String, Any>?) {
        if (clickView == deleteView) {
            //eventBus 删除
            EventBusDeleteBindingChildren(entity).postEvent()
        } else if (clickView == statusView) {
            //eventBus 解除绑定
            EventBusUnBindChildren(entity).postEvent()
        }
    }

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        statusStrings = activity.resources.getStringArray(R.array.bind_status_text)

        swipeMenuLayout = findView(R.id.swipe_menu_layout)
        avatarView = findView(R.id.view_touxiang)
        nameView = findView(R.id.view_name)
        uidView = findView(R.id.tv_uid)
        ageView = findView(R.id.view_age)
        statusView = findViewAndBindClick(R.id.view_status)
        deleteView = findViewAndBindClick(R.id.view_delete)
    }
}
