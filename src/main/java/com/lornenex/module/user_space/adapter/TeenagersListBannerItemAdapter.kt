/*
 * Binds one teenager record to a banner item row: avatar, name, certified project, rank, a VIP
 * badge, and an organisation flag with its name. A null item or a null field falls back to an
 * empty string, so the views are cleared rather than keeping a recycled row's values.
 */
package com.lornenex.module.user_space.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.lornenex.module.user_space.model.TjTeenagerData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TeenagersListBannerItemAdapter(layoutResId: Int, data: List<TjTeenagerData>) : BaseQuickAdapter<TjTeenagerData, BaseViewHolder>(layoutResId, data) {

    companion object {

    }

    override fun convert(helper: BaseViewHolder, item: TjTeenagerData?) {
        GlideUtils.loadImage(this@TeenagersListBannerItemAdapter.mContext, item?.touxiang
                ?: "", helper.getView<ImageView>(R.id.ivUserPic))
        helper.setText(R.id.tvUserName, item?.realname ?: "")
        helper.setText(R.id.tvUserProject, item?.renzheng_item ?: "")
        helper.setText(R.id.tvUserGrade, item?.rank ?: "")
        // The badge shows only for the exact string "Y"; any other value, including null, hides
        // it.
        helper.setVisible(R.id.ivIsVip, item?.is_vip == "Y")

        //机构标志
        val flagImageView = helper.getView<ImageView>(R.id.ivFlagPic)
        // INVISIBLE rather than GONE keeps the flag's space, so rows with and without an
        // organisation line up; the flag icon is still loaded either way.
        flagImageView.visibility = if (!TextUtils.isEmpty(item?.intro ?: ""))
            View.VISIBLE else View.INVISIBLE
        //机构标志图片
        GlideUtils.loadImage(this@TeenagersListBannerItemAdapter.mContext,
                item?.intro_icon ?: "", flagImageView)
        helper.setText(R.id.tvUserOrg, item?.intro ?: "")
    }
}
