/*
 * Pairs a certificate id with its name for a picker; a null name shows as empty text.
 */
package com.lornenex.module.authentication.model

import com.contrarywind.interfaces.IPickerViewData

data class CertificateData(
    var key_id: String? = null,
    var key_name: String? = null
) : IPickerViewData {
    override fun getPickerViewText(): String {
        return key_name ?: ""
    }
}
