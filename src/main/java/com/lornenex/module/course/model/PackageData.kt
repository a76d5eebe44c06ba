package com.lornenex.module.course.model

import java.io.Serializable

/**
 * 课程套餐
 */
data class PackageData(val package_id: String?,
                       val package_name: String?,
                       val package_price: String?,
                       val is_show: String?,
                       val is_delete: String?
):Serializable
