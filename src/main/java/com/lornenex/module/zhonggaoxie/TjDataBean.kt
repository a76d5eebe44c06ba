/*
 * Groups three nullable, mutable String fields, with data-class equality and copy.
 */
package com.lornenex.module.zhonggaoxie

data class TjDataBean(
    var course_num: String?,
    var xs_num: String?,
    var year_cn: String?
)
