/*
 * Pager page content that looks up the benefit for a page index and renders it inside the
 * activity's PageContent wrapper.
 */
package com.lornenex.module.newvip

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.lornenex.module.newvip.bean.NewQuanYiPassBenefitsitemDataBean

class NewQuanYiHorListPage(private val items:List<NewQuanYiPassBenefitsitemDataBean>, private val activity: NewQuanYiActivity)
{
	@Composable
	fun PagerScope.Content(page: Int)
	{
		// A page index past the end of the list renders nothing instead of throwing.
		val bean = items.getOrNull(page)?:return
		activity.PageContent {
			NewQuanYiHorListItem(bean)
		}
	}
}
