/*
 * Shows a title strip row inside the camp popup whose left view acts as a "select all" control. A
 * tap on that view compares the bean's tag against the province, JiGou and project tags from
 * CampPublicParams and posts the matching change event with a null payload. Binding sets nothing,
 * so every bean renders the same strip.
 */
package com.jalrinix.medo.ui.camp.viewholders

import android.view.View
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.jalrinix.medo.ui.camp.CampPublicParams
import com.jalrinix.medo.ui.camp.beans.CampTitleLineForAllBean
import com.jalrinix.medo.ui.camp.beans.EventBusCampJiGouChange
import com.jalrinix.medo.ui.camp.beans.EventBusCampProjectChange
import com.jalrinix.medo.ui.camp.beans.EventBusCampProvinceChange
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 弹出层横条标题
 *
 */
class VHolderCampTitleLineForAll : AbsViewHolder<View, CampTitleLineForAllBean>(),
    CampPublicParams {

    lateinit var view_left: View
    lateinit var container_title_line: View


    override fun getRootView(): Any {
        return R.layout.item_camp_dialog_title_line
    }

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        // view_left goes through findViewAndBindClick so its taps reach onClickView, while
        // container_title_line is only looked up and never receives clicks.
        view_left = findViewAndBindClick(R.id.view_left)
        container_title_line = findView(R.id.container_title_line)

        // INVISIBLE rather than GONE hides the container but keeps its space, so the row's height
        // stays the same.
        view_left.visibility = View.VISIBLE
        container_title_line.visibility = View.INVISIBLE
        //讲title行的背景 置空
        rootView.background = null
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: CampTitleLineForAllBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        if (clickView == view_left) {//选择全部
            val tag = entity.tag
            // Tags are checked in the order province, JiGou, project, and a tag matching none of
            // them posts nothing. The null payload is what separates "all" from a single-item pick
            // such as VHolderProjectItem, which sends its bean.
            if (tag == getProvinceTag()) {//省级
                postEvent(EventBusCampProvinceChange(null))
            } else if (tag == getJiGouTag()) {//机构
                postEvent(EventBusCampJiGouChange(null))
            } else if (tag == getProjectTag()) {//项目
                postEvent(EventBusCampProjectChange(null))
            }
        }
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: CampTitleLineForAllBean,
        position: Int,
        other: Map<String, Any>?
    ) {

    }
}
