/*
 * Lists PackageDatas as selectable package names and colours each one red or gray from a parallel
 * list of flags, selections, matched by position. The flags are replaced either wholesale through
 * setSelections or by resetSelections, and both redraw every row. Until one of them fills the
 * list, rows keep their layout's default look.
 */
package com.lornenex.module.course.adapter

import android.widget.TextView
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.module.course.model.PackageDatas
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CourseDetailDialogAdapter(layoutResId: Int, data: List<PackageDatas>?) : BaseQuickAdapter<PackageDatas,BaseViewHolder>(layoutResId,data) {
    private var selections = mutableListOf<Boolean>()
    fun setSelections(bool: MutableList<Boolean>){
        selections.clear()
        selections.addAll(bool)
        notifyDataSetChanged()
    }
    /**
     * Marks the first package selected and every other one not. Three packages give [true, false,
     * false], and an empty list leaves no flags.
     */
    fun resetSelections(packageDatas: List<PackageDatas>){
        selections.clear()
        for (i in 0 until packageDatas.size){
            if(i == 0){
                selections.add(true)
            } else{
                selections.add(false)
            }
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: PackageDatas?) {
        helper.setText(R.id.tv_course_select,item?.package_name)
        val tv =  helper.getView<TextView>(R.id.tv_course_select)
        if(selections.size > 0){
            // The flag is read by layoutPosition, so selections is expected to hold one entry per
            // row, in data order.
            if(selections[helper.layoutPosition]){
                tv.setBackgroundResource(R.drawable.icon_select_courese_red_l)
                tv.setTextColor(mContext.resources.getColor(R.color._C61D3C))
            } else {
                tv.setBackgroundResource(R.drawable.icon_select_courese_gray_l)
                tv.setTextColor(mContext.resources.getColor(R.color._565656))
            }
        }
    }

    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        super.setOnItemClickListener(listener)
        LogUtils.error("loadMoreViewPosition:","------${this.loadMoreViewPosition}")
    }
}
