/*
 * Binds each Back record to one row of a BaseQuickAdapter list. Text fields fall back to empty
 * strings, and the prove-image and rejection-reason groups toggle on whether their strings are
 * empty. The action button and status text take their colors from is_click and kjs_shenhe_color.
 * Taps on btView and ivProve are not handled here; they are registered as child clicks, so the
 * host reacts through the adapter's child-click listener with the row position.
 */
package com.lornenex.module.post_train.adapter

import android.graphics.Color
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.module.post_train.model.Back
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AppealListAdapter(layoutResId: Int, data: List<Back>) :
    BaseQuickAdapter<Back, BaseViewHolder>(layoutResId, data) {

    companion object {}

    override fun convert(helper: BaseViewHolder, item: Back?) {
        // A null item leaves the recycled row showing whatever the previous binding put there.
        item?.let {
            helper.setText(R.id.tvOrgName, it.admin_id?:"")
                ?.setText(R.id.tvReasonInfo, it.pull_black_desc?:"")
                ?.setText(R.id.tvTimeInfo, "${it.pull_starttime}\n${it.pull_endtime}")
                ?.setText(R.id.tvTypeInfo, it.rank?:"")
                ?.setGone(R.id.proveGroup, !TextUtils.isEmpty(it.ss_pic))
            GlideUtils.loadImage(
                mContext, it.ss_pic?:"",
                helper.getView(R.id.ivProve)
            )
            helper.setText(R.id.btView, it.appeal_name?:"")
                ?.setText(R.id.tvStatusInfo, it.kjs_shenhe_status?:"")
                ?.setText(R.id.tvReasonJuJueInfo, it.kjs_shenhe_reason?:"")
                ?.setGone(R.id.reasonGroup, !TextUtils.isEmpty(it.kjs_shenhe_reason))
            helper.addOnClickListener(R.id.btView)
                ?.addOnClickListener(R.id.ivProve)
            // Only the exact string "Y" selects the first color pair, while null, "y" or any other
            // value falls to the second. Both colors are recomputed on every bind, so a recycled
            // button never keeps the previous row's style.
            val textColor=if (TextUtils.equals("Y",it.is_click)){
                ContextCompat.getColor(mContext,com.lornenex.netlib.R.color.white)
            }else{
                ContextCompat.getColor(mContext,R.color._909399)
            }
            val colorBg=if (TextUtils.equals("Y",it.is_click)){
                ContextCompat.getColor(mContext,R.color._3783D4)
            }else{
                ContextCompat.getColor(mContext,R.color._EDEFF2)
            }
            val stateButton=helper.getView<StateButton>(R.id.btView)
            // The same color goes into all three arguments.
            stateButton?.setStateBackgroundColor(colorBg,colorBg,colorBg)
            stateButton?.setTextColor(textColor)
            // parseColor throws on a null or malformed color string. When that happens,
            // tvStatusInfo falls back to the gray style color.
            try {
                helper.setTextColor(R.id.tvStatusInfo,Color.parseColor(it.kjs_shenhe_color))
            } catch (e: Exception) {
                e.printStackTrace()
                helper.setTextColor(R.id.tvStatusInfo,ContextCompat.getColor(mContext,R.color._909399))
            }
        }
    }
}
