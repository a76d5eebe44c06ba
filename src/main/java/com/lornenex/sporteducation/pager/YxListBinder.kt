/*
 * Stateless binder run for each college row that assigns the item to the row binding's data
 * variable, leaving the layout's binding expressions to display it.
 */
package com.lornenex.sporteducation.pager

import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.module.yuanxiao.HomeYXListRsp
import com.lornenex.sporteducation.databinding.LyNewfindXyListBinding

internal object YxListBinder :
    (LyNewfindXyListBinding, HomeYXListRsp.CollegeData, Int, SimpDataBindingAdapter<HomeYXListRsp.CollegeData, LyNewfindXyListBinding>) -> Unit {
    override fun invoke(
        dataBd: LyNewfindXyListBinding,
        itemData: HomeYXListRsp.CollegeData,
        position: Int,
        adapter: SimpDataBindingAdapter<HomeYXListRsp.CollegeData, LyNewfindXyListBinding>
    ) {
        dataBd.data = itemData
    }
}
