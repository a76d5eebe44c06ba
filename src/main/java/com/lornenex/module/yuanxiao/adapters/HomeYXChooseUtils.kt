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
            search_1_data: MutableList<HomeYXRsq.Search1Data>,
            search_2_data: MutableList<HomeYXRsq.Search2Data>,
            search_3_data: MutableList<HomeYXRsq.Search3Data>,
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
                    it.title = "运动项目"
                    it.lefText = "全选"

                    it.reSetLefTextColor()
                    it.reSetLefTextColor()
                    // Every click builds a new window from unselected entries, and a null item
                    // becomes "".
                    val selectedListData = search_1_data.map { it ->
                        SelectListDataEntity(entitySelectStatus = false, entityText = it.item?:"", value = it.item?:"")
                    }

                    it.setSelectedData(selectedListData)
                    it.showAsDropDown(showPopuView)
                    it.setCallBack { s, i ->
                        kotlin.run {
                            // A value equal to the title is read as the select-all choice and
                            // sends an empty value. Otherwise the label text itself is sent, since
                            // each entry's value equals its text.
                            if (s == "运动项目") {
                                tvItem.text = "全部分类"
                                seachItem.invoke("", tvItem.text.toString())
                            } else {
                                tvItem.text = s
                                seachItem.invoke(s, tvItem.text.toString())
                            }
                        }
                    }
                }

            }
            //城市
            tvCity.setOnClickListener {
                val selectListData = search_2_data.map { it ->
                    SelectListDataEntity(entitySelectStatus = false, entityText = it.name?:"", value = it.id?:"")
                }

                SelectListWindow(it.context, 3, 0) {
                    it.title = "地区"
                    it.lefText = "全国"

                    it.getTvSelectedAll().setTextColor(Color.parseColor("#C61F3B"))
                    it.setSelectedData(selectListData)
                    it.showAsDropDown(showPopuView)
                    it.setCallBack { s, i ->
                        kotlin.run {
                            // A callback value equal to the window title is read as the "全国"
                            // choice: the label resets and an empty value is sent, meaning no city
                            // filter.
                            if (s == "地区") {
                                tvCity.text = "全国"
                                seachCity.invoke("", tvCity.text.toString())
                            } else {
                                tvCity.text = s
                                // i indexes selectListData, the same list given to
                                // setSelectedData, so the id sent matches the name shown; the
                                // label text alone could not carry the id.
                                seachCity.invoke(selectListData[i].value, tvCity.text.toString())
                            }

                        }
                    }
                }

            }
            //排序
            tvSort.setOnClickListener {
                val selectListData = search_3_data.map { it ->
                    SelectListDataEntity(entitySelectStatus = false, entityText = it.dict_name?:"", value = it.dict_value?:"")
                }

                SelectListWindow(it.context, 3, 0) {
                    it.title = "排序"
                    // Sort has no select-all, so s is always a real entry. INVISIBLE still keeps
                    // the header's space.
                    it.getTvSelectedAll().visibility = View.INVISIBLE
                    it.setSelectedData(selectListData)
                    it.showAsDropDown(showPopuView)
                    it.setCallBack { s, i ->
                        kotlin.run {
                            tvSort.text = s
                            seachSort.invoke(selectListData[i].value, tvSort.text.toString())
                        }
                    }
                }

            }
        }
    }


}
