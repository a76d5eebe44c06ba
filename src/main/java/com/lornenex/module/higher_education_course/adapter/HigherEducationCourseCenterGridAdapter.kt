/*
 * Binds the middle navigation block as a nested five-column grid built from the whole list. Each
 * bind creates a fresh nav adapter and attaches it with nested scrolling off, so the grid scrolls
 * with the outer list. Tapping an entry that needs login opens the login screen while no uid is
 * stored; otherwise FocusLink handles the entry's action. After layout the grid's height is
 * recorded once and logged.
 */
package com.lornenex.module.higher_education_course.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.higher_education_course.model.MiddleNavData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.login.LogInActivity

/**
 * 中部导航网格adapter
 */
class HigherEducationCourseCenterGridAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: MutableList<MiddleNavData>
) : BaseDelegeteAdapter<MiddleNavData>(context, layoutHelper, layoutId, mList) {
    private var itemHeight = 0
    private var navListAdapter: HigherEducationCourseNavListAdapter? = null

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        val gridList: RecyclerView? = baseViewHolder.getView(R.id.rvNavList)
        // A new adapter on every bind replaces the previous one in this field; it shares mList, so
        // a click position indexes the same list the grid shows.
        navListAdapter = HigherEducationCourseNavListAdapter(R.layout.item_nav_layout, mList)
        if (gridList != null) {
            gridList.adapter = navListAdapter
            gridList.isNestedScrollingEnabled = false
            gridList.layoutManager = GridLayoutManager(mContext, 5)
        }
        //item点击事件
        navListAdapter?.setOnItemClickListener { _, _, position ->
            val gridNav = mList[position]
            //需要登录且未登录时跳转登录页
            if (TextUtils.equals(
                    gridNav.is_need_login,
                    "Y"
                ) && TextUtils.isEmpty(SPUtils.getUid())
            ) {
                // Reached only when is_need_login is exactly "Y" (null or any other value skips
                // the check) and the stored uid is null or empty.
                mContext.startActivity(Intent(mContext, LogInActivity::class.java))
                // Returning here skips FocusLink, so the entry's action does not run on this tap.
                return@setOnItemClickListener
            }
            FocusLink.handleAction(
                mContext,
                gridNav.action,
                gridNav.action_id,
                gridNav.action_text
            )
        }
        // Measures the grid rather than the whole item view, once per bind, since the listener
        // removes itself on its first call.
        gridList!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                gridList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                this@HigherEducationCourseCenterGridAdapter.itemHeight = gridList.height
                LogUtils.error("HigherEducationCourseCenterGridAdapter高度:", "-------" + this@HigherEducationCourseCenterGridAdapter.itemHeight)
            }
        })
        super.onBindViewHolder(baseViewHolder, position)
    }
}
