/*
 * Row holder for a city list. It shows the city name, or empty text when the name is null. When
 * the whole row is tapped, it passes its adapter position to the callback stored under
 * "mItemClick" in the shared params map, which is read once when the root view is created.
 */
package com.lornenex.sporteducation.jigou_list.widget.pop_window

import android.view.View
import android.widget.TextView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.jigou_list.choose_city.JiGouCityItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class JiGouChooseCityItemHolder : AbsViewHolder<View, JiGouCityItemBean>() {

    private lateinit var tv_choose_item: TextView

    private var mItemClick: ((Int) -> Unit)? = null

    override fun getRootView(): Any = R.layout.layout_jigou_choose_city_pop_item

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        tv_choose_item = findView(R.id.tv_choose_item)
        // The safe cast leaves the callback null when the key is missing or holds another type,
        // and row taps then do nothing.
        mItemClick = other?.get("mItemClick") as? ((Int) -> Unit)

        // Binding the root view is what makes onClickView fire for taps on the row.
        bindClick(rootView)
    }

    override fun onBindViewHolder(rootView: View, entity: JiGouCityItemBean, position: Int, other: MutableMap<String, Any>?) {
        tv_choose_item.text = entity.name ?: ""
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: JiGouCityItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)

        if (clickView == rootView) {
            mItemClick?.invoke(position)
        }
    }
}
