/*
 * Bundles four nullable strings, each null by default, as one mutable value.
 */
package com.lornenex.module.swimming_register.model

data class BaomingStatusData(var day: String? = null, var hour: String? = null, var name: String? = null, var on: String? = null)
