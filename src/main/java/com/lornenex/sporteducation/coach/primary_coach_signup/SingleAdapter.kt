/*
 * Feeds a single-column wheel picker from a list of BaseSiftTxt items, passing the row layout,
 * text view id, current item and size bounds to AbstractWheelTextAdapter, which renders rows
 * through getItemText and getItemsCount.
 */
package com.lornenex.sporteducation.coach.primary_coach_signup

import android.content.Context

import com.lornenex.baselib.common.bean.BaseSiftTxt
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.widget.wheelview.adapters.AbstractWheelTextAdapter

/**
 * 单列滚轮文本适配器，显示各项的文字
 */
class SingleAdapter<T : BaseSiftTxt>(
    context: Context,
    list: List<T>,
    currentItem: Int,
    maxsize: Int,
    minsize: Int
) : AbstractWheelTextAdapter(
    context,
    R.layout.item_signup_choose_time_pop,
    R.id.tv_content,
    currentItem,
    maxsize,
    minsize
) {
    private val items: List<T> = list

    override fun getItemText(index: Int): CharSequence {
       // A null text becomes an empty row; index must lie in 0 until items.size.
       return items[index].getText() ?: ""
    }

    override fun getItemsCount(): Int {
        return items.size
    }
}
