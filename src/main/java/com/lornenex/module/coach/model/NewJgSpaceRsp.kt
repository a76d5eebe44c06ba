/*
 * Bundles info, list and share sections with a title; none of them is nullable.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

data class NewJgSpaceRsp(
	var info_data: InfoData,
	var list_data: ListData,
	var share_data: ShareBean,
	var title: String
)
