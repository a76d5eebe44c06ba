/*
 * Wraps a list of BaomingData with optional share data.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean
import com.google.gson.annotations.SerializedName

data class NewJgSpaceBaoMingRsp(
	@SerializedName(
		value = "baoming_data",
		alternate = ["list_data", "activity_baoming_list_data"]
	)
	var baoming_data: List<BaomingData>,
	var share_data: ShareBean? = null
)
