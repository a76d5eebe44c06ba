/*
 * Binds one match card per list entry. The card shows a logo from activity_banner, the name, an
 * optional project line, the area, the time, a status badge coloured from the entry's own values
 * and a flow of tag chips. Null text fields are shown as empty strings.
 */
package com.lornenex.module.registration_service.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.registration_service.model.MatchListData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class MatchListAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<MatchListData>
) : BaseDelegeteAdapter<MatchListData>(context, layoutHelper, layoutId, mList) {
    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, i: Int) {
        val ivLogo = baseViewHolder.getView<ImageView>(R.id.ivLogo)
        GlideUtils.loadImage(mContext,mList!![i].activity_banner,ivLogo)

        baseViewHolder.setText(R.id.tvMatchName,mList!![i].activity_name?:"")

        // The project line is hidden when item is null or empty and shown otherwise. Views are
        // recycled, so both branches set visibility explicitly instead of relying on the previous
        // state.
        if (TextUtils.isEmpty(mList!![i].item?:"")){
            baseViewHolder.getView<View>(R.id.tvMatchProject).visibility=View.GONE
        }else{
            baseViewHolder.getView<View>(R.id.tvMatchProject).visibility=View.VISIBLE
            baseViewHolder.setText(R.id.tvMatchProject,mList!![i].item?:"")

        }

        baseViewHolder.setText(R.id.tMatchAddress,mList!![i].area?:"")

        baseViewHolder.setText(R.id.tvMatchTime,mList!![i].activity_time)

        val stateMatch = baseViewHolder.getView<StateButton>(R.id.stateMatch)
        val colorText=mList!![i].baoming_status_color?:""
        val colorBk=mList!![i].baoming_status_bg_color?:""
        stateMatch.text=mList!![i].baoming_status_name?:""
        // Color.parseColor throws on an empty or malformed string such as "" or "red1", while
        // "#FF6600" parses. A failure skips the remaining colour calls, so the badge keeps the
        // colours it already had.
        try {
            stateMatch.setTextColor(Color.parseColor(colorText))
            stateMatch.setStateBackgroundColor(
                Color.parseColor(colorBk),
                Color.parseColor(colorBk),
                Color.parseColor(colorBk)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val flMatchTag = baseViewHolder.getView<TagFlowLayout>(R.id.flMatchTag)
        val tag = mList!![i].tag
        // A new TagAdapter is set on each bind. For every tag it inflates child_item_match and
        // shows the string at that position in the btMatch button.
        flMatchTag.adapter=object :TagAdapter<String>(tag){
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val childItemMatch= View.inflate(mContext, R.layout.child_item_match, null)
                val button=childItemMatch.findViewById<StateButton>(R.id.btMatch)
                button.text= tag?.get(position) ?: ""
                return childItemMatch
            }
        }

        super.onBindViewHolder(baseViewHolder, i)
    }
}
