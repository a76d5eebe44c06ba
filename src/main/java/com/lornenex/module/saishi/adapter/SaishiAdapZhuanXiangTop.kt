/*
 * Shows the single header row of an event topic: it binds the event data and opens the event's
 * action link when the sign-up text is tapped.
 */
package com.lornenex.module.saishi.adapter

import com.lornenex.common.show
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.module.saishi.bean.SaishiZhuantiRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiZhuantiTopBinding
import com.lornenex.sporteducation.focuslink.actionLink

class SaishiAdapZhuanXiangTop(val data : SaishiZhuantiRsp.EventData) : CustomVlayoutBaseAdapter<LySaishiZhuantiTopBinding>() {

	override fun getLayoutId() = R.layout.ly_saishi_zhuanti_top

	override fun getItemCount() = 1

	override fun initView(binding: LySaishiZhuantiTopBinding, index: Int) {
		binding.eventData = data
		binding.baomingText.setOnClickListener {
			it.context.actionLink(data.action, data.action_id, data.action_text)
		}

		// The topic entry is shown only when arc_data exists, and its click does nothing while
		// arc_data is null.
		data.arc_data?.let {
			binding.lyToTopic.show()
		}

		binding.lyToTopic.setOnClickListener {
			data.arc_data?.run {
				it.context.actionLink(action, action_id, action_text)
			}
		}
	}
}
