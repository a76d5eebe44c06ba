/*
 * Immutable data class whose only field is a non-null message string.
 */
package com.lornenex.baselib.beans

data class IMLoginOutBean(val msg: String)
