/*
 * Page-count provider that returns the current size of the given benefit list.
 */
package com.lornenex.module.newvip

import com.lornenex.module.newvip.bean.NewQuanYiPassBenefitsitemDataBean

class NewQuanYiPageCount(private val items:List<NewQuanYiPassBenefitsitemDataBean>) : () -> Int
{
	override fun invoke(): Int = items.size
}
