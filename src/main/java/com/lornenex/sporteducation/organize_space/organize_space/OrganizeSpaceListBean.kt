/*
 * Holds a titled group of OrganizeSpaceListItemBean entries with an action string, reported to the
 * recycler list as view type 0x111.
 */
package com.lornenex.sporteducation.organize_space.organize_space

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class OrganizeSpaceListBean(
    val title: String?,
    val action: String?,
    val list: List<OrganizeSpaceListItemBean>?,
) : BaseBean(), AbsEntity {
    override fun getViewType(): Int {
            return 0x111
        }

}
