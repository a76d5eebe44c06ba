/*
 * Binds each TagData row of a certificate detail list: the name, a tinted left line, and either a
 * more-arrow or a note text, never both.
 */
package com.lornenex.module.certificate.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.certificate.model.TagData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CerificateEducationDetailListAdapter(layoutResId: Int, data: List<TagData>) : BaseQuickAdapter<TagData, BaseViewHolder>(layoutResId, data) {

    companion object {}

    override fun convert(helper: BaseViewHolder, item: TagData) {
        helper.setText(R.id.tvName, item.key_name ?: "")

        val ivLeftLine = helper.getView<ImageView>(R.id.ivLeftLine)
        // Color.parseColor throws IllegalArgumentException on an unknown color such as "blue2".
        // The filter is then cleared, so a recycled row keeps no earlier tint.
        try {
            ivLeftLine.setColorFilter(Color.parseColor(item.key_color
                    ?: ""))
        } catch (e: IllegalArgumentException) {
            ivLeftLine.clearColorFilter()
        }

        val imgMore = helper.getView<ImageView>(R.id.imgMore)
        // imgMore and tvMore switch on the same null check. A null key_note shows only the arrow,
        // and any note shows only the text.
        if (item.key_note == null) {
            imgMore.show()
        } else {
            imgMore.gone()
        }
        val tvMore = helper.getView<TextView>(R.id.tvMore)
        if (item.key_note == null) {
            tvMore.gone()
        } else {
            tvMore.show()
            tvMore.text = item.key_note ?: ""
            // A note without key_note_color is drawn in #999999 gray.
            tvMore.setTextColor(Color.parseColor(item.key_note_color ?: "#999999"))
        }

    }

}
