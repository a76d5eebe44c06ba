/*
 * Exposes a read-only, nullable RonyuData list that starts as null; the empty constructor takes no
 * argument to set it.
 */
package com.lornenex.module.coach.model

class certificatedatabean(
) {
    val list: List<RonyuData>? = null
}
