/*
 * Renders a single filter row for the college home list: the three option lists and three
 * selection callbacks are handed, with the row's three text views and divider, to
 * HomeYXChooseUtils.bindLin.
 */
package com.lornenex.module.yuanxiao.adapters

import android.widget.TextView
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.module.yuanxiao.HomeYXRsq
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LyYxHomeChooseItemBinding

class HomeYXChooseitemAdap:CustomVlayoutBaseAdapter<LyYxHomeChooseItemBinding>() {

    /**
     * The adapter always supplies exactly one row, whatever the data.
     */
    override fun getItemCount(): Int {
        return 1
    }
    override fun getLayoutId(): Int {
        return R.layout.ly_yx_home_choose_item
    }

    var search_1_data:List<HomeYXRsq.Search1Data>?=null  //专业
    var search_2_data:List<HomeYXRsq.Search2Data>? =null //城市
    var search_3_data:List<HomeYXRsq.Search3Data>? = null //招生项目

    /**
     * Callbacks default to no-ops; they are passed by value at binding, so reassigning one
     * afterwards does not change a row already bound.
     */
    var seachItem:(item:String,item_id:String)->Unit = { item:String,text:String->}  //分段键值：专业
    var seachCity:(city:String,city_id:String)->Unit = {  item:String,text:String->}  // 城市
    var seachSort:(sort:String,sort_id:String)->Unit = { item:String,text:String->} // 招生项目

    /**
     * These stay null until initView runs.
     */
    var tvItem:TextView?=null  //专业
    var tvCity:TextView?=null //城市
    var tvSort:TextView?=null //招生项目

    override fun initView(binding: LyYxHomeChooseItemBinding, index: Int) {
        tvItem = binding.tvItem
        tvCity = binding.tvCity
        tvSort = binding.tvSort
        // With no search_1_data nothing is wired; once it is set, search_2_data and search_3_data
        // must be non-null or the !! operators throw.
        search_1_data?.let {
            HomeYXChooseUtils.bindLin(
                it,
                search_2_data!!,
                search_3_data!!,
                seachItem,
                seachCity,
                seachSort, binding.tvItem, binding.tvCity, binding.tvSort,
                binding.viewLine
            )
        }
    }



}
