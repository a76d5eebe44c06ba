/*
 * Keeps search results as raw JSON and turns them into a typed list when asked.
 */
package com.lornenex.common.utils

import com.lornenex.baselib.utils.GsonUtils
import com.google.gson.JsonElement

data class NewSearchBean(
    var search_data: JsonElement?,
){
    /**
     * Returns null when the data is missing, JSON null or not an array; otherwise parses each
     * element into T.
     */
    inline fun <reified T> dataToList():List<T>?{
        if (search_data == null || search_data!!.isJsonNull)
            return null
        if (!search_data!!.isJsonArray) return null
        val list = ArrayList<T>(10)
        val array = search_data?.asJsonArray ?: return ArrayList()
        array.forEach {
            val bean = GsonUtils.fromJsonElement(it,T::class.java)
            list.add(bean)
        }
        return list
    }
}
