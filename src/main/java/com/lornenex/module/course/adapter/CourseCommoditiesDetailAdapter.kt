/*
 * Binds a course-detail screen built from a mixed list of CourseDetailsRsp rows, where each row's
 * itemType picks one of the eight layouts registered in init. convert fills each layout from the
 * matching part of the row and wires its clicks to private handlers. Those handlers pass events on
 * to an optional onCourseDetailItemViewClickListener given through setClickListener; with none
 * set, taps do nothing. Two pieces of state outlive a single bind: imageUrls, rebuilt from the
 * photo rows so a tapped photo can be reported by index, and expanded, which a tap on the see-more
 * view switches on. The banner in the basic row reports its taps through this class, which acts as
 * XBanner's item listener.
 */
package com.lornenex.module.course.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.module.course.model.CourseDetailsRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.stx.xhb.xbanner.XBanner

/**
 * 课程商品详情
 */
class CourseCommoditiesDetailAdapter(data: MutableList<CourseDetailsRsp>?) : BaseMultiItemQuickAdapter<CourseDetailsRsp,BaseViewHolder>(data),XBanner.OnItemClickListener {
    /**
     * Null until setClickListener is called, and every handler uses a safe call, so events before
     * that are dropped.
     */
    private var clickListener: onCourseDetailItemViewClickListener? = null
    /**
     * Rebuilt from the photo rows (type 4) in data order whenever one is bound. onPhotoClick reports where the
     * clicked row's url sits in this list.
     */
    private val imageUrls = mutableListOf<String>()

    /**
     * Starts false and is only ever set to true, by onSeeMoreClick. Nothing sets it back to false.
     * convert reads it when it binds a type 7 row, so the change shows at that row's next bind.
     */
    private var expanded = false
    init {
        // Each itemType value maps to one layout. A row whose itemType is none of these eight has
        // no branch in convert.
        addItemType(1, R.layout.item_type_course_basic)
        addItemType(2, R.layout.item_type_course_select)
        addItemType(3, R.layout.item_type_course_comment)
        addItemType(8, R.layout.item_type_course_photo_head)
        addItemType(4, R.layout.item_type_course_photos)
        addItemType(5, R.layout.item_type_course_sns)
        addItemType(6, R.layout.item_type_course_introduction_detail)
        addItemType(7, R.layout.item_type_course_introduction_pics)
    }

