/*
 * Wraps a nullable BaomingCheckData in sorce_data, so readers must handle null.
 */
package com.lornenex.module.score_entry.model

data class BaomingCheckRsp(
    val sorce_data:BaomingCheckData?
)
