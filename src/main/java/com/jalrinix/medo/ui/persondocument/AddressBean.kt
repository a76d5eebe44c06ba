package com.jalrinix.medo.ui.persondocument

import com.lornenex.baselib.beans.BaseBean

/**
 * Tree node for an address region, with a nullable mutable list of child regions.
 */
data class AddressBean(val id:String?,val name:String?,var child:MutableList<AddressBean>?):BaseBean()
