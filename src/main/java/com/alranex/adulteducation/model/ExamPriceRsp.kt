/*
 * Nullable holder pairing a money string with an optional list of Type entries.
 */
package com.alranex.adulteducation.model

data class ExamPriceRsp(
    var money: String? = null,
    var type: List<Type>? = null
)
