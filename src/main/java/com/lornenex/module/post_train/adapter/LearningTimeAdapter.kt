/*
 * Shows one row per Baominging year record with its total, post-training and other study hours,
 * and only the first row shows the header and divider line. Hour cells whose text is exactly "无"
 * are painted in color999999 and ignore taps. Other values use _3873D4 and report the tapped row's
 * position to the single listener set through setOnItemClickListener.
 */
package com.lornenex.module.post_train.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lornenex.module.post_train.model.Baominging
import com.lornenex.sporteducation.R
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter
import com.yuyh.easyadapter.recyclerview.EasyRVHolder

class LearningTimeAdapter(context: Context?, list: List<Baominging>?, vararg layoutIds: Int) :
    EasyRVAdapter<Baominging>(context, list, *layoutIds) {
    /**
     * There is no default, so setOnItemClickListener must run before the first tap on an hour cell
     * that is not "无", or reading this field throws.
     */
    private lateinit var mItemClickListener: onItemClickListener
    override fun onBindData(viewHolder: EasyRVHolder?, position: Int, item: Baominging?) {
        viewHolder?.run {
            // Both branches are needed because rows are recycled: without the else branch, a
            // header row reused at position 3 would keep its header and line visible.
            if (position == 0) {
                viewHolder.getView(R.id.ll_header).visibility = View.VISIBLE
                getView(com.alranex.recruit.R.id.view_line).visibility = View.VISIBLE
            } else {
                viewHolder.getView(R.id.ll_header).visibility = View.GONE
                getView(com.alranex.recruit.R.id.view_line).visibility = View.GONE
            }

            setText(R.id.tv_year, item?.h_total_year)
            setText(R.id.tv_sum_time, item?.h_total_hours)
            setText(R.id.tv_post_train_time, item?.h_gp_total_hours)
            setText(R.id.tv_jy_learn_time, item?.h_jx_total_hours)

            if (TextUtils.equals("无", item?.h_gp_total_hours)) {
                setTextColor(
                    R.id.tv_post_train_time,
                    mContext.getResources().getColor(R.color.color999999)
                )
            } else {
                setTextColor(R.id.tv_post_train_time, mContext.getResources().getColor(R.color._3873D4))
            }

            if (TextUtils.equals("无", item?.h_jx_total_hours)) {
                setTextColor(R.id.tv_jy_learn_time, mContext.getResources().getColor(R.color.color999999))
            } else {
                setTextColor(R.id.tv_jy_learn_time, mContext.getResources().getColor(R.color._3873D4))
            }

            (viewHolder.getView(R.id.tv_post_train_time) as TextView).setOnClickListener {
                if (!TextUtils.equals("无", item?.h_gp_total_hours)) {
                    mItemClickListener.onGpHoursClick(position)
                }
            }

            (viewHolder.getView(R.id.tv_jy_learn_time) as TextView).setOnClickListener {
                if (!TextUtils.equals("无", item?.h_jx_total_hours)) {
                    mItemClickListener.onJxHoursClick(position)
                }
            }

        }
    }

    fun setOnItemClickListener(itemClickListener: onItemClickListener) {
        this.mItemClickListener = itemClickListener
    }

    interface onItemClickListener {
        fun onGpHoursClick(position: Int)
        fun onJxHoursClick(position: Int)
    }
}
