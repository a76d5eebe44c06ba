/*
 * Binds one submission Record to each list row: its submit time, its review status coloured from
 * the record's colour string, its description, and a flow of picture tags where tapping a picture
 * opens a photo viewer over all the row's pictures.
 */
package com.lornenex.module.primary_exam_info.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.widget.PhotoViewDialog
import com.lornenex.module.primary_exam_info.model.Record
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class SpecialSkillsSubmitListAdapter(layoutResId: Int, data: MutableList<Record>)
   : BaseQuickAdapter<Record, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder, item: Record?) {
        val itemView = helper.itemView ?: return
        //提交时间
        itemView.findViewById<TextView>(R.id.tvTime)?.text = item?.addtime ?: ""
        //状态
        itemView.findViewById<TextView>(R.id.tvCheckStatus)?.text = item?.shenhe_status ?: ""
        // Color.parseColor throws on an empty or malformed string, including the empty fallback,
        // so the row keeps its default text colour instead of crashing.
        try {
            itemView.findViewById<TextView>(R.id.tvCheckStatus)?.setTextColor(Color.parseColor(item?.shenhe_color ?: ""))
        }catch (e : Exception){
            e.printStackTrace()
        }
        //内容描述
        itemView.findViewById<TextView>(R.id.tvDes)?.text = item?.coach_zx_intro ?: ""
        //图片
        val listStr: List<String> = item?.zx_pic ?: emptyList()
        val picLayout: TagFlowLayout? = itemView.findViewById(R.id.flowPicTag)
        // A new TagAdapter is set on every bind, so a recycled row never keeps the previous
        // record's pictures; a null picture list gives no tags.
        picLayout?.adapter = object : TagAdapter<String>(listStr){
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val view = View.inflate(mContext, R.layout.chile_item_special_skill_pic, null)
                val iv = view.findViewById<RoundImageView>(R.id.ivContentPic)
                GlideUtils.loadImage(mContext,t,iv)
                iv.setOnClickListener {
                    // Passes the whole list and the tapped index so the viewer opens on that
                    // picture; the cast throws if mContext is not an AppCompatActivity.
                    PhotoViewDialog.showPhoto(mContext as AppCompatActivity,listStr,position)
                }
                return view
            }
        }
    }

    companion object {}
}
