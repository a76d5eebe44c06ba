/*
 * Binds home-page hot-list sub items into a multi-type list, where view type 1 uses a single
 * picture view and type 2 a double picture view. Each item's icon width and height strings decide
 * whether the row is collapsed or shown. When the row is shown, the picture's constraint ratio is
 * set from those strings before GlideUtils loads the icon.
 */
package com.lornenex.module.home_page.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.HomePagerInfo
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FristPageSpecialListAdapter protected constructor() : BaseMultiItemQuickAdapter<HomePagerInfo.DataBean.HotListBean.SubBean, BaseViewHolder>(null) {

    companion object {


    }

    /**
     * A null item yields null sizes, which the next lines turn into "0", so such a row is hidden.
     */
    override fun convert(helper: BaseViewHolder, item: HomePagerInfo.DataBean.HotListBean.SubBean?) {
        var width = item?.nav_above_icon_width
        var height = item?.nav_above_icon_height
        width = if (TextUtils.isEmpty(width)) "0" else width
        height = if (TextUtils.isEmpty(height)) "0" else height
        // hide is 1 when either size equals the string "0". For example, width "750" with height
        // "0" hides the row, while "750" with "300" shows it.
        val hide = if (TextUtils.equals("0", width) || TextUtils.equals("0", height)) 1 else 0
        // View types other than 1 and 2 are left unbound.
        when (helper.itemViewType) {
            1 -> {
                val picView = helper.getView<ImageView>(R.id.ivSinglePic)
                val clPicView: ConstraintLayout = helper.getView(R.id.clPicView)
                val layoutParams = clPicView.layoutParams
                // A hidden row zeroes its container and sets the item view to GONE, so it takes no
                // space. The else branch must restore WRAP_CONTENT, MATCH_PARENT and VISIBLE,
                // because a recycled holder may come from a hidden row.
                if (hide == 1) {
                    layoutParams.height = 0
                    layoutParams.width = 0
                    helper.itemView.visibility = View.GONE
                } else {
                    layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    helper.itemView.visibility = View.VISIBLE
                    // The ratio string is built directly from the two sizes, so "750" and "300"
                    // give "750:300", and ConstraintLayout keeps that proportion. Assigning
                    // layoutParams back requests a new layout.
                    val pictureParams = picView.layoutParams as ConstraintLayout.LayoutParams
                    pictureParams.dimensionRatio = "$width:$height"
                    picView.layoutParams = pictureParams
                    GlideUtils.loadImage(mContext, item?.nav_above_icon, picView)
                }

            }
            // Follows the same steps as type 1, using the double-picture view. Hiding and zeroing
            // happen in a different order here, but they end in the same state.
            2 -> {
                val picView = helper.getView<ImageView>(R.id.ivDoublePic)
                val clPicView: ConstraintLayout = helper.getView(R.id.clPicView)
                val layoutParams = clPicView.layoutParams
                if (hide == 1) {
                    helper.itemView.visibility = View.GONE
                    layoutParams.height = 0
                    layoutParams.width = 0
                } else {
                    layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    helper.itemView.visibility = View.VISIBLE
                    val pictureParams = picView.layoutParams as ConstraintLayout.LayoutParams
                    pictureParams.dimensionRatio = "$width:$height"
                    picView.layoutParams = pictureParams
                    GlideUtils.loadImage(mContext, item?.nav_above_icon, picView)
                }
            }
        }
    }
}
