/*
 * Shows the initial-letter header row of the city list: the TextView is found once when the root
 * view is created, and each bind writes the bean's initials into it.
 */
package com.lornenex.sporteducation.jigou_list.choose_city.holders

import android.view.View
import android.widget.TextView

import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.jigou_list.choose_city.JiGouCityHeaderItemBean
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 城市列表的首字母 HeaderHolder
 */
class ChooseCityHeaderHolder: AbsViewHolder<View, JiGouCityHeaderItemBean>() {

    private lateinit var tv_city_header_text: TextView

    override fun getRootView(): Any = R.layout.layout_jigou_choose_city_header_holder

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        tv_city_header_text = findView(R.id.tv_city_header_text)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: JiGouCityHeaderItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        // A null initials value shows as an empty header rather than failing the bind.
        tv_city_header_text.text = entity.initials ?: ""
    }

}
