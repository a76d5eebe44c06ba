/*
 * Holds one name and value string pair, both of them nullable and mutable.
 */
package com.lornenex.module.score_entry.model

data class TopData(var name:String?= null,var  value: String?= null )
