/*
 * Binds each TypeMore option into a checkbox-style row. The icon's selected state follows
 * is_selected, and a greyed selector drawable replaces the normal one when is_sel_status is "N".
 * An intro line appears only when the item has one.
 */
package com.lornenex.module.primary_sign_up.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.primary_sign_up.model.TypeMore
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CourseCheckBoxAdapter(layoutResId: Int, data: MutableList<TypeMore>) : BaseQuickAdapter<TypeMore, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: TypeMore?) {
        val imageView = helper.getView<ImageView>(R.id.iv_choose_course)
        imageView.isSelected = (TextUtils.equals("Y", item?.is_selected))
        helper.setText(R.id.tv_choose_course, item?.key_name)
        // A null item or null is_sel_status is not equal to "N", so such rows get the normal
        // selector.
        if (item?.is_sel_status.equals("N")) {
            imageView.setImageDrawable(imageView.context.getDrawable(R.drawable.bg_choose_cource_selector_hui))
        } else {
            imageView.setImageDrawable(imageView.context.getDrawable(R.drawable.bg_choose_cource_selector))
        }
        val tvInfo = helper.getView<TextView>(R.id.tvInfo)
        // Hidden first so a recycled row does not keep the previous item's intro; it is shown
        // again only when intro is non-null.
        tvInfo.gone()
        item?.intro?.let{
            tvInfo.show()
            tvInfo.text = it
        }
    }

    private var defaultSelected: Boolean = true
}
