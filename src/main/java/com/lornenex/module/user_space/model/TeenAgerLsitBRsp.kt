/*
 * Wraps a single nullable list of TeenagerData entries.
 */
package com.lornenex.module.user_space.model

data class TeenAgerLsitBRsp(var teenager_data: List<TeenagerData>? = null)
