/*
 * Binds one user comment per Data row: avatar, name, like count, text, star rating, score label,
 * date and package name, with empty-string or zero fallbacks for most null fields. When the
 * comment has photos, a four-column grid using CourseCommentListChildPicAdapter is nested in the
 * row, and tapping a photo opens the photo viewer. Merchant replies go into a one-column nested
 * list using CourseCommentListChildBusinessAdapter. Setting either nested list also marks the
 * holder unrecyclable.
 */
package com.lornenex.module.course.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.widget.MyRatingBar
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.module.course.model.BusinessCommentData
import com.lornenex.module.course.model.Data
import com.lornenex.module.course.model.PicsData
import com.lornenex.module.course.ui.startCourseCommentPhotoViewWithPics
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CourseCommentListAdapter(layoutResId: Int, data: List<Data>) :
    BaseQuickAdapter<Data, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: Data?) {
        helper.addOnClickListener(R.id.tv_star_num)
        helper.addOnClickListener(R.id.iv_cmments_pic)
        val userData = item?.user_data
        val ivPic = helper.getView<RoundImageView>(R.id.iv_cmments_pic)
        GlideUtils.loadImage(mContext, userData?.touxiang ?: "", ivPic)

        helper.setText(R.id.tv_name, userData?.realname ?: "")
        helper.setText(R.id.tv_star_num, item?.comment_ding ?: "")
        helper.setText(R.id.tv_comment_content, item?.comment_content)
        helper.getView<MyRatingBar>(R.id.rat_bar_comment).setStar(item?.score?.toFloat() ?: 0.0f)
        helper.setText(R.id.tv_star_count, item?.score_name ?: "0分")
        helper.setText(R.id.tv_comment_date, item?.comment_addtime ?: "")
        helper.setText(R.id.tv_product_name, item?.package_name ?: "")


        // When comment_photo_data is null, this bind sets no adapter on the photo grid.
        if (item != null) {
            val picList = item.comment_photo_data
            if (picList != null) {
                val rvPic = helper.getView<RecyclerView>(R.id.rv_comment_list_pics)
                if (rvPic != null) {
                    val mAdapter = CourseCommentListChildPicAdapter(R.layout.item_child_comments_pic, picList)
                    rvPic.adapter = mAdapter
                    rvPic.isFocusableInTouchMode = false
                    // This stops RecyclerView from reusing this holder, and the nested adapter it
                    // carries, for another item.
                    helper.setIsRecyclable(false)
                    rvPic.layoutManager = GridLayoutManager(mContext, 4)

                    // Each photo becomes a PicsData that holds the parent comment's fields plus
                    // that photo's url and video_url. The viewer list therefore lines up index for
                    // index with picList, and position selects the tapped entry. For example, with
                    // three photos, tapping the second sends three entries and position 1.
                    mAdapter.setOnItemClickListener { _, _, position ->
                        val resultList = arrayListOf<PicsData>()
                        resultList.clear()
                        for (data in picList) {

                            resultList.add(
                                PicsData(
                                    item.comment_addtime,
                                    item.comment_content,
                                    item.comment_ding,
                                    item.comment_id,
                                    item.package_name,
                                    item.score,
                                    item.score_name,
                                    data.url,
                                    data.video_url
                                )
                            )
                        }
                        mContext.startCourseCommentPhotoViewWithPics(resultList, position)
                    }
                }
            }
        }

        val snsList = helper.getView<RecyclerView>(R.id.rv_comment_list_sns)
        // The reply list is visible only when it is non-empty. An empty but non-null list still
        // gets an adapter below, but it stays hidden.
        if (item?.business_comment_data != null && !item.business_comment_data!!.isEmpty()) {
            snsList.visibility = View.VISIBLE
        } else {
            snsList.visibility = View.GONE
        }

        if (item?.business_comment_data != null && snsList != null) {
            val array: List<BusinessCommentData> = item.business_comment_data!!
            val snsAdapter = CourseCommentListChildBusinessAdapter(R.layout.item_child_comments_business_content, array)
            snsList.adapter = snsAdapter
            snsList.isFocusableInTouchMode = false
            helper.setIsRecyclable(false)
            snsList.layoutManager = GridLayoutManager(mContext, 1)

        }
    }
}
