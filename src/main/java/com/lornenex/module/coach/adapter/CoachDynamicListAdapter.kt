/*
 * Binds each DynamicData feed entry into a recycled row: star rating, user header, topic and
 * counts, an inflated match view, a photo grid or video cover, and a course card. Views are
 * recycled, so each optional section is first reset (hidden, cleared or set GONE) and then shown
 * again only when its data is present. The clickable views are registered through
 * addOnClickListener, so the adapter's owner receives their taps through BaseQuickAdapter's
 * item-child click listener. The private function classes at the bottom open the comment add and
 * delete dialogs for the adapter's dynamicData, then call notifyItemChanged on the stored row
 * index.
 */
package com.lornenex.module.coach.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.lornenex.baselib.widget.MyRatingBar
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.common.widget.ninegridview.base.NineGridViewAdapter
import com.lornenex.common.widget.ninegridview.bean.NineGridItem
import com.lornenex.common.widget.ninegridview.preview.NineGridViewGroup
import com.lornenex.module.coach.dialog.CoachCommentAddDialog
import com.lornenex.module.coach.dialog.CoachCommentDeleteDialog
import com.lornenex.module.coach.model.CommentBean
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.module.saishi.adapter.SaishiAdapDuiZhen
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiBisaiItemBinding
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.nullIfBlank
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * BaseQuickAdapter inflates layoutResId for each row and calls convert with the row's DynamicData
 * from the list passed in.
 */
