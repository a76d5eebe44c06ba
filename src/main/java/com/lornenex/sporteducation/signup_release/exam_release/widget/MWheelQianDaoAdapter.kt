/*
 * Feeds a list of ItemDataBean to a WheelView as its text; the list is held by reference, so
 * refilling it changes getItem.
 */
package com.lornenex.sporteducation.signup_release.exam_release.widget

import com.contrarywind.adapter.WheelAdapter
import com.jalrinix.medo.ui.level.add_subject_level.ItemDataBean

// 时间轮适配器
internal class MWheelQianDaoAdapter(private val items: List<ItemDataBean>) : WheelAdapter<String> {


    override fun getItem(index: Int): String =
        items[index].text


    override fun getItemsCount(): Int = items.size
}
