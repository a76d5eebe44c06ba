/*
 * Builds and shows a two-column province/city picker from the provinces and an initial city list,
 * and passes the confirmed pair to suc. A change in the province column fetches that province's
 * cities through getCity. CityBeansCallback then replaces the shared cityBeans and citys and
 * reloads the picker. The Ref holders let those listeners and the callback share state that
 * changes after the picker is built.
 */
package com.lornenex.common

import android.content.Context
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.jalrinix.medo.ui.persondocument.AddressBean
import kotlin.jvm.internal.Ref

class SelectProvenceAndCityCallback(
    private val provences: List<AddressBean>,
    private val context: Context,
    private val suc: (provence: AddressBean, city: AddressBean) -> Unit
) : (List<AddressBean>) -> Unit {
    override fun invoke(it: List<AddressBean>) {
        val provs = provences.map { it.name ?: "" }
        val citys = it.map { it.name ?: "" }.toMutableList()
        val cityBeans = Ref.ObjectRef<List<AddressBean>>()
        cityBeans.element = it
        // Starts at 0, so the initial city list is treated as belonging to the province at index
        // 0.
        val oldProv = Ref.IntRef()
        // shared with the city callback, which refreshes the picker once the cities are loaded
        val pvOptions = Ref.ObjectRef<OptionsPickerView<Any>>()
        // On confirm, op2 indexes whichever cityBeans was loaded last. It stays valid because both
        // columns come from the same list.
        pvOptions.element =
            OptionsPickerBuilder(context) { op1, op2, _, _ ->
                suc(provences[op1], cityBeans.element[op2])
            }
                .setSubmitText("确定")
                .setCancelText("取消")
                .setOptionsSelectChangeListener { op1, _, _ ->
                    if (op1 == oldProv.element) {
                        // Only the city column moved, so nothing needs reloading.
                        return@setOptionsSelectChangeListener
                    }
                    oldProv.element = op1
                    // Cleared before the fetch, so CityBeansCallback's addAll leaves only the new
                    // province's names.
                    citys.clear()
                    getCity(
                        context,
                        provences[op1].id ?: "",
                        CityBeansCallback(cityBeans, citys, pvOptions, provs, oldProv)
                    )
                }
                .build()
        // Fills both columns before showing; the third column is unused.
        pvOptions.element.setNPicker(provs.toList(), citys.toList(), null)
        // The back key does not dismiss the picker.
        pvOptions.element.setKeyBackCancelable(false)
        pvOptions.element.setOnDismissListener { }
        pvOptions.element.show()
    }
}
