/*
 * Supplies a wheel with the name of each AddressBean in a list, one row per entry. Rows use the
 * item_signup_choose_time_pop layout with its tv_content view, and the item count is the list
 * size.
 */
package com.jalrinix.medo.ui.persondocument.widget

import android.content.Context
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.widget.wheelview.adapters.AbstractWheelTextAdapter
import com.jalrinix.medo.ui.persondocument.AddressBean

internal class AddressAdapter(
    context: Context,
    private val addresses: List<AddressBean>,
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

    override fun getItemsCount(): Int = addresses.size

    override fun getItemText(index: Int): CharSequence = addresses[index].name.toString()
}
