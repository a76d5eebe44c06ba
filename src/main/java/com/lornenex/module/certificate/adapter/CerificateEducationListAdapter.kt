/*
 * Binds each CertificateCourseData row of a certificate list. Each row gets a status badge from a
 * fixed table, its number, name, organisation, credit and date texts, and a picture loaded through
 * GlideUtils. Its show-certificate button reports clicks to the adapter's child-click listener.
 */
package com.lornenex.module.certificate.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.lornenex.module.certificate.model.CertificateCourseData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CerificateEducationListAdapter(layoutResId: Int, data: List<CertificateCourseData>) : BaseQuickAdapter<CertificateCourseData, BaseViewHolder>(layoutResId, data) {

    companion object {}

    /**
     * Maps the status codes "1" to "4" to their badge drawables. The keys are strings, so the
     * status must match as text.
     */
    private val statusIcons: MutableMap<String, Int> = mutableMapOf<String, Int>().apply {
        put("1", R.drawable.icon_icon_get_cer) // 已取证
        put("2", R.drawable.icon_xuexizhong) // 学习中
        put("3", R.drawable.icon_weigoumai) // 未购买
        put("4", R.drawable.icon_yiguoqi) // 已过期
    }

    override fun convert(helper: BaseViewHolder, item: CertificateCourseData?) {
        // A null item, or a status outside the table, yields resource id 0.
        helper.setImageResource(R.id.ivStatus, statusIcons[item?.status ?: ""] ?: 0)
        helper.setText(R.id.tvCerificateId, item?.certificate_number.toString())
        GlideUtils.loadImage(mContext, item?.special_pic
                ?: "", helper.getView<ImageView>(R.id.ivPicture))
        helper.setText(R.id.tvCoureseName, item?.certificate_name ?: "")
        helper.setText(R.id.tvOrgName, item?.certificate_jigou ?: "")
        helper.setText(R.id.tvNum, item?.credit ?: "")
        helper.setText(R.id.tvDate, item?.addtime ?: "")
        helper.addOnClickListener(R.id.btShowCerificate)
        // setGone gets true only when action is non-empty. The divider below gets true only when
        // addtime or action is non-empty.
        helper.setGone(R.id.btShowCerificate, !TextUtils.isEmpty(item?.action))
        helper.setGone(R.id.tvDate, !TextUtils.isEmpty(item?.addtime))
        helper.setGone(com.alranex.recruit.R.id.viewLine, !TextUtils.isEmpty(item?.addtime) || !TextUtils.isEmpty(item?.action))
        // A failure to parse credit_color is caught and printed, and the credit text keeps its
        // existing color.
        try {
            helper.getView<TextView>(R.id.tvNum).setTextColor(Color.parseColor(item?.credit_color
                    ?: ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

}
