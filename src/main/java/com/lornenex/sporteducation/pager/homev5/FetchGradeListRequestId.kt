/*
 * Writes a fixed requestid into a request parameter map, replacing any existing entry.
 */
package com.lornenex.sporteducation.pager.homev5

internal object FetchGradeListRequestId : (MutableMap<String, String>) -> Unit {
    override fun invoke(it: MutableMap<String, String>) {
        it["requestid"] = "069125246290"
    }
}