open class CoachDynamicListAdapter(layoutResId: Int, data: MutableList<DynamicData>) :
    BaseQuickAdapter<DynamicData, BaseViewHolder>(layoutResId, data) {

    /**
     * Lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var popWindow: PopupWindow
    var topicView: TextView? = null
    /**
     * convert never assigns this, so the caller must set it before a comment action runs; the
     * dialogs are configured with whatever value it holds at that moment.
     */
    var dynamicData: DynamicData? = null
    var selectedIndex = -1
    /**
     * A value of 2 hides the comment layout and makes imgMore INVISIBLE, which keeps its space.
     * Any other value shows them both.
     */
    var displayMode = 1
    var clickPosition = 0
    var enabled = true
    var visible = true
    private var pendingIndex = -1
    public var showDivider = true


    companion object {}


    override fun convert(helper: BaseViewHolder, item: DynamicData) {

        helper.addOnClickListener(R.id.imgMore)
        helper.addOnClickListener(R.id.lyContext)


        // 显示评星
        val layStar = helper.getView<View>(R.id.rbStar)
        // Reset first so a recycled holder does not keep the previous row's stars.
        layStar.gone()
        val xy_star = item?.dynamic_data?.xy_star.nullIfBlank()
        // Stars appear only for a non-null value other than the literal "0"; for example "4.5"
        // becomes 4.5f. Text that is not a number makes toFloat throw NumberFormatException.
        if (xy_star != null && xy_star != "0") {
            val rbStar = helper.getView<MyRatingBar>(R.id.rbStar)
            rbStar.setStar(xy_star.toFloat())
            layStar.show()
        }

        // 用户信息
        item?.user_data?.let { user ->
            if (item.dynamic_data != null && item.dynamic_data!!.dongtai_id != null) {
                // When the entry has a dongtai_id, nodata is hidden. Otherwise the avatar is
                // loaded into it and it is shown.
                helper.setVisible(R.id.nodata, false)
            } else {
                GlideUtils.loadImage(mContext, user.touxiang ?: "", helper.getView(R.id.nodata))
                helper.setVisible(R.id.nodata, true)
            }
            helper.addOnClickListener(R.id.ivImg)
            helper.addOnClickListener(R.id.tvUserId)
            GlideUtils.loadImage(mContext, user.touxiang ?: "", helper.getView(R.id.ivImg))
            helper.setText(R.id.tvUserId, user.realname ?: "")
            helper.setText(R.id.tvTime, user.time ?: "")
        }

        // 动态数据
        item?.dynamic_data?.let { dynamic ->
            helper.addOnClickListener(R.id.tvStartNum)

            if (dynamic.huati_name.isNullOrEmpty()) {
                helper.setText(
                    R.id.tvTopicName, dynamic.huati_name?.formatColoredText(mContext, "#",  com.lornenex.gdmap.R.color.appbuttomColor) ?: ""
                )
                helper.setVisible(R.id.tvTopicName, false)
            } else {
                helper.setText(
                    R.id.tvTopicName, dynamic.huati_name?.formatColoredText(mContext, "#",  com.lornenex.gdmap.R.color.appbuttomColor) ?: ""
                )
                helper.setVisible(R.id.tvTopicName,true)
            }
            // A count of "0" is shown as empty text, so only non-zero counts appear; "12" stays
            // "12".
            helper.setText(
                R.id.tvCommnum,
                if (dynamic.comment_data_num == "0") "" else dynamic.comment_data_num
            )
            helper.setText(
                R.id.tvStartNum,
                if (dynamic.likes_num == "0") "" else dynamic.likes_num
            )
            helper.addOnClickListener(R.id.tvTopicName)
            helper.addOnClickListener(R.id.tvCommnum)

            // 点赞
            val thumbsResId = if ("Y" == dynamic.thumbs_status) {
                R.drawable.icon_dt_star
            } else {
                R.drawable.icon_dt_unstar
            }

            // A thumbs_status of "Y" picks the filled icon, and any other value, null included,
            // picks the empty one. The icon is set as the like count's left drawable.
            SpannableStringUtils.setTextLeftDrawable(
                mContext, helper.getView<TextView>(R.id.tvStartNum), thumbsResId
            )



        }

        // The match branch below adds a newly inflated view on every bind. Without removeAllViews
        // here, a recycled row would build up old match views.
        helper.getView<ViewGroup>(R.id.lySsdz).also { it.removeAllViews() }.gone()


        // 动态文字和视频信息
        helper.getView<View>(R.id.llView).gone()
        // If content_data is null, the rest of the bind is skipped: the comment list setup, the
        // display mode, the divider and the course card.
        item?.content_data?.let { content ->
            //线下赛事
            content.event_against_data?.getOrNull(0)?.let {
                // Only the first entry of event_against_data is shown.
                helper.getView<View>(R.id.llView).show()
                helper.getView<View>(R.id.lySsdz).show()
                // 显示线下赛事详情布局
                val saishiIntroNewBinding = LySaishiBisaiItemBinding.inflate(
                    LayoutInflater.from(helper.itemView.context), null, false
                )
                // The binding was inflated with no parent and attachToRoot false, so its root is
                // added to lySsdz by hand on the next step.
                SaishiAdapDuiZhen.bindView(saishiIntroNewBinding, it)

                helper.getView<ViewGroup>(R.id.lySsdz).addView(saishiIntroNewBinding.root)
            }



            helper.setText(R.id.tvContent, content.dongtai_content ?: "")
            // 九宫格
            if (content.photo_data.isNullOrEmpty()) {
                // A null or empty photo list hides both the grid and the video group.
                helper.getView<View>(R.id.nineGrid)?.let {
                    it.gone()
                }
                helper.getView<View>(R.id.videoGroup)?.let {
                    it.gone()
                }
            }

            // A non-null list, even an empty one, shows llView, but only a non-empty list fills
            // the grid or the video cover.
            content.photo_data?.let { photoList ->
                helper.getView<View>(R.id.llView).show()
                val gridView = helper.getView<NineGridViewGroup>(R.id.nineGrid)
                gridView.setSingleImageRatio(1.7774823f)
                val duiZhenVideoGroup = helper.getView<View>(R.id.videoGroup)
                if (photoList.isNotEmpty()) {
                    // The first photo's is_video decides the mode for the whole list: with "1",
                    // only that item's cover is shown.
                    if ("1" == photoList[0].is_video) {
                        gridView.visibility = View.GONE
                        duiZhenVideoGroup.visibility = View.VISIBLE
                        GlideUtils.loadImage(
                            mContext,
                            photoList[0].cloud_video_pic ?: "",
                            helper.getView(R.id.ivVideo)
                        )
                        helper.addOnClickListener(R.id.ivVideo)
                    } else {
                        gridView.visibility = View.VISIBLE
                        duiZhenVideoGroup.visibility = View.GONE
                        val nineGridItems = java.util.ArrayList<NineGridItem>()
                        nineGridItems.clear()
                        for (photo in photoList) {
                            // pic_value fills all three URLs, so the thumbnail and the preview
                            // load the same image.
                            nineGridItems.add(
                                NineGridItem(
                                    originUrl = photo.pic_value ?: "",
                                    thumbUrl = photo.pic_value ?: "",
                                    bigImageUrl = photo.pic_value ?: ""
                                )
                            )
                        }
                        gridView.setAdapter(NineGridViewAdapter(nineGridItems))


                    }

                }
            }


            //  评论显示
            if (item.dynamic_data?.comment_data == null) {
                // The comment list is made non-null here so that later code can add to it without
                // a null check.
                item.dynamic_data?.comment_data = mutableListOf()
            }

            // 复用
            if (displayMode == 2) {
                helper.getView<View>(R.id.layComment).gone()
                helper.getView<View>(R.id.imgMore).visibility = View.INVISIBLE
            } else {
                helper.getView<View>(R.id.layComment).show()

                helper.getView<View>(R.id.imgMore).show()
                helper.getView<View>(R.id.lin1).show()
            }

            // The divider lin1 is hidden on the last row and shown on every other row.
            if (helper.adapterPosition == itemCount - 1) {
                if (helper.getView<View>(R.id.lin1) != null) {
                    helper.getView<View>(R.id.lin1).gone()
                }
            } else {
                if (helper.getView<View>(R.id.lin1) != null) {
                    helper.getView<View>(R.id.lin1).show()
                }
            }
            // 判断是否有帖子动态
            item.content_data.let {
                // The cover, title and background follow course_record_data. tvAddress and
                // tvDistance are set GONE just below and made visible again only inside the course
                // block, so they show only when a course record exists.
                if(content.course_record_data==null){
                    helper.getView<View>(R.id.viewBg).visibility = View.GONE
                    helper.getView<View>(R.id.ivCourseCover).visibility = View.GONE
                    helper.getView<View>(R.id.tvCourseDes).visibility = View.GONE
                }else{
                    helper.getView<View>(R.id.viewBg).visibility = View.VISIBLE
                    helper.getView<View>(R.id.ivCourseCover).visibility = View.VISIBLE
                    helper.getView<View>(R.id.tvCourseDes).visibility = View.VISIBLE
                    helper.getView<View>(R.id.tvAddress).visibility = View.VISIBLE
                    helper.getView<View>(R.id.tvDistance).visibility = View.VISIBLE
                }
                helper.getView<View>(R.id.tvAddress).visibility = View.GONE
                helper.getView<View>(R.id.tvDistance).visibility = View.GONE
                //添加索引步课程详情
                content.course_record_data?.let {
                    helper.addOnClickListener(R.id.ivCourseCover)
                    helper.addOnClickListener(R.id.tvCourseDes)
                    // A video course shows cloud_video_pic as its cover; anything else shows
                    // pic_value.
                    if ("1" == it.is_video) {
                        GlideUtils.loadImage(mContext,it.cloud_video_pic,  helper.getView(R.id.ivCourseCover))
                    } else {
                        GlideUtils.loadImage(mContext,it.pic_value,  helper.getView(R.id.ivCourseCover))
                    }
                    helper.setText(R.id.tvCourseDes, it.course_title ?: "")
                    helper.setText(R.id.tvAddress, it.course_address ?: "")
                    helper.setText(R.id.tvDistance, it.distance ?: "")
                    helper.getView<View>(R.id.tvAddress).visibility = View.VISIBLE
                    helper.getView<View>(R.id.tvDistance).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Rebinds only the stored row index once a dialog reports a change.
     */
    private class ItemChangedCallback(private val adapter: CoachDynamicListAdapter, private val index: Int) : () -> Unit {
        override fun invoke() = adapter.notifyItemChanged(index)
    }

    /**
     * Opens the delete dialog for bean.likes_id on adapter.dynamicData. The cast throws
     * ClassCastException if mContext is not a FragmentActivity.
     */
    private class DeleteCommentAction(private val adapter: CoachDynamicListAdapter, private val bean: CommentBean, private val index: Int) : () -> Unit {
        override fun invoke() {
            val coachCommentDeleteDialog =
                CoachCommentDeleteDialog().configure(adapter.dynamicData, bean.likes_id, ItemChangedCallback(adapter, index))
            coachCommentDeleteDialog.show(
                (adapter.mContext as FragmentActivity).supportFragmentManager, ""
            )
        }
    }

    /**
     * The returned bean is ignored: the row is simply rebound, and convert redraws it from its
     * current data.
     */
    private class CommentAddedCallback(private val adapter: CoachDynamicListAdapter, private val index: Int) : (CommentBean?) -> Unit {
        override fun invoke(bean: CommentBean?) {
            adapter.notifyItemChanged(index)
        }

    }

    /**
     * Opens the add dialog with adapter.dynamicData and bean.uid, and uses an empty fragment tag,
     * as the delete action does.
     */
    private class AddCommentAction(private val adapter: CoachDynamicListAdapter, private val bean: CommentBean, private val index: Int) : () -> Unit {
        override fun invoke() {
            val coachCommentAddDialog =
                CoachCommentAddDialog().configure(adapter.dynamicData, bean.uid, CommentAddedCallback(adapter, index))
            coachCommentAddDialog.show(
                (adapter.mContext as FragmentActivity).supportFragmentManager, ""
            )
        }
    }

}
