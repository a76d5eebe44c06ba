/*
 * Joins strings with asterisks, so for example a and b give a*b.
 */
package com.lornenex.module.course.api

object UrlUtils {
    //将列表转换成字符串拼接
    fun join(list: List<String>): String{
        var result = ""
        list.forEach {
            result += "$it*"
        }
        // Also strips any asterisks the last element ends with, and an empty list gives an empty
        // string.
        return result.trimEnd('*')
    }
}
