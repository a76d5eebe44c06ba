/*
 * Holds a name, a time_intro string and a nullable list of SjDataBean entries.
 */
package com.lornenex.module.zhonggaoxie

data class ZsDataBean(
	var name:String?,
	var sj_data:List<SjDataBean>?,
	var time_intro:String?
)
