/*
 * Renders QuestionData items with an avatar, the trimmed name (empty when null), the add time, the
 * question text, a pinned marker and picture thumbnails. Taps on ivIcon, tvContentProList and
 * tvContentResult are registered as child clicks for whoever listens to the adapter.
 * tvContentResult shows only while the manager flag set through setManager is true. Thumbnails
 * come from the comma-separated pic field and open the photo viewer at the tapped index.
 */
package com.lornenex.module.sports_single_recruit.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.widget.PhotoViewDialog
import com.lornenex.module.sports_single_recruit.model.QuestionData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/*
* 未解答
* */
class UnansweredAdapter(layoutResId: Int, data: MutableList<QuestionData>) :
    BaseQuickAdapter<QuestionData, BaseViewHolder>(layoutResId, data) {
    private var manager = false
    override fun convert(helper: BaseViewHolder, item: QuestionData?) {
        helper.run {
            addOnClickListener(R.id.ivIcon)
            addOnClickListener(R.id.tvContentProList)
            addOnClickListener(R.id.tvContentResult)
            // Reapplied on every bind, because views are recycled and may carry the previous row's
            // visibility.
            getView<View>(R.id.tvContentResult).visibility =
                if (manager) View.VISIBLE else View.GONE
            val riv = getView<RoundImageView>(R.id.ivIcon)
            GlideUtils.loadImage(mContext, item?.touxiang, riv)
            setText(R.id.tvName, item?.realname?.trim() ?: "")
            setText(R.id.tvTime, item?.question_addtime)
            setText(R.id.tvContent, item?.question_content)
            //置顶
            val ivIsTop = getView<ImageView>(R.id.ivIsTop)
            // Only the exact string "1" marks an item as pinned; TextUtils.equals treats null, "0"
            // or any other value as not pinned and hides the marker.
            if (TextUtils.equals("1", item?.is_top)) {
                ivIsTop.visibility = View.VISIBLE
            } else {
                ivIsTop.visibility = View.GONE
            }
            val flowPicTag = getView<TagFlowLayout>(R.id.flowPicTag)

            if (!TextUtils.isEmpty(item?.pic)) {
                item?.pic?.let { pic ->
                    flowPicTag.visibility = View.VISIBLE
                    // Each comma-separated piece becomes one thumbnail: "a,b" gives two, and a
                    // trailing comma adds an empty piece that is still passed to the image loader.
                    val image = pic.split(',')
                    flowPicTag.adapter = object : TagAdapter<String>(image) {
                        override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                            val childView =
                                View.inflate(mContext, R.layout.chile_item_recovered_pic, null)
                            val ivContentPic =
                                childView.findViewById<RoundImageView>(R.id.ivContentPic)
                            GlideUtils.loadImage(mContext, t, ivContentPic)
                            // The tapped thumbnail's position becomes the viewer's start index
                            // over the full image list; the cast requires the adapter's context to
                            // be an AppCompatActivity.
                            ivContentPic.setOnClickListener { v ->
                                PhotoViewDialog.showPhoto(mContext as AppCompatActivity, image, position)
                            }
                            return childView
                        }

                    }
                }
            } else {
                // Hidden when pic is null or empty, so a recycled view shows no pictures from an
                // earlier row.
                flowPicTag.visibility = View.GONE
            }
        }
    }

    fun setManager(manager: Boolean) {
        this.manager = manager
    }

    companion object {
        const val MAX_COUNT = 8
    }

}
