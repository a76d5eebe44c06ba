/*
 * Row holder for the choice pop window. It shows the item text in blue when isChoosed is set and
 * dark grey otherwise. When the whole row is tapped, it turns itself blue at once and sends its
 * position to the "mItemClick" callback taken from the shared params map.
 */
package com.lornenex.sporteducation.jigou_list.widget.pop_window

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class JiGouChoosePopItemHolder : AbsViewHolder<View, JiGouChooseItemBean>() {

    private lateinit var tv_choose_item: TextView

    private var mItemClick: ((Int) -> Unit)? = null


    override fun getRootView(): Any = R.layout.layout_jigou_choose_pop_item

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        tv_choose_item = findView(R.id.tv_choose_item)
        // A missing or mistyped entry leaves the callback null, so a tap only recolours the row.
        mItemClick = other?.get("mItemClick") as? ((Int) -> Unit)

        bindClick(rootView)
    }

    override fun onBindViewHolder(rootView: View, entity: JiGouChooseItemBean, position: Int, other: MutableMap<String, Any>?) {
        tv_choose_item.text = entity.text
        changeTextColor(entity.isChoosed)
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: JiGouChooseItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)

        if (clickView == rootView) {
            // The row turns blue before the callback runs. The pop then updates the flags and
            // refreshes the list, which rebinds every row's colour from isChoosed.
            changeTextColor(true)
            mItemClick?.invoke(position)
        }
    }

    /**
     * The chosen colour comes from the blue colour resource, while the normal colour is a fixed
     * hex value.
     */
    private fun changeTextColor(isSelected: Boolean) {
        if (isSelected) {
            tv_choose_item.setTextColor(ContextCompat.getColor(tv_choose_item.context, R.color.blue))
        } else {
            tv_choose_item.setTextColor(Color.parseColor("#414141"))
        }
    }
}
