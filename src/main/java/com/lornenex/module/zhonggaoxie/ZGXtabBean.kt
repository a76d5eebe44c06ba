/*
 * Plain mutable holder for four nullable strings, with generated equals and copy.
 */
package com.lornenex.module.zhonggaoxie

data class ZGXtabBean(
	var name:String?,
	var type:String?,
	var xs_name:String?,
	var ms_name:String?
)
