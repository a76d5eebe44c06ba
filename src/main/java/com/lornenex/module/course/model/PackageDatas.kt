package com.lornenex.module.course.model

/**
 * 课程套餐
 */
data class PackageDatas(val package_id: String,
                        val package_name: String,
                        val package_price: String,
                        val package_pic: String)
