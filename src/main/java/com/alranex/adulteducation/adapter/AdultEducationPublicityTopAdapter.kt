/*
 * Binds one header cell from the first AdultEducationPublicityListRsp in the list: an auto-playing
 * XBanner of its ad_top ads and a two-column grid of its info_data entries, each hidden unless its
 * data is present. Both click paths pass an action, action id and text to the jump extension on
 * the context, and grid items that need login go to the login route instead.
 */
package com.alranex.adulteducation.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.common.adapter.BaseDelegeteAdapter
import com.lornenex.baselib.utils.common.adapter.BaseViewHolder
import com.alranex.adulteducation.model.AdultEducationPublicityListRsp
import com.alranex.recruit.R
import com.alranex.utils.GlideUtils
import com.alranex.utils.ThrowLayoutUtils
import com.alranex.utils.jump
import com.stx.xhb.xbanner.XBanner

class AdultEducationPublicityTopAdapter(context: Context, layoutHelper: LayoutHelper, layoutId: Int, list: MutableList<AdultEducationPublicityListRsp>) :
    BaseDelegeteAdapter<AdultEducationPublicityListRsp>(context, layoutHelper, layoutId, list) {
    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        // Only mList[0] is read, whatever position is bound, so the list must hold at least one
        // element or binding throws.
        val mXBanner = baseViewHolder.getView<XBanner>(R.id.xbBanner)
        // Both views are hidden first on every bind, so a recycled holder whose new data lacks ads
        // or info does not keep showing them.
        mXBanner.visibility = View.GONE
        mList[0].ad_top?.takeIf { it.isNotEmpty() }?.let {
            mXBanner.visibility = View.VISIBLE
            // The banner is sized from the first ad only; an empty ad_top leaves it hidden.
            // Missing dimensions are passed as "".
            ThrowLayoutUtils.setViewSize(mXBanner, it[0].ad_pic_width ?: "", it[0].ad_pic_height ?: "")
            mXBanner.setAutoPlayAble(true)
            mXBanner.setBannerData(it)
            mXBanner.loadImage(XBanner.XBannerAdapter { xBanner, model, view, position ->
                val imageView = view as ImageView
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // XBanner's position indexes the same list given to setBannerData, so it[position]
                // is the ad shown on that page.
                GlideUtils.glide(mXBanner.context, it[position].ad_pic, imageView)
            })
            mXBanner.setOnItemClickListener { _, _, _, position ->
                it[position].let {
                    mContext.jump(it.ad_go_action ?: "", it.ad_go_action_id ?: "", it.ad_go_action_text ?: "")
                }
            }
        }
        val mRvList = baseViewHolder.getView<RecyclerView>(R.id.rvList)
        mRvList.visibility = View.GONE
        // A null info_data hides the grid, but an empty list still shows it with no cells; a new
        // child adapter is built on every bind.
        mList[0].info_data?.let {
            mRvList.visibility = View.VISIBLE
            val mAdapter = AdultEducationTopChildListAdapter(AdultEducationTopChildListAdapter.ID, it)
            mRvList.adapter = mAdapter
            mRvList.layoutManager = GridLayoutManager(mContext, 2)
            mAdapter.setOnItemClickListener { _, _, position ->
                if (it[position].is_need_login == "Y" && TextUtils.isEmpty(SPUtils.getUid())) {
                    mContext.jump("isLogin", "1", "")
                    return@setOnItemClickListener
                }
                mContext.jump(it[position].action ?: "", it[position].action_id ?: "", it[position].action_text ?: "")
            }
        }
        super.onBindViewHolder(baseViewHolder, position)
    }

    companion object {
        val ID = R.layout.item_adult_education_publicaity_top
    }
}
