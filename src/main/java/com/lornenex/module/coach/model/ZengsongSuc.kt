/*
 * Mutable holder of a count and a source string, both initialised so neither starts null.
 */
package com.lornenex.module.coach.model

class ZengsongSuc {
    var num: Int = 0
    var source: String = ""
}