    override fun convert(helper: BaseViewHolder, item: CourseDetailsRsp?) {
        when(helper.itemViewType){
            1 ->{
                helper.setText(R.id.tv_price,item?.courseBasicEntity?.package_price ?:"")
                helper.setText(R.id.tv_name,item?.courseBasicEntity?.productTitle ?:"")
                helper.setText(R.id.tv_star,item?.courseBasicEntity?.score_num ?:"")
                helper.setText(R.id.tv_view_nums,item?.courseBasicEntity?.total_view_num ?:"")
                // Unlike the three lines above, sold_num has no empty-string fallback and is
                // passed as it comes.
                helper.setText(R.id.tv_sold_num, item?.courseBasicEntity?.sold_num)
                val banner = helper.getView<XBanner>(R.id.xb_cou_item_banner)
                // The banner only gets data, an image loader and the click listener when banners
                // is non-null. Otherwise a recycled view keeps what an earlier bind gave it.
                item?.courseBasicEntity?.banners?.let{ banners->
                    banner.setData(banners,null)
                    // The loader looks the image up by position in the same banners list given to
                    // setData, so pages and urls line up index for index.
                    banner.loadImage { banner, model, view, position ->loadBannerImage(banners, banner, model, view, position) }
                    banner.setOnItemClickListener(this)
                }
                // This id comes from com.alranex.recruit.R rather than this module's R.
                helper.getView<ImageView>(com.alranex.recruit.R.id.iv_location).setOnClickListener{ onLocationClick(it) }
            }
            2 ->{
                helper.setText(R.id.tv_course_title_detail,item?.courseSelectEntity?.courseTypeTitle)
                helper.itemView.setOnClickListener{ onCourseSelectClick(it) }
            }
            3 ->{
                // When courseCommentEntity is null, the whole comment row is left unfilled,
                // including its click handler.
                item?.courseCommentEntity?.let { entity->
                    helper.setText(R.id.tv_comment_count, entity.comment_title?:"")
                    helper.setText(R.id.tv_comment_more, entity.comment_more?:"")
                    helper.getView<RoundImageView>(R.id.iv_comment_user_pic).apply { GlideUtils.loadImage(mContext, entity.user_data?.touxiang?:"",this) }
                    helper.setText(R.id.tv_comment_user_name, entity.user_data?.realname?:"")
                    helper.setText(R.id.tv_comment_content, entity.comment_content?:"")
                    helper.itemView.setOnClickListener{ onCommentClick(it) }
                }
            }
            8 ->{
                helper.setText(R.id.tv_photo_count,item?.comment_photo_title?:"")
                helper.itemView.setOnClickListener { onPhotoHeadClick(it) }
            }
            4 ->{
                val img = helper.getView<RoundImageView>(R.id.iv_course_comment_photos)
                val playFlag = helper.getView<ImageView>(R.id.play_flag)
                // A row with no video_url shows its url as a still image with the play badge
                // hidden. A row with a video_url shows a video frame through
                // loadRotatedRoundedImage, with the badge visible.
                if(TextUtils.isEmpty(item?.video_url)){
                    GlideUtils.loadImage(mContext, item?.url,img)//显示图片
                    playFlag.visibility = View.GONE
                } else {
                    playFlag.visibility = View.VISIBLE
                    //显示视频截图
                    GlideUtils.loadRotatedRoundedImage(mContext, item?.video_url,img)
                }
                // Every bind rebuilds the list from the data, with a blank string when url is null.
                imageUrls.clear()
                mData.filter { it.itemType == 4 }.mapTo(imageUrls) { it.url?:"" }
                // The bound row is captured so that a tap can match its url against imageUrls.
                helper.itemView.setOnClickListener { onPhotoClick(item,it) }
            }
            5 ->{
                helper.getView<RoundImageView>(R.id.iv_sns_head_img).apply { GlideUtils.loadImage(mContext,item?.user_data?.touxiang?:"",this) }
                helper.setText(R.id.tv_sns_text, item?.user_data?.realname?:"")
                helper.setText(R.id.tv_sns_view_count, item?.user_data?.view_num?:"")
                helper.itemView.setOnClickListener { onSnsClick(it) }
            }
            6 ->{
                helper.setText(R.id.tv_courese_content, item?.product_content)
            }
            7 ->{
                val moreTv = helper.getView<TextView>(R.id.tv_course_see_more)
                // Once expanded, both fl_view and the see-more view are hidden. Before that, both
                // are shown.
                if(expanded){
                    helper.getView<View>(R.id.fl_view).visibility = View.GONE
                    moreTv.visibility = View.GONE
                }else{
                    helper.getView<View>(R.id.fl_view).visibility = View.VISIBLE
                    moreTv.visibility = View.VISIBLE
                }
                moreTv.setOnClickListener{ onSeeMoreClick(it) }
                helper.getView<RoundImageView>(R.id.iv_course_info_pic).apply { GlideUtils.loadImage(mContext,item?.product_info_pic?:"",this) }
            }
        }
    }

    private fun onPhotoHeadClick(it: View) {
    }

    /**
     * Scans the whole list and keeps the last index whose entry equals the row's url. Example:
     * imageUrls = [a, b, a] and a tapped url of a gives 2. No match leaves 0, and a null url
     * matches nothing, because imageUrls stores blanks rather than nulls.
     */
    private fun onPhotoClick(item: CourseDetailsRsp?,it: View) {
        var index = 0
        for (i in 0 until imageUrls.size) {
            if(imageUrls[i] == item?.url) index = i
        }
        clickListener?.onPhotoClick(index)
    }

    private fun onSnsClick(it: View) {
        clickListener?.onSnsClick()
    }

    private fun onSeeMoreClick(it: View) {
        // The flag is set before the listener is told, but no row is refreshed here.
        expanded = true
        clickListener?.onSeeMoreClick()
    }

    private fun loadBannerImage(list: List<String>, banner: XBanner?, model: Any?, view: View?, position: Int) {
        // The view is cast to ImageView, so the banner's item views must be ImageViews. position
        // indexes the banners list captured in convert.
        GlideUtils.loadImage(mContext, list[position],view as ImageView)
    }

    private fun onLocationClick(v: View) {
        clickListener?.onLocationClick()
    }

    private fun onCourseSelectClick(v: View) {
        clickListener?.onCourseSelectClick()
    }

    private fun onCommentClick(v: View) {
        clickListener?.onCommentClick()
    }

    /**
     * XBanner calls this for a banner tap, and it is passed on with the same arguments.
     */
    override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {
        clickListener?.onBannerItemClick(banner,model,view,position)
    }

    fun setClickListener(listener: onCourseDetailItemViewClickListener){
        clickListener = listener
    }
    /**
     * 商品详情点击事件
     */
    interface onCourseDetailItemViewClickListener{
        fun onSnsClick()
        fun onCommentClick()
        fun onLocationClick()
        fun onCourseSelectClick()
        fun onSeeMoreClick()
        /**
         * index is the position found by onPhotoClick among the type 4 rows only.
         */
        fun onPhotoClick(index:Int)
        fun onBannerItemClick(banner: XBanner?, model: Any?, view: View?, position: Int)
    }
}
