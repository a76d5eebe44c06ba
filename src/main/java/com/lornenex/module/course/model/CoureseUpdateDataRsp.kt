/*
 * Wraps one nullable ProductData, so callers must handle its absence.
 */
package com.lornenex.module.course.model

data class CoureseUpdateDataRsp(val product_data: ProductData?)
