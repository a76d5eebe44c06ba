/*
 * Binds each RonyuData into a certificate row. Entries with an empty name show the nodata image on
 * a white background with delete hidden. Named entries get the gradient background. The activity
 * sets showDelete and selectedPosition, and convert reads them for every bound row. Official
 * entries ("Y") show a rounded colored badge over the first two title characters. Clicks on
 * tv_delete, ivPic and card_root are registered here for the activity's child-click listener.
 */
package com.lornenex.module.coach.ui.activity

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.lornenex.module.coach.model.RonyuData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AuthenticationListAdapter(layoutResId: Int,
                                data: List<RonyuData>
) :
    BaseQuickAdapter<RonyuData, BaseViewHolder>(layoutResId, data) {

    /**
     * Set by the activity before the adapter is attached. It only enables delete on named entries.
     */
    var showDelete: Boolean = false
    /**
     * Adapter position of the chosen entry, or -1 when none is chosen.
     */
    var selectedPosition: Int = -1
    companion object {}
    override fun convert(helper: BaseViewHolder, item: RonyuData) {
        if (item?.name.isNullOrEmpty()) {
            helper.setVisible(R.id.nodata, true)
            GlideUtils.loadImage(mContext, item?.pic ?: "", helper.getView(R.id.nodata))
            helper.getView<View>(com.huawei.hms.scankit.R.id.layout).setBackgroundColor(Color.WHITE)
            helper.getView<View>(R.id.tv_delete).visibility=View.GONE
        }else{
            helper.setVisible(R.id.nodata, false)
            helper.getView<View>(com.huawei.hms.scankit.R.id.layout).setBackgroundResource(R.drawable.shap_gradual_full2)
        }

        // Rows with an empty name were already hidden above. With showDelete set, only named rows
        // are shown, so a recycled row never keeps a stale state.
        if (!showDelete){
            helper.getView<View>(R.id.tv_delete).visibility=View.GONE
        } else if (!item?.name.isNullOrEmpty()) {
            helper.getView<View>(R.id.tv_delete).visibility=View.VISIBLE
        }
        helper.addOnClickListener(R.id.tv_delete)
        helper.addOnClickListener(R.id.ivPic)
        helper.addOnClickListener(R.id.card_root)
        // 设置证书被选中的状态，选中时显示，否则隐藏
        helper.setVisible(R.id.viewSelect, selectedPosition == helper.adapterPosition)

        // The org line joins rz_title and intro. The title joins rz_name and name, and the span
        // covers characters 0 to 1, using rz_color when present and a fixed red otherwise.
        if (item!!.is_gf_status == "Y" ){//是否官方
            helper.setText(R.id.tvOrg,  ((item.rz_title?:"") + (item.intro?:"")) )
            val spannableStringBuilder = SpannableString(item.rz_name+item.name)
            if (!item.rz_color.isNullOrEmpty()) {
                spannableStringBuilder.setSpan(
                    RoundBackGroundColorSpan(Color.parseColor(item.rz_color), Color.WHITE),
                    0,
                    2,
                    Spanned.SPAN_COMPOSING
                )
            } else {
                spannableStringBuilder.setSpan(
                    RoundBackGroundColorSpan(Color.parseColor("#C61F3B"), Color.WHITE),
                    0,
                    2,
                    Spanned.SPAN_COMPOSING
                );
            }
            helper.getView<TextView>(com.lornenex.gdmap.R.id.tvTitle).setText(spannableStringBuilder);
            helper.getView<TextView>(R.id.tvOrg).setTextColor(Color.parseColor("#8F8B8B"))
        }else{
            // The org text is grey for the one fixed name and red for any other.
            helper.getView<TextView>(R.id.tvOrg).setTextColor( Color.parseColor(if (item.name=="用户自行上传证书") "#8F8B8B" else "#C61F3B"))
            helper.setText(R.id.tvOrg, item?.intro ?: "")
            helper.setText(com.lornenex.gdmap.R.id.tvTitle, item.name ?: "")
        }
        GlideUtils.loadImage(mContext, item.pic ?: "", helper.getView(R.id.ivPic))
    }
}
