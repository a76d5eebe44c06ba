/*
 * Wires three filter TextViews (sport item, region, sort) so that each click opens a
 * SelectListWindow drop-down under the shared showPopuView anchor, filled from the matching search
 * data list. When the window's callback fires, the chosen label is written into the TextView, and
 * the matching search lambda gets a value plus that displayed text. Region and sort look up the
 * value by the returned index, while item passes the label itself.
 */
package com.lornenex.module.yuanxiao.adapters

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.lornenex.baselib.utils.common.SelectListDataEntity
import com.lornenex.common.widget.SelectListWindow
import com.lornenex.module.yuanxiao.HomeYXRsq

class HomeYXChooseUtils {

    companion object {
        fun bindLin(
            search_1_data: List<HomeYXRsq.Search1Data>,
            search_2_data: List<HomeYXRsq.Search2Data>,
            search_3_data: List<HomeYXRsq.Search3Data>,
            seachItem: (value: String, item: String) -> Unit,
            seachCity: (value: String, city: String) -> Unit,
            seachSort: (value: String, sort: String) -> Unit,
            tvItem: TextView,
            tvCity: TextView,
            tvSort: TextView,
            showPopuView: View
        ) {
            //顶上筛选
            //运动项目
            tvItem.setOnClickListener {
                SelectListWindow(it.context, 3, 0) {
                    setTitle("运动项目")
                    setLefText("全选")

                    reSetLefTextColor()
                    reSetLefTextColor()
                    // Item entries use item for both name and value, so a null item becomes an
                    // empty string in both.
                    val selectedListData = search_1_data.map { it ->
                        SelectListDataEntity(isSelect = false, name = it.item?:"", value = it.item?:"")
                    }

                    setSelectedData(selectedListData.toMutableList())
                    showAsDropDown(showPopuView)
                    setCallBack { s, i ->
                        kotlin.run {
                            // A callback string equal to the title is treated as the select-all
                            // case: the label resets and an empty value is sent.
                            if (s == "运动项目") {
                                tvItem.text = "全部分类"
                                seachItem.invoke("", tvItem.text.toString())
                            } else {
                                tvItem.text = s
                                // The value sent here is the label s itself, not something looked
                                // up by index.
                                seachItem.invoke(s, tvItem.text.toString())
                            }
                        }
                    }
                }

            }
            //城市
            tvCity.setOnClickListener {
                // The region list is built before the window so the callback can read the id at
                // index i from this same list.
                val selectListData = search_2_data.map { it ->
                    SelectListDataEntity(isSelect = false, name = it.name?:"", value = it.id?:"")
                }

                SelectListWindow(it.context, 3, 0) {
                    setTitle("地区")
                    setLefText("全国")

                    tvSelectedAll.setTextColor(Color.parseColor("#C61F3B"))
                    setSelectedData(selectListData.toMutableList())
                    showAsDropDown(showPopuView)
                    setCallBack { s, i ->
                        kotlin.run {
                            if (s == "地区") {
                                tvCity.text = "全国"
                                seachCity.invoke("", tvCity.text.toString())
                            } else {
                                tvCity.text = s
                                // If the second region is picked, i is 1 and the value sent is
                                // selectListData[1].value, that region's id or an empty string.
                                seachCity.invoke(selectListData[i].value, tvCity.text.toString())
                            }

                        }
                    }
                }

            }
            //排序
            tvSort.setOnClickListener {
                val selectListData = search_3_data.map { it ->
                    SelectListDataEntity(isSelect = false, name = it.dict_name?:"", value = it.dict_value?:"")
                }

                SelectListWindow(it.context, 3, 0) {
                    setTitle("排序")
                    // Sort has no select-all entry, so the left option is hidden and every
                    // callback indexes the list.
                    tvSelectedAll.visibility = View.INVISIBLE
                    setSelectedData(selectListData.toMutableList())
                    showAsDropDown(showPopuView)
                    setCallBack { s, i ->
                        kotlin.run {
                            tvSort.text = s
                            // There is no title check here, so i is used directly as an index into
                            // selectListData.
                            seachSort.invoke(selectListData[i].value, tvSort.text.toString())
                        }
                    }
                }

            }
        }
    }


}
