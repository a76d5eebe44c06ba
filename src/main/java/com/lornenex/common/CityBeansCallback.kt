/*
 * Handles a freshly loaded city list for the province/city picker. It replaces the shared
 * cityBeans, appends the names to citys, with null names as empty strings, and reloads both picker
 * columns.
 */
package com.lornenex.common

import com.bigkoo.pickerview.view.OptionsPickerView
import com.jalrinix.medo.ui.persondocument.AddressBean
import kotlin.jvm.internal.Ref

class CityBeansCallback(
    private val cityBeans: Ref.ObjectRef<List<AddressBean>>,
    private val citys: MutableList<String>,
    private val pvOptions: Ref.ObjectRef<OptionsPickerView<Any>>,
    private val provs: List<String>,
    private val oldProv: Ref.IntRef
) :
    (List<AddressBean>) -> Unit {
    override fun invoke(it: List<AddressBean>) {
        cityBeans.element = it
        // This appends, so the caller must clear citys first.
        citys.addAll(it.map { it.name ?: "" })
        pvOptions.element?.setNPicker(provs.toList(), citys.toList(), null)
        // Reselects the province index recorded in oldProv after the items are replaced.
        pvOptions.element?.setSelectOptions(oldProv.element)
    }
}
